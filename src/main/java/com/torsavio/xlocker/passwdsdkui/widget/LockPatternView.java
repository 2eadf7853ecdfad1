/*
 * Turns touch input into an ordered list of grid cells and draws it. onTouchEvent feeds each
 * point, including the batched history of a move, through detectAndAddHit. That method maps the
 * coordinates to a cell, adds any skipped middle cell, and marks it in patternDrawLookup so a cell
 * is used once per stroke. The listener hears start, every progress step, detection on lift, and
 * clearing. onSizeChanged sets the cell size that hit testing and drawing both rely on. Saved
 * state round-trips the pattern as a string through PatternUtils.
 */
package com.torsavio.xlocker.passwdsdkui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import applock.PatternDisplayMode;
import applock.PatternListener;
import applock.PatternUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern grid. A drawn stroke is reported to the PatternListener as a list of Cells; a shadow
 * pattern (the first drawing while setting one) is shown faded under the current one.
 */
public class LockPatternView extends View {
    /**
     * Values for setAspect, read in onMeasure.
     */
    private static final int ASPECT_SQUARE = 0;
    private static final int ASPECT_LOCK_WIDTH = 1;
    private static final int ASPECT_LOCK_HEIGHT = 2;

    /** One cell of the grid, row and column 0 to 2. */
    public static class Cell {
        /**
         * One shared instance per position, so Cell.of returns the same object each time for a
         * given row and column.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * No range check: a row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }
    }

    /**
     * Cells in the order they were added. patternDrawLookup mirrors this list for quick
     * already-used checks, so every change to one must update the other.
     */
    private final ArrayList pattern = new ArrayList(9);
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private List shadowPattern;
    private PatternDisplayMode displayMode = PatternDisplayMode.CORRECT;
    private PatternListener onPatternListener;
    private boolean inputEnabled = true;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    private boolean patternInProgress = false;
    /**
     * Fraction of the smaller cell side used as the dot radius and the stroke width in onDraw. At
     * 0.10 with 120 px cells that is 12 px, and used dots are drawn at 18 px.
     */
    private float diameterFactor = 0.10f;
    private int aspect = ASPECT_SQUARE;
    /**
     * Zero until onSizeChanged runs.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * Last finger position, the loose end of the path while a stroke is in progress.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentPath = new Path();

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        dotPaint.setColor(Color.parseColor("#c8c8c8"));
        pathPaint.setColor(Color.parseColor("#007eff"));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setColor(Color.parseColor("#40007eff"));
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Static accessors that take the view. They return 0 before the first size change.
     */
    public static float getCellWidth(LockPatternView view) {
        return view.cellWidth;
    }

    public static float getCellHeight(LockPatternView view) {
        return view.cellHeight;
    }

    public void setOnPatternListener(PatternListener listener) {
        this.onPatternListener = listener;
    }

    /**
     * A copy, so a listener can keep it while this view goes on changing its own list.
     */
    public List getPattern() {
        return (List) pattern.clone();
    }

    public PatternDisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * The lookup is rebuilt from scratch, so cells of the old pattern do not stay marked.
     */
    public void setPattern(PatternDisplayMode displayMode, List pattern) {
        this.pattern.clear();
        this.pattern.addAll(pattern);
        clearPatternDrawLookup();
        for (Object o : pattern) {
            Cell cell = (Cell) o;
            patternDrawLookup[cell.getRow()][cell.getColumn()] = true;
        }
        setDisplayMode(displayMode);
    }

