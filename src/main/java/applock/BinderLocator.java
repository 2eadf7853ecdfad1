/*
 * Resolves a binder implementation by class. Inside an initialized provider process it
 * instantiates and caches the class directly. Anywhere else it queries the main provider's URI
 * with the class name and unwraps the binder from the returned cursor's extras. The method is
 * synchronized, so lookups run one at a time.
 */
package applock;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.torsavio.xlocker.applock.support.MainProvider;
import com.torsavio.xlocker.applock.support.ParcelBinder;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public class BinderLocator {

    /**
     * Created lazily on the first in-process lookup; maps each class to its one shared binder
     * instance.
     */
    private static ConcurrentHashMap binderCache;

    private static HashSet serviceClasses = new HashSet(10);
    private static final Uri binderUri = Uri.parse("content://com.torsavio.xlocker.applock.mainprovider/severbinder");

    static {
        serviceClasses.add(DownloadServiceImpl.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized IBinder getBinder(Class cls) {
        IBinder binder = null;
        if (MainProvider.initialized) {
            if (BinderLocator.binderCache == null) {
                BinderLocator.binderCache = new ConcurrentHashMap(10);
            }
            binder = (IBinder) BinderLocator.binderCache.get(cls);
            // If newInstance throws, nothing is cached and null is returned, so a later call tries
            // again.
            if (binder == null) {
                try {
                    binder = (IBinder) cls.newInstance();
                    BinderLocator.binderCache.put(cls, binder);
                } catch (Exception e) {
                    // intentionally empty
                }
            }
            return binder;
        } else {
            Cursor cursor = null;
            try {
                // The class name travels as the selection argument; a null cursor, a missing extra
                // or any other failure returns null.
                cursor = AppContext.getContext().getContentResolver().query(BinderLocator.binderUri,
                        null, cls.getName(), null, null);
                Bundle bundle = cursor.getExtras();
                // The class loader lets the Bundle unmarshal ParcelBinder.
                bundle.setClassLoader(ParcelBinder.class.getClassLoader());
                return ((ParcelBinder) bundle.getParcelable("binder_extra")).getBinder();
            } catch (Exception ex) {
                return null;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

}
