/*
 * Lets an object report whether it currently has an indicator to show.
 */
package applock;

public interface IndicatorProvider {
    boolean isIndicatorShown();
}
