/*
 * Parcelable.Creator for RecordWapper: createFromParcel builds one through its Parcel constructor,
 * and newArray returns a typed array of the given size filled with nulls.
 */
package applock;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsavio.xlocker.applock.report.RecordWapper;

public final class RecordWapperCreator implements Parcelable.Creator {

	public RecordWapper createRecord(Parcel parcel) {
		return new RecordWapper(parcel);
	}

	public RecordWapper[] newRecordArray(int i) {
		return new RecordWapper[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createRecord(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return newRecordArray(i);
	}
}
