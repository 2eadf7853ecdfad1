/*
 * Receives Samsung Pass identify events. onFinished reports the outcome and sets retryPending for
 * outcomes worth retrying. onCompleted clears identifying and, when retryPending is set, posts a
 * new start 100 ms later.
 */
package applock;

import android.util.Log;

import com.samsung.android.sdk.pass.SpassFingerprint;

class SamsungIdentifyListener implements SpassFingerprint.IdentifyListener {
    final SamsungFingerprintAuthenticator owner;

    SamsungIdentifyListener(final SamsungFingerprintAuthenticator owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(final int status) {
        Log.v(SamsungFingerprintAuthenticator.TAG, "identify finished : reason =" + SamsungFingerprintAuthenticator.getStatusName(status));
        switch (status) {
            case 0:
                if (owner.callback != null) {
                    owner.callback.onSuccess();
                    // Cleared only when a callback exists; with no callback the flag keeps its
                    // earlier value.
                    owner.retryPending = false;
                }
                break;
            // Falls through to the retry cases, so a failed match reports failure and also
            // schedules another attempt.
            case 16:
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }
                // 识别失败后同样需要再次识别
            case 4:
            case 7:
            case 9:
            case 12:
            case 13:
            case 51:
            case 100:
                owner.retryPending = true;
                break;
            // User cancellation ends the loop without a retry.
            case 8:
                owner.retryPending = false;
                break;
            default:
                break;
        }
    }

    @Override
	public void onReady() {
		Log.v(SamsungFingerprintAuthenticator.TAG, "onReady");
	}
    
    @Override
	public void onStarted() {
		Log.v(SamsungFingerprintAuthenticator.TAG, "onStarted");
	}

    /*
     * 识别动作完成后，判断是否需要进行再次识别
     */
    @Override
	public void onCompleted() {
		Log.v(SamsungFingerprintAuthenticator.TAG, "onCompleted");
		owner.identifying = false;
        if (owner.retryPending) {
             owner.retryPending = false;
             // Posts message 1 without removing one already queued; startIdentify's identifying
             // guard drops a duplicate start while an identify is running.
             owner.handler.sendEmptyMessageDelayed(1, 100L);
        }
	}
}
