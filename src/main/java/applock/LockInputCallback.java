package applock;

/**
 * Outcome of pattern input: success, failure with the pattern string, or cancel.
 */
public interface LockInputCallback {
    void onSuccess();

    void onFailure(String pattern);

    void onCancel();
}
