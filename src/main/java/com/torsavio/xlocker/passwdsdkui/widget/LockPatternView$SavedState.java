/*
 * Carries LockPatternView's pattern and flags in the view state parcel, after the superclass
 * state. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them. Booleans travel as ints, written as 1 or 0, and any non-zero value reads as true.
 */
package com.torsavio.xlocker.passwdsdkui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import applock.ConstructorMarker;
import applock.SavedStateCreator2;

/**
 * Saved state of LockPatternView: the pattern string, its display mode and the input flags.
 */
public class LockPatternView$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator2();

    final String pattern;
    /**
     * Ordinal of PatternDisplayMode. The view maps it back with values(), so reordering that enum
     * would change what a saved state restores.
     */
    final int displayMode;
    final boolean inputEnabled;
    final boolean inStealthMode;
    final boolean tactileFeedbackEnabled;

    LockPatternView$SavedState(Parcelable superState, String pattern, int displayMode,
            boolean inputEnabled, boolean inStealthMode, boolean tactileFeedbackEnabled) {
        super(superState);
        this.pattern = pattern;
        this.displayMode = displayMode;
        this.inputEnabled = inputEnabled;
        this.inStealthMode = inStealthMode;
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public LockPatternView$SavedState(Parcel in, ConstructorMarker marker) {
        super(in);
        this.pattern = in.readString();
        this.displayMode = in.readInt();
        this.inputEnabled = in.readInt() != 0;
        this.inStealthMode = in.readInt() != 0;
        this.tactileFeedbackEnabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pattern);
        dest.writeInt(displayMode);
        dest.writeInt(inputEnabled ? 1 : 0);
        dest.writeInt(inStealthMode ? 1 : 0);
        dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
    }
}
