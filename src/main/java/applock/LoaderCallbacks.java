package applock;

import android.os.Bundle;

/**
 * Callbacks that create a DataLoader for an id and args, take its result and react when it is
 * reset.
 */
public abstract interface LoaderCallbacks {

	public abstract DataLoader createLoader(int id, Bundle args);
	
	public abstract void onLoadFinished(DataLoader loader, Object data);

	public abstract void onLoaderReset(DataLoader loader);
	
}
