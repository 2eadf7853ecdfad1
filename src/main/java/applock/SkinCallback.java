/*
 * Receives fingerprint results for a locked app and forwards them to a weakly held handler:
 * success records an unlock with AppLockTipManager and posts message 7, failure posts message 6,
 * and each posted message is also counted through ReportFacade. Errors are ignored.
 */
package applock;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SkinCallback implements FingerprintCallback {
	private WeakReference handlerRef;
	private String statsKey;
	
	public SkinCallback(WeakReference handlerRef, String pkgName) {
		this.handlerRef = handlerRef;
		this.statsKey = pkgName;
	}

	@Override
	public void onSuccess() {
		if (handlerRef == null)
			return;
		
		// The unlock is recorded even if the handler has been collected.
		AppLockTipManager.getInstance().onLockResult(statsKey, "", 
				0, true, 2);
		Handler handler = (Handler)handlerRef.get();
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 7;
			handler.sendMessage(msg);
			ReportFacade.reportItemValue(46, 1);
		}
	}
	
	@Override
	public void onFailure() {
		if (handlerRef == null)
			return;
		
		Handler handler = (Handler)handlerRef.get();
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 6;
			handler.sendMessage(msg);
			ReportFacade.reportItemValue(47, 1);
		}
	}

	@Override
	public void onError() {
	
	}

}
