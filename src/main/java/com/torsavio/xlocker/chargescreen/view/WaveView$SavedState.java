/*
 * Carries WaveView's progress, together with the parent view state, across a save and restore.
 * writeToParcel writes the parent state and then the int, and the Parcel constructor reads them in
 * that same order, so the two must change together.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import applock.Placeholder;
import applock.WaveSavedStateCreator;

public class WaveView$SavedState extends View.BaseSavedState {
     int progress;

     /**
      * This public constructor with a marker gives the outside creator a way into the private
      * Parcel constructor.
      */
     public WaveView$SavedState(Parcel in, Placeholder marker) {
         this(in);
     }

     WaveView$SavedState(Parcelable superState) {
         super(superState);
     }

     private WaveView$SavedState(Parcel in) {
         super(in);
         this.progress = in.readInt();
     }

     @Override
     public void writeToParcel(Parcel out, int flags) {
         super.writeToParcel(out, flags);
         out.writeInt(progress);
     }

     public static final Parcelable.Creator CREATOR
             = new WaveSavedStateCreator();
 }
