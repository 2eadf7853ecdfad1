/*
 * Registry of screen-on listeners held through weak references, so registering does not keep a
 * listener alive. Each access is synchronized on the list and starts by purging collected entries;
 * dispatchScreenOn calls each live listener's onEvent with the intent, then sends a local
 * SCREEN_ON broadcast.
 */
package applock;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import android.support.v4.content.LocalBroadcastManager;

public final class ScreenOnListeners {

	private static final ArrayList listeners = new ArrayList();
	
	//~ Static methods

	public static final void register(ScreenEventListener listener) {
		synchronized(listeners) {
			
			purgeDeadReferences();
			
			// Identity comparison keeps one entry per listener instance.
			for(Iterator it = listeners.iterator(); it.hasNext();) 
				if(((ScreenEventListener)((WeakReference)it.next()).get()) == listener) 
					return;
			
			listeners.add(new WeakReference<ScreenEventListener>(listener));
		} 
	}
	
	public static final void unregister(ScreenEventListener listener) {
		synchronized(listeners) {
			
			purgeDeadReferences();
			
			// Stops at the first match, since register never stores duplicates.
			for(int i = listeners.size() - 1; i >= 0; i--) 
				if(((ScreenEventListener)((WeakReference)listeners.get(i)).get()) == listener) { 
					listeners.remove(i);
					break;
				}
				
		} 
	}
	
	static final void dispatchScreenOn(Intent intent) {
		synchronized(listeners) {
			
			purgeDeadReferences();
			
			for(Iterator it = listeners.iterator(); it.hasNext();) {
				ScreenEventListener listener = (ScreenEventListener)((WeakReference)it.next()).get();
				if(listener != null) {
					listener.onEvent(intent);
				}
			}
		}
		// Sent after all listeners have run, outside the lock.
		LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent("com.torsavio.xlocker.api.SCREEN_ON"));
	}
	
	//~ Inner methods
	
	private static final void purgeDeadReferences() {
		// Backwards loop so removals do not shift unvisited entries; callers hold the lock.
		for(int i = listeners.size() - 1; i >= 0; i--) 
			if(((ScreenEventListener)((WeakReference)listeners.get(i)).get()) == null) 
				listeners.remove(i);
	}
}
