/*
 * Builds one row of a numeric keypad. The row index comes from this layout's own view id, and the
 * row's three keys are created in code, sized from 72 dp and chained left to right with RIGHT_OF
 * rules. Two matching 4×3 tables map each row and column to a key id and to the value reported.
 * Taps go through onClick to an OnValueChangedListener: digits report 0–9, the blank bottom-left
 * key reports -1 and the bottom-right delete key reports -2.
 */
package com.torsavio.xlocker.passwdsdkui.widget.numkeys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import applock.DrawableRes;
import applock.IdRes;
import applock.LayoutRes;
import applock.OnValueChangedListener;
import applock.ToastUtil;

public class NumberItemLayer extends RelativeLayout  implements View.OnClickListener {

    /**
     * Row 3 is the bottom row, with the hidden filler at index 0, zero at 1 and the delete key at
     * 2, matching keyValues position for position.
     */
    private final static int[][] keyIds = new int[][]{
        {IdRes.psui_knumber_1, IdRes.psui_knumber_2, IdRes.psui_knumber_3},
        {IdRes.psui_knumber_4, IdRes.psui_knumber_5, IdRes.psui_knumber_6},
        {IdRes.psui_knumber_7, IdRes.psui_knumber_8, IdRes.psui_knumber_9},
        {IdRes.psui_knumber_11, IdRes.psui_knumber_0, IdRes.psui_knumber_12}};

    private final static int[][] keyValues = new int[][]{
            {1, 2, 3},
            {4, 5, 6},
            {7, 8, 9},
            {-1, 0, -2}};

    private int keySpacing;
    private int firstRowTopMargin;
    private int rowTopMargin;
    private int keySize;

    private OnValueChangedListener tipMonitor;


    public NumberItemLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public NumberItemLayer(Context context, AttributeSet attrs) {
        // Only this constructor builds the keys; the three-argument one leaves the layout empty.
        // The super constructor has already read android:id from attrs, so getRow can use getId()
        // here.
        this(context, attrs, 1);
        initSizes();
    }

    private void initSizes() {
        getResources().getDisplayMetrics();
        keySize = ToastUtil.dpToPx(getContext(), 72.0F);
        // With keySize 144 px, spacing is 72 px, the first row gets no top margin and other rows
        // get (int)(0.17 × 144) = 24 px.
        keySpacing = (int) (0.5F * (float)keySize);
        firstRowTopMargin =(int) (0.0F * (float)keySize) ;
        rowTopMargin = (int) (0.17F * (float)keySize);
        addKeyRows();
    }

    private void addKeyRows() {
        for (int i = 0; i < 3; i++) {
            addKey(getRow(), i);
        }

    }

    public void setTipMontitor(OnValueChangedListener tipMonitor) {
        this.tipMonitor = tipMonitor;
    }

    @Override
    public void onClick(View v) {
        int row = getRow();
        // The row comes from this layout and the column from the tapped key's id. The delete key's
        // click arrives from its inner view, whose psui_knumber_12 id maps to column 2 and so
        // gives -2.
        int col = getKeyColumn(v.getId());
        if (tipMonitor != null)
            tipMonitor.onValueChanged(this, getKeyValue(row, col));

    }

    private int getRow() {
        int id = getId();
        if (id == IdRes.key_layer_row1) {
            return 0;
        } else if (id == IdRes.key_layer_row2) {
            return 1;
        } else if (id == IdRes.key_layer_row3) {
            return 2;
        } else if (id == IdRes.key_layer_row4) {
            return 3;
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    private void addKey(int row, int col) {
        int keyId = getKeyId(row, col);
        View key = null;
        // The delete key is a separately inflated layout, not a NumberKeyView, and gets no id
        // here; its clickable child carries psui_knumber_12 instead.
        if (row == 3 && col == 2) {
            key = inflate(getContext(), LayoutRes.psui_number_del_layer, null);
        } else {
            key = new NumberKeyView(getContext());
            key.setId(keyId);
        }
        LayoutParams params = new LayoutParams(keySize, keySize);
        if (row == 0) {
            params.topMargin = firstRowTopMargin;
        } else {
            params.topMargin = rowTopMargin;
        }
        if (col > 0) {
            params.leftMargin = keySpacing;
            // Each later key sits to the right of the previous key's id. In the bottom row the
            // zero key anchors on the hidden filler and the delete layer anchors on zero.
            params.addRule(RelativeLayout.RIGHT_OF, getKeyId(row, col - 1));
        }
        if (row == 3 && col == 0) {
            // The filler is INVISIBLE rather than GONE, so it keeps its width and the zero key
            // stays in the middle column.
            key.setVisibility(View.INVISIBLE);
        }
        addView(key, params);
        if (row == 3 && col == 2) {
            key.findViewById(IdRes.psui_knumber_12).setOnClickListener(this);
        } else {
            key.setOnClickListener(this);
        }
        int background = getKeyBackground(keyId);
        // Only digit keys get a background, because getKeyBackground returns 0 for the filler and
        // delete ids.
        if (background > 0) {
            key.setBackgroundDrawable(getResources().getDrawable(background));
        }
    }

    private int getKeyId(int row, int col) {
        // Indexes at or past the table bounds give -1 instead of reading the table.
        return row < 4 && col < 3 ? keyIds[row][col] : -1;
    }

    private int getKeyValue(int row, int col) {
        return row < 4 && col < 3 ? keyValues[row][col] : -1;
    }

    private int getKeyBackground(int keyId) {
        if (keyId == IdRes.psui_knumber_0) {
            return DrawableRes.psui_number_normal_0;
        }
        if (keyId == IdRes.psui_knumber_1) {
            return DrawableRes.psui_number_normal_1;
        }
        if (keyId == IdRes.psui_knumber_2) {
            return DrawableRes.psui_number_normal_2;
        }
        if (keyId == IdRes.psui_knumber_3) {
            return DrawableRes.psui_number_normal_3;
        }
        if (keyId == IdRes.psui_knumber_4) {
            return DrawableRes.psui_number_normal_4;
        }
        if (keyId == IdRes.psui_knumber_5) {
            return DrawableRes.psui_number_normal_5;
        }
        if (keyId == IdRes.psui_knumber_6) {
            return DrawableRes.psui_number_normal_6;
        }
        if (keyId == IdRes.psui_knumber_7) {
            return DrawableRes.psui_number_normal_7;
        }
        if (keyId == IdRes.psui_knumber_8) {
            return DrawableRes.psui_number_normal_8;
        }
        if (keyId == IdRes.psui_knumber_9) {
            return DrawableRes.psui_number_normal_9;
        }
        return 0;
    }

    private int getKeyColumn(int keyId) {
        if (keyId == IdRes.psui_knumber_1
                || keyId == IdRes.psui_knumber_4
                || keyId == IdRes.psui_knumber_7
                ) {
            return 0;
        } else if (keyId == IdRes.psui_knumber_0
                || keyId == IdRes.psui_knumber_2
                || keyId == IdRes.psui_knumber_5
                || keyId == IdRes.psui_knumber_8) {
            return 1;
        } else if (keyId == IdRes.psui_knumber_3
                || keyId == IdRes.psui_knumber_6
                || keyId == IdRes.psui_knumber_9
                || keyId == IdRes.psui_knumber_12
                ) {
            return 2;
        }
        // The filler's id and any unknown id return -1.
        return -1;
    }

}
