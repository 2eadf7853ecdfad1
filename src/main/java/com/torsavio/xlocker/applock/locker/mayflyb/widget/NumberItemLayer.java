/*
 * Builds one row of three lock keys in code. The row index comes from this view's own id, one of
 * key_layer_row1 to key_layer_row4. Key size and gaps are derived from the screen width. Each key
 * is a NumberKeyView placed to the right of its left neighbour and given its skinned normal
 * drawable. A tap turns the key's id into a column and, with the row, into a value from keyValues,
 * which is passed to the TipListener set by the keypad.
 */
package com.torsavio.xlocker.applock.locker.mayflyb.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import applock.AttributeUtils;
import applock.SkinContext;
import applock.SkinManager2;
import applock.TipListener;

import com.torsavio.xlocker.R;

public class NumberItemLayer extends RelativeLayout
        implements View.OnClickListener {

    /**
     * Set by NumberKeyslayout through setTipMontitor. onClick sends every key value here.
     */
    private TipListener tipMonitor;
    /**
     * Used as the top margin of the keys in row 0. Nothing in this class assigns it, so it stays
     * 0.
     */
    private int rowTopMargin;
    private int rowMargin;
    private int keyMarginH;
    private int keySize;
    /**
     * Grid of key ids by row and column. The bottom row holds the hidden slot, the zero key and
     * the delete key.
     */
    private int[][] keyIds = {
            {R.id.knumber_1, R.id.knumber_2, R.id.knumber_3},
            {R.id.knumber_4, R.id.knumber_5, R.id.knumber_6},
            {R.id.knumber_7, R.id.knumber_8, R.id.knumber_9},
            {R.id.knumber_11, R.id.knumber_0, R.id.knumber_12}
    };

    /**
     * The bottom row's -1 marks the hidden slot and -2 the delete key. The keypad ignores -1 and
     * removes the last digit on -2.
     */
    private int[][] keyValues = {
            {1, 2, 3},
            {4, 5, 6},
            {7, 8, 9},
            {-1, 0, -2}
    };

    public NumberItemLayer(Context context, AttributeSet attrs) {
        // Only this constructor builds the keys; calling the three-argument one directly leaves
        // the row empty.
        this(context, attrs, 1);
        initLayout();
    }

    public NumberItemLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initLayout() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // For example, a screen 1080px wide at density 3 gives itemw 360, keySize 216 and
        // keyMarginH 108; since 360 is not below 324, that size is kept. At 720px wide, itemw is
        // 240, so the keys shrink to 144 with a 57px gap.
        int itemw = metric.widthPixels / 3;

        keySize = AttributeUtils.dp2px(getContext(), 72.0f);
        keyMarginH = (int) (keySize * 0.5f);

        if (itemw < keySize + keyMarginH) {
            // keys may be too wide for the screen, shrink them.
            keySize = metric.widthPixels / 5;
            keyMarginH = (int) (keySize * 0.4f);
        }

        
        // Vertical gap is 17% of the key size, e.g. 216 gives 36.
        rowMargin = (int) (keySize * 0.17f);
        addRowKeys();
    }

    private void addRowKeys() {
        // The row comes from this layer's id, so the layout must give it one of the four row ids.
        int row = getRow();
        for (int col = 0; col < 3; col++) {
            addKey(row, col);
        }
    }

    public void setTipMontitor(TipListener tipMonitor) {
        this.tipMonitor = tipMonitor;
    }

    @Override
    public void onClick(View v) {
        int row = getRow();
        int col = keyColumn(v.getId());
        // For example, knumber_5 inside key_layer_row2 gives row 1 and column 1, so 5 is passed to
        // the listener.
        int value = keyValueAt(row, col);
        tipMonitor.showTip(value);
    }

    private int getRow() {
        int id = getId();
        int row = -1;
        if (id == R.id.key_layer_row1) {
            row = 0;
        } else if (id == R.id.key_layer_row2) {
            row = 1;
        } else if (id == R.id.key_layer_row3) {
            row = 2;
        } else if (id == R.id.key_layer_row4) {
            row = 3;
        }
        return row;
    }

    /**
     * adds the key view for the given row and column.
     */
    private void addKey(int row, int col) {
        int id = keyIdAt(row, col);

        
        // The id is set before layout, so the next key's RIGHT_OF rule can refer to this one.
        View keyView = new NumberKeyView(getContext());
        keyView.setId(id);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                keySize, keySize);

        if (row == 0) {
            lparams.topMargin = rowTopMargin;
        } else {
            lparams.topMargin = rowMargin;
        }
        // Columns 1 and 2 sit right of their left neighbour with a horizontal gap. Column 0 keeps
        // RelativeLayout's default position at the left edge.
        if (col > 0) {
            lparams.leftMargin = keyMarginH;
            lparams.addRule(RelativeLayout.RIGHT_OF, keyIdAt(row, col - 1));
        }

        // The bottom-left slot is still added, only hidden, so its space pushes the zero and
        // delete keys into columns 1 and 2.
        if (row == 3 && col == 0) {
            keyView.setVisibility(INVISIBLE);
        }
        addView(keyView, lparams);
        // NumberKeyView keeps this listener itself and calls it on touch down.
        keyView.setOnClickListener(this);

        int drawableRes = getKeyDrawableRes(id);
        // knumber_11 has no drawable, so getKeyDrawableRes returns 0 and its background is left
        // alone.
        if (drawableRes > 0) {
            SkinContext skinContexrt = SkinManager2.getInstance().getCurrentSkin();


            // setBackground exists only from API 16; older releases use setBackgroundDrawable.
            if ( Build.VERSION.SDK_INT< 16)
                keyView.setBackgroundDrawable(skinContexrt.getSkinDrawable(drawableRes));
            else
                keyView.setBackground(skinContexrt.getSkinDrawable(drawableRes));


        }
    }

    private int keyIdAt(int row, int col) {
        // Indices at or past the edge of the grid give -1 instead of reading the array.
        return (row < 4 && col < 3) ? keyIds[row][col] : -1;
    }

    private int keyValueAt(int row, int col) {
        return (row < 4 && col < 3) ? keyValues[row][col] : -1;
    }

    /*
     * returns the normal drawable of a key id, or 0 if the key has none.
     */
    private int getKeyDrawableRes(int id) {
        int res = 0;
        if (id == R.id.knumber_0) {
            res = R.drawable.locker_number_normal_0;
        } else if (id == R.id.knumber_1) {
            res = R.drawable.locker_number_normal_1;
        } else if (id == R.id.knumber_2) {
            res = R.drawable.locker_number_normal_2;
        } else if (id == R.id.knumber_3) {
            res = R.drawable.locker_number_normal_3;
        } else if (id == R.id.knumber_4) {
            res = R.drawable.locker_number_normal_4;
        } else if (id == R.id.knumber_5) {
            res = R.drawable.locker_number_normal_5;
        } else if (id == R.id.knumber_6) {
            res = R.drawable.locker_number_normal_6;
        } else if (id == R.id.knumber_7) {
            res = R.drawable.locker_number_normal_7;
        } else if (id == R.id.knumber_8) {
            res = R.drawable.locker_number_normal_8;
        } else if (id == R.id.knumber_9) {
            res = R.drawable.locker_number_normal_9;
        } else if (id == R.id.knumber_12) {
            res = R.drawable.locker_number_normal_del;
        }
        return res;
    }

    
    /**
     * Maps a key id to its column in keyIds. knumber_11 is not listed and gives -1.
     */
    private int keyColumn(int id) {
        int col = -1;
        if (id == R.id.knumber_1 || id == R.id.knumber_4
                || id == R.id.knumber_7) {
            col = 0;
        } else if (id == R.id.knumber_0 || id == R.id.knumber_2
                || id == R.id.knumber_5 || id == R.id.knumber_8) {
            col = 1;
        } else if (id == R.id.knumber_3 || id == R.id.knumber_6
                || id == R.id.knumber_9 || id == R.id.knumber_12) {
            col = 2;
        }
        return col;
    }

}
