/*
 * Parcelable creator that rebuilds ParcelBinder objects from a parcel; the untyped creator methods
 * delegate to the typed helpers.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.applock.support.ParcelBinder;

public final class BinderParcelCreator implements Parcelable.Creator {

    public ParcelBinder createBinder(Parcel parcel) {
        return new ParcelBinder(parcel, null);
    }

    public ParcelBinder[] newBinderArray(int size) {
        // Returns an array of the requested length whose elements are all null.
        return new ParcelBinder[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createBinder(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBinderArray(size);
    }
}
