/*
 * Lists attribute identifiers. numberPickerStyle, the only one set in the static block, is
 * 2130771968, well below solidColor's 2130772003, which is the lowest inline value.
 */
package applock;

public final class NumberPickerAttrs {
    public static final int flingable = 2130772004;
    public static final int numberPickerStyle;
    public static final int selectionDivider = 2130772005;
    public static final int selectionDividerHeight = 2130772006;
    public static final int selectionDividersDistance = 2130772007;
    public static final int solidColor = 2130772003;

    static {
        numberPickerStyle = 2130771968;
    }
}
