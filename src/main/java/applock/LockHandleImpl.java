/*
 * Checks an entered pattern against the password stored for the current theme alias, reports every
 * attempt to AppLockTipManager, and on success posts a message with what 1 to a weakly held
 * handler. getSkinConfig gives the skin its package name, the gesture-trace setting and, for radio
 * skins, the chosen music.
 */
package applock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torsavio.xlocker.applock.imayfly.ILockHandle;

import java.lang.ref.WeakReference;

public class LockHandleImpl implements ILockHandle {
	private WeakReference handlerRef;
	/**
	 * Static, so the count is shared by all instances and reset to zero whenever a new one is
	 * built.
	 */
	private static int attemptCount = 0;
	private String statsKey;
	
	public LockHandleImpl(Handler handler, String pkgName) {
		handlerRef = new WeakReference(handler);
		attemptCount = 0;
		statsKey = pkgName;
	}
	
	@Override
	public boolean unlock(String pattern) {
		if (handlerRef == null)
			return false;
		
		boolean result = false;
		String themeAlias = AppLockPrefs.getThemeCurrAlias();
		CredentialStore store = AppSetup.getInstance();
		PasswordRecord credential = store.getPassword(themeAlias);
		// A missing stored credential counts as a failed attempt.
		if ((credential != null) && (credential.matches(pattern))) {
			result = true;
			AppLockTipManager.getInstance().onLockResult(statsKey, "", attemptCount, true, 0);
			// If the handler was collected, success is still reported but no message is sent.
			Handler handler = (Handler)handlerRef.get();
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		} else {
			result = false;
			attemptCount++;
			AppLockTipManager.getInstance().onLockResult(statsKey, "", attemptCount, false, 0);
		}
		
		return result;
	}
	
	@Override
	public Bundle getSkinConfig() {
		Bundle bundle = new Bundle();
		bundle.putString("_pkgName", statsKey);
		bundle.putBoolean("_trace", AppLockManager3.getInstance().isNotTrackGesture());
		// Music is added only when the current theme package is a radio skin.
		if (AppLockPrefs.isRadioSkin(AppLockPrefs.getThemeCurrPkg())) {
			String val = AppLockPrefs.getRadioMusic();
			bundle.putString("_music", val);
		}
		
		return bundle;
	}

}
