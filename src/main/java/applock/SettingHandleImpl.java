package applock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ISettingHandle;

public class SettingHandleImpl implements ISettingHandle {
	private Context context;
	private String skinName;
	
	public SettingHandleImpl(Context context, String skinName) {
		this.context = context;
		this.skinName = skinName;
	}
	
	@Override
	public boolean isShaken() {
		// For a radio skin, a shake while radio is enabled turns radio off and returns false, and
		// with radio off it returns true. Other skins return true only when the plugin template
		// key is positive.
		boolean shaked = false;
		if (AppLockPrefs.isRadioSkin(skinName)) {
			boolean enabled = AppLockPrefs.isRadioEnabled();
			if (enabled) 
				AppLockPrefs.disableRadio();
			else 
				shaked = true;
		} else 
			if ( AppLockPrefs.getPluginTemplateKey() > 0 ) 
				shaked = true;
		
		return shaked;
	}
	
	@Override
	public boolean deliver(String password) {
		// Rejects null, empty and passwords longer than 13 characters.
		if (TextUtils.isEmpty(password) || 
				(password.length() > 13))
			return false;
		
		String pkgName = PluginFileNames.getAppPackageName(skinName);
		CredentialBuilder builder = 
				new CredentialBuilder().setPackageName(pkgName).setPassword(password);
		CredentialStore store = AppSetup.getInstance();
		// An existing password under this alias is removed first, so addPassword replaces it
		// rather than adding a second one.
		if (store.containsAlias(pkgName)) {
			store.removePassword(pkgName);
		}
		
		PasswordRecord credential = store.addPassword(builder);
		// Preferences, broadcast and toast change only when the store returned a record; otherwise
		// the old password is already gone and false is returned.
		if (credential != null) {
			AppLockPrefs.setThemeCurrAlias(pkgName);
			AppLockPrefs.setThemeCurrPkg(skinName);
			
			Intent intent = new Intent("com.torsavio.xlocker.plugin.setting");
			intent.putExtra("_what", 1);
			intent.setFlags(32);
			context.sendBroadcast(intent);
			Toast.makeText(context, context.getResources().getString(R.string.pwd_set_succ), Toast.LENGTH_LONG).show();
			
			return true;
		} else 
			return false;
	}
	
	@Override
	public Bundle getOtherParams() {
		Bundle b = new Bundle();
		String val = AppLockPrefs.getRadioMusic();
		b.putString("_music", val);
		return b;
	}
	
	@Override
	public boolean setOtherParams(Bundle params) {
		if (params != null) {
			String music = params.getString("_music");
			if (!TextUtils.isEmpty(music)) {
				AppLockPrefs.setRadioMusic(music);
			}
		}
		
		// Returns false even after saving music.
		return false;
	}

}
