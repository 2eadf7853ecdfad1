/*
 * Groups shared threading state used by skin loading: an executor that runs submitted tasks, a map
 * of string-keyed reentrant locks, a map from integer ids to names, a monitor object and a running
 * flag. getLock hands out one lock per key until removeLock drops it, and cacheName and
 * getCachedName pair ids with names. Both maps are synchronized wrappers.
 */
package applock;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class ConcurrencyHelper {
	private Map namedLocks;
	private Map idToName;
	private final Object monitor = new Object();
	private final AtomicBoolean running;
	private Executor primaryExecutor;
	private Executor secondaryExecutor;
	
	public ConcurrencyHelper() {
		namedLocks = Collections.synchronizedMap(new HashMap());
		idToName = Collections.synchronizedMap(new HashMap());
		running = new AtomicBoolean(false);
		primaryExecutor = ExecutorFactory.createDefaultExecutor();
		secondaryExecutor = ExecutorFactory.createDefaultExecutor();
	}
	
	public void execute(Runnable runnable) {
		primaryExecutor.execute(runnable);
	}
	
	public Object getMonitor() {
		return monitor;
	}
	
	public AtomicBoolean getRunning() {
		return running;
	}
	
	/**
	 * The lookup and insert run inside synchronized(namedLocks), so two threads asking for the
	 * same new key get the same lock. An empty or null key gets a new fair lock on each call,
	 * stored under "default_lock_key".
	 */
	public ReentrantLock getLock(String key) {
		if (TextUtils.isEmpty(key)) {
			ReentrantLock lock = new ReentrantLock(true);
			namedLocks.put("default_lock_key", lock);
			return lock;
		}
		ReentrantLock lock;
		synchronized (namedLocks) {
			if (namedLocks.containsKey(key))
				lock = (ReentrantLock)namedLocks.get(key);
			else {
				lock = new ReentrantLock();
				namedLocks.put(key, lock);
			}
		}
		return lock;
	}
	
	public void removeLock(String key) {
		if (!TextUtils.isEmpty(key) && namedLocks.containsKey(key))
			namedLocks.remove(key);
	}
	
	public void cacheName(int id, String name) {
		// An id of -1 is never stored.
		if (id != -1)
			idToName.put(id, name);
	}
	
	public String getCachedName(int id) {
		return (String)idToName.get(id);
	}

}
