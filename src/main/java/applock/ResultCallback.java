/*
 * Receives a request's result object, or an error code and exception.
 */
package applock;

public interface ResultCallback {
    void onSuccess(Object object);
    void onError(int code, Exception e);
}
