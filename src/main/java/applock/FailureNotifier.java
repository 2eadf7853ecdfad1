/*
 * Runnable posted to the main thread that reports an upload failure to the listener with code -1
 * and the original IOException.
 */
package applock;

import java.io.IOException;

class FailureNotifier implements Runnable {

    final UploadCallback owner;
    final IOException error;

    FailureNotifier(UploadCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.listener.onError(-1, error);
    }
}
