package applock;

/**
 * Pattern input events: a stroke started, a pattern entered (its string, empty when too short), or
 * cancel.
 */
public interface LockInputCallback {
    void onPatternStart();

    void onPatternEntered(String pattern);

    void onCancel();
}
