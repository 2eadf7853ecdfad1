/*
 * Carries one CharSequence of text on top of NotificationExtender.
 */
package applock;

public class CharSequenceHolder extends NotificationExtender {
    CharSequence text;

    public CharSequenceHolder() {
        super();
    }
}