    public void setDisplayMode(PatternDisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Kept by reference, and the list is read again on each draw.
     */
    public void setShadowPattern(List pattern) {
        this.shadowPattern = pattern;
        invalidate();
    }

    public void clearShadowPattern() {
        this.shadowPattern = null;
        invalidate();
    }

    public void setPathPaintColor(int color) {
        pathPaint.setColor(color);
        invalidate();
    }

    public void setDiameterFactor(float diameterFactor) {
        this.diameterFactor = diameterFactor;
        invalidate();
    }

    /**
     * Changes the measured size, so it asks for a new layout rather than just a redraw.
     */
    public void setAspect(int aspect) {
        this.aspect = aspect;
        requestLayout();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /**
     * Only blocks new touches; the shown pattern stays.
     */
    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public boolean isPatternInProgress() {
        return patternInProgress;
    }

    public void clearPattern() {
        pattern.clear();
        clearPatternDrawLookup();
        // Also resets the display mode, so a wrong-pattern highlight ends with the clear.
        displayMode = PatternDisplayMode.CORRECT;
        invalidate();
    }

    // vibrates for the given milliseconds (wrong input).
    public void shock(int millis) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the vibrator service is unavailable.
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    private void clearPatternDrawLookup() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                patternDrawLookup[i][j] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the size from the specs first; the switch then trims sides to the smaller
        // one. For a 1080 by 1400 measure, square and lock-width give 1080 by 1080, while
        // lock-height keeps 1080 by 1400.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        switch (aspect) {
            case ASPECT_SQUARE:
                width = height = Math.min(width, height);
                break;
            case ASPECT_LOCK_WIDTH:
                height = Math.min(width, height);
                break;
            case ASPECT_LOCK_HEIGHT:
                width = Math.min(width, height);
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is taken out before the split into three. A 960 px wide view with 30 px padding
        // on each side gives cells 300 px wide.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
    }

    private float getCenterX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float getCenterY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    /**
     * Only the middle 60% of each row counts as a hit, so a finger moving along the gap between
     * rows hits nothing. With 300 px cells and no padding the band is 180 px, so row 0 covers y 60
     * to 240 and row 1 covers 360 to 540.
     */
    private int getRowHit(float y) {
        float hitSize = cellHeight * 0.6f;
        float offset = getPaddingTop() + (cellHeight - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitTop = offset + cellHeight * i;
            if (y >= hitTop && y <= hitTop + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same 60% band as getRowHit, along the width.
     */
    private int getColumnHit(float x) {
        float hitSize = cellWidth * 0.6f;
        float offset = getPaddingLeft() + (cellWidth - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitLeft = offset + cellWidth * i;
            if (x >= hitLeft && x <= hitLeft + hitSize) {
                return i;
            }
        }
        return -1;
    }

    // the cell hit at (x, y), with the cell jumped over on a straight line added first.
    private Cell detectAndAddHit(float x, float y) {
        int row = getRowHit(y);
        int column = getColumnHit(x);
        // A point outside every band, or on a cell already in the pattern, adds nothing and
        // returns null.
        if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
            return null;
        }
        Cell cell = Cell.of(row, column);
        if (!pattern.isEmpty()) {
            Cell last = (Cell) pattern.get(pattern.size() - 1);
            int dRow = row - last.getRow();
            int dColumn = column - last.getColumn();
            // Both deltas are 0 or 2 exactly when a middle cell lies between the two on a row,
            // column or diagonal; both cannot be 0 here, because that cell is already marked. From
            // (0,0) to (2,2), (1,1) is added first; from (0,0) to (0,2) it is (0,1); from (0,0) to
            // (1,2) nothing is added.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int midRow = last.getRow() + dRow / 2;
                int midColumn = last.getColumn() + dColumn / 2;
                // A middle cell already used is not added again; the line just passes over it.
                if (!patternDrawLookup[midRow][midColumn]) {
                    addCell(Cell.of(midRow, midColumn));
                }
            }
        }
        // Added after the middle cell, so the list keeps the order the finger travelled.
        addCell(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    /**
     * The listener gets a fresh copy for each added cell, a skipped middle cell included.
     */
    private void addCell(Cell cell) {
        patternDrawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            onPatternListener.onPatternProgress(getPattern());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the view does not take this gesture.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh pattern and discards the one shown.
                clearPattern();
                Cell hit = detectAndAddHit(event.getX(), event.getY());
                if (hit != null) {
                    patternInProgress = true;
                    displayMode = PatternDisplayMode.CORRECT;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternStart();
                    }
                } else if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                inProgressX = event.getX();
                inProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical points are fed in order before the current one, so a fast swipe that
                // crosses a cell between two events still hits it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    onMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                onMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A lift with no cells reports nothing to the listener.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(getPattern());
                    }
                }
                invalidate();
                return true;
            // Cancel drops the pattern and reports it cleared; the redraw comes from clearPattern.
            case MotionEvent.ACTION_CANCEL:
                patternInProgress = false;
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
        }
        return false;
    }

    private void onMove(float x, float y) {
        // Read before the hit, so start fires once, on the first cell of a stroke that began
        // between cells.
        boolean wasEmpty = pattern.isEmpty();
        Cell hit = detectAndAddHit(x, y);
        if (hit != null && wasEmpty) {
            patternInProgress = true;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        inProgressX = x;
        inProgressY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Used as the dot radius and also as the stroke width of both paths.
        float radius = Math.min(cellWidth, cellHeight) * diameterFactor;
        pathPaint.setStrokeWidth(radius);
        shadowPaint.setStrokeWidth(radius);
        // The shadow is drawn first, so the dots and the current path sit on top of it.
        if (shadowPattern != null && !shadowPattern.isEmpty()) {
            drawPath(canvas, shadowPattern, shadowPaint, false);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // In stealth mode every dot looks unused, and the path is hidden unless the
                // display mode is WRONG.
                boolean drawn = patternDrawLookup[i][j] && !inStealthMode;
                canvas.drawCircle(getCenterX(j), getCenterY(i), drawn ? radius * 1.5f : radius,
                        drawn ? pathPaint : dotPaint);
            }
        }
        if (!inStealthMode || displayMode == PatternDisplayMode.WRONG) {
            drawPath(canvas, pattern, pathPaint, patternInProgress);
        }
    }

    private void drawPath(Canvas canvas, List cells, Paint paint, boolean toFinger) {
        // One Path object is reused for both the shadow and the current pattern; rewind empties it
        // so it can be filled again.
        currentPath.rewind();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.get(i);
            float x = getCenterX(cell.getColumn());
            float y = getCenterY(cell.getRow());
            if (i == 0) {
                currentPath.moveTo(x, y);
            } else {
                currentPath.lineTo(x, y);
            }
        }
        // While a stroke is in progress the path ends at the finger, not at the last cell.
        if (toFinger && !cells.isEmpty()) {
            currentPath.lineTo(inProgressX, inProgressY);
        }
        canvas.drawPath(currentPath, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new LockPatternView$SavedState(super.onSaveInstanceState(),
                PatternUtils.patternToString(pattern), displayMode.ordinal(), inputEnabled,
                inStealthMode, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state object that onSaveInstanceState of this class returns.
        LockPatternView$SavedState ss = (LockPatternView$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setPattern rebuilds the lookup and sets CORRECT; the saved mode then replaces that
        // directly.
        setPattern(PatternDisplayMode.CORRECT, PatternUtils.stringToPattern(ss.pattern));
        displayMode = PatternDisplayMode.values()[ss.displayMode];
        inputEnabled = ss.inputEnabled;
        inStealthMode = ss.inStealthMode;
        tactileFeedbackEnabled = ss.tactileFeedbackEnabled;
    }
}
