/*
 * Parcelable.Creator that rebuilds FragmentTabHost.SavedState from a parcel using a null class
 * loader, and allocates SavedState arrays of a given size. The untyped createFromParcel and
 * newArray simply delegate to the typed helpers.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTabHost;

public final class SavedStateCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel source) {
        return readState(source);
    }

    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public FragmentTabHost.SavedState readState(Parcel source) {
        return new FragmentTabHost.SavedState(source, null);
    }

    public FragmentTabHost.SavedState[] newStateArray(int size) {
        return new FragmentTabHost.SavedState[size];
    }
}
