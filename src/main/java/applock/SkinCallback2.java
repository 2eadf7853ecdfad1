/*
 * Lets skin loading report its start, success and failure to a caller.
 */
package applock;

public interface SkinCallback2 {
    void onStart();

    void onSuccess();

    void onFailure();
}
