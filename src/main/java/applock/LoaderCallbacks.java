package applock;

import android.os.Bundle;
import android.support.v4.content.Loader;

/**
 * Callbacks that create a Loader for an id and args, take its result and react when it is
 * reset.
 */
public abstract interface LoaderCallbacks {

	public abstract Loader createLoader(int id, Bundle args);
	
	public abstract void onLoadFinished(Loader loader, Object data);

	public abstract void onLoaderReset(Loader loader);
	
}
