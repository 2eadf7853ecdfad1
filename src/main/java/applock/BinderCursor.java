/*
 * A one-column cursor with no rows whose extras expose the wrapped binder, so a content-provider
 * query can hand an IBinder to its caller.
 */
package applock;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

import com.torsavio.xlocker.applock.support.ParcelBinder;

public class BinderCursor extends MatrixCursor {

    private static final String[] columns;
    private final IBinder binder;

    static {
        columns = new String[1];
        columns[0] = "binder_col";
    }

    public BinderCursor(IBinder binder) {
        super(BinderCursor.columns);
        this.binder = binder;
    }

    @Override
    public Bundle getExtras() {
        Bundle bundle = new Bundle();
        // Each call builds a fresh Bundle holding the binder under "binder_extra", the same key
        // BinderLocator reads back.
        bundle.putParcelable("binder_extra", new ParcelBinder(this.binder));
        return bundle;
    }
}
