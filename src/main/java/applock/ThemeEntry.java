/*
 * One campaign entry built from a JSON object: reads id, time window, name, download URLs and
 * versions, then asks the owning manager for the local paths of its two plugin files, mode 0 and
 * mode 1.
 */
package applock;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeEntry {
	final ThemeConfigManager owner;
	String pluginPath;
	String pluginUrl;
	int pluginVersion;
	int version;
	long toTime;
	long fromTime;
	String name;
	int id;
	String nextPath;
	String nextUrl;
	
	public ThemeEntry(ThemeConfigManager manager, JSONObject obj) {
		this.owner = manager;
		parseFields(obj);
	}
	
	private void parseFields(JSONObject obj) {
		try {
			id = obj.getInt("id");
			// "from" and "to" are in seconds and are scaled to milliseconds to compare with
			// System.currentTimeMillis().
			fromTime = obj.getLong("from") * 1000;
			toTime = obj.getLong("to") * 1000;
			name = obj.getString("name");
			
			// Example: "Spring Sale" becomes "Spring_Sale".
			if (name != null) 
				name = name.replace(" ", "_");
			pluginUrl = obj.getString("p_url");
			nextUrl = obj.getString("n_url");
			pluginVersion = obj.getInt("plugin_v");
			version = obj.getInt("v");
			
			pluginPath = owner.getEntryPath(name, 0);
			nextPath = owner.getEntryPath(name, 1);
		} catch (JSONException error) {
			// Parsing stops at the first missing or mistyped field; the rest keep defaults, and
			// since "v" is read last, version stays 0 and isValid fails.
			owner.onError(error);
		}
	}
	
	/**
	 * Requires positive id and version, a start before the end, non-empty name and URLs, and a
	 * plugin version of at least 112.
	 */
	public boolean isValid() {
		return (id > 0) && 
				(fromTime < toTime) && 
				!TextUtils.isEmpty(name) && 
				!TextUtils.isEmpty(pluginUrl) && 
				!TextUtils.isEmpty(nextUrl) && 
				(pluginVersion >= 112) && 
				(version > 0);
	}
	
	@Override
	public String toString() {
		String base = "id:" + id;
		base += " name:" + name + " pUrl:" + pluginUrl + 
				" nUrl:" + nextUrl + " pVersion:" + 
				pluginVersion + " v:" + version + 
				" pPath:" + pluginPath + " nPath:" + nextPath;
		return base;
	}

}
