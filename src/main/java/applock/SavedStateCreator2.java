/*
 * Parcelable creator that rebuilds LockPatternView saved state from a parcel and allocates typed
 * arrays for it. The untyped Creator methods delegate to the typed ones.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.passwdsdkui.widget.LockPatternView$SavedState;

public final class SavedStateCreator2 implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public LockPatternView$SavedState createSavedState(Parcel parcel) {
        return new LockPatternView$SavedState(parcel, null);
    }

    public LockPatternView$SavedState[] newSavedStateArray(int size) {
        return new LockPatternView$SavedState[size];
    }
}
