/*
 * Context that keeps its base context's behavior but serves resources, assets and classes from a
 * plugin's Resources and ClassLoader, so anything created through it resolves plugin-owned
 * resources and classes.
 */
package applock;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public class ResourceContextWrapper extends ContextThemeWrapper {
	private Resources pluginResources;
	private ClassLoader pluginClassLoader;
	
	public ResourceContextWrapper(Context context,
			Resources pluginRes, ClassLoader loader) {
		super(context, 0);
		this.pluginResources = pluginRes;
		this.pluginClassLoader = loader;
	}
	
	@Override
	public Resources getResources() {
		return this.pluginResources;
	}
	@Override
	public AssetManager getAssets() {
		return this.pluginResources.getAssets();
	}
	@Override
	public ClassLoader getClassLoader() {
		return this.pluginClassLoader;
	}

}
