/*
 * Parcelable creator that rebuilds WaveView$SavedState objects from a Parcel; the raw interface
 * methods delegate to typed helpers.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.chargescreen.view.WaveView$SavedState;

public final class WaveSavedStateCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    public WaveView$SavedState createSavedState(Parcel parcel) {
        // The second constructor argument is always passed null.
        return new WaveView$SavedState(parcel, null);
    }

    public WaveView$SavedState[] createSavedStateArray(int size) {
        // Returns an array of nulls of the requested size.
        return new WaveView$SavedState[size];
    }

    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }
}
