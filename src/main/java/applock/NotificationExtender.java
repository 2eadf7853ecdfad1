package applock;

/**
 * A notification style: the big content title and the summary line shown under the expanded
 * content. contentInfo is set when subText holds a summary.
 */
public abstract class NotificationExtender {
    CharSequence title;
    CharSequence subText;
    boolean contentInfo;

    public NotificationExtender() {
    }
}
