/*
 * Attribute-id array for the number picker, plus named positions into it.
 */
package applock;

public final class NumberPickerAttrs2 {
    public static final int[] NumberPicker = {16842948, 16842976, 16843039, 16843040, 16843071, 16843072, 2130772003, 2130772004,
            2130772005, 2130772006, 2130772007};
    /**
     * The six android_ entries take positions 0 to 5, solidColor takes 6 and the other four take 7
     * to 10, matching the eleven-entry array. Reordering the array means renumbering these.
     */
    public static final int NumberPicker_android_orientation = 0;
    public static final int NumberPicker_android_fadingEdgeLength = 1;
    public static final int NumberPicker_android_maxWidth = 2;
    public static final int NumberPicker_android_maxHeight = 3;
    public static final int NumberPicker_android_minWidth = 4;
    public static final int NumberPicker_android_minHeight = 5;
    public static final int NumberPicker_flingable = 7;
    public static final int NumberPicker_selectionDivider = 8;
    public static final int NumberPicker_selectionDividerHeight = 9;
    public static final int NumberPicker_selectionDividersDistance = 10;
    public static final int NumberPicker_solidColor = 6;
}
