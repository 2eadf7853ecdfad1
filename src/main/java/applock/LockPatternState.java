/*
 * Holds a snapshot of a LockPatternView's drawing state: the pattern list, the per-cell selection
 * grid, whether a stroke is in progress, and the view's cell size and padding. The static
 * updateState stores references to the given list and grid rather than copies. At the same moment
 * it reads the cell size and padding from the view, so the snapshot has to be refreshed after the
 * layout changes. Callers read values back through the static getters, which take the instance as
 * their argument.
 */
package applock;

import com.torsavio.xlocker.passwdsdkui.widget.LockPatternView;

import java.util.ArrayList;

public class LockPatternState {
    private float cellWidth;
    private float cellHeight;
    private boolean inProgress;
    private ArrayList pattern;
    private int patternSize;
    private boolean[][] cellStates;
    private int paddingLeft;
    private int paddingTop;
    final LockPatternView view;

    private LockPatternState(LockPatternView view) {
        this.view = view;
    }

    /**
     * Public entry point. The marker argument only selects this overload and is otherwise unused.
     */
    public LockPatternState(LockPatternView view, ConstructorMarker marker) {
        this(view);
    }

    public static int getPatternSize(LockPatternState state) {
        return state.patternSize;
    }

    public static void updateState(LockPatternState st, ArrayList pattern, boolean[][] cellStates, boolean inProgress) {
        st.setState(pattern, cellStates, inProgress);
    }

    public static ArrayList getPattern(LockPatternState state) {
        return state.pattern;
    }

    public static boolean[][] getCellStates(LockPatternState state) {
        return state.cellStates;
    }

    public static int getPaddingTop(LockPatternState state) {
        return state.paddingTop;
    }

    public static float getCellHeight(LockPatternState state) {
        return state.cellHeight;
    }

    public static int getPaddingLeft(LockPatternState state) {
        return state.paddingLeft;
    }

    public static float getCellWidth(LockPatternState state) {
        return state.cellWidth;
    }

    public static boolean isInProgress(LockPatternState state) {
        return state.inProgress;
    }

    private void setState(ArrayList pattern, boolean[][] cellStates, boolean inProgress) {
        this.pattern = pattern;
        this.cellStates = cellStates;
        // The pattern must be non-null. Its size is cached here, so later changes to the same list
        // do not show in getPatternSize until the next update.
        this.patternSize = this.pattern.size();
        this.cellWidth = LockPatternView.getCellWidth(this.view);
        this.cellHeight = LockPatternView.getCellHeight(this.view);
        paddingTop = this.view.getPaddingTop();
        paddingLeft = this.view.getPaddingLeft();
        this.inProgress = inProgress;
    }
}
