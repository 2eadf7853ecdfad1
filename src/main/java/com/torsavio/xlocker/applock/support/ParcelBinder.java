/*
 * Parcelable wrapping one IBinder so it can travel inside a Parcel or Bundle; writeToParcel writes
 * it with writeStrongBinder and the Parcel constructor reads it back with readStrongBinder.
 */
package com.torsavio.xlocker.applock.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import applock.BinderParcelCreator;

public class ParcelBinder implements Parcelable {
    private final IBinder binder;

    public ParcelBinder(Parcel in, BinderParcelCreator creator) {
        // Delegates to the private constructor, which reads the binder from the parcel.
        this(in);
    }

    private ParcelBinder(Parcel in) {
        this.binder = in.readStrongBinder();
    }

    public ParcelBinder(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The binder written here must be read back with readStrongBinder at the same position, as
        // the private constructor does.
        dest.writeStrongBinder(this.binder);
    }

    public static final Parcelable.Creator CREATOR = new BinderParcelCreator();
}
