package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

/**
 * Parcelable creator that rebuilds ProgressInfo through its Parcel constructor and allocates typed
 * arrays when unparceling.
 */
public final class ProgressInfoCreator implements Parcelable.Creator<ProgressInfo> {
	@Override
	public ProgressInfo createFromParcel(Parcel parcel) {
		return new ProgressInfo(parcel);
	}

	@Override
	public ProgressInfo[] newArray(int size) {
		return new ProgressInfo[size];
	}
}
