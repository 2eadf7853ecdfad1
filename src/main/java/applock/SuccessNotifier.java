/*
 * Runnable posted to the main thread that passes the upload outcome, true or false, to the
 * listener's onSuccess as a boxed Boolean.
 */
package applock;

class SuccessNotifier implements Runnable {

    final UploadCallback owner;
    final boolean success;

    SuccessNotifier(UploadCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        owner.listener.onSuccess(Boolean.valueOf(success));
    }
}
