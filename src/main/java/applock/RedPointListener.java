/*
 * Listener told when red point state changes; also extends IndicatorProvider.
 */
package applock;

public interface RedPointListener extends IndicatorProvider {

    /**
     * 状态改变后的回调
     */
    public void onStateChanged();
}
