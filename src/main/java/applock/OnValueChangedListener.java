package applock;

import com.torsavio.xlocker.passwdsdkui.widget.numkeys.NumberItemLayer;

/**
 * This interface is used
 * for a listener that will be called whenever the value 
 * of the number item changes.
 * 
 * 当项目的值改变的时候被调用，监听接口
 */
public interface OnValueChangedListener {

    /**
     * Called when the value of the number item has changed.
     *
     * @param picker The broadcaster.
     * @param value The value of the number item.
     */
    void onValueChanged(NumberItemLayer picker, int value);

}
