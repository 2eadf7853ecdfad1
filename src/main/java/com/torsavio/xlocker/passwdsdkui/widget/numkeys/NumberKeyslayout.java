/*
 * Collects a four-digit PIN from four NumberItemLayer rows and shows progress with four
 * NumberTipView dots. initNumberLayout must run after the children exist, to register this layout
 * as each row's listener. A LoadState moves from CLEARED to STARTED on the first key and to STOPED
 * after the fourth digit, when the PIN goes to onTextSubmitted. While STOPED every key is ignored
 * until clear() resets the dots, the buffer and the state.
 */
package com.torsavio.xlocker.passwdsdkui.widget.numkeys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import applock.IdRes;
import applock.InputCallback;
import applock.LoadState;
import applock.OnValueChangedListener;

public class NumberKeyslayout extends RelativeLayout implements OnValueChangedListener {
    private static final String TAG = NumberKeyslayout.class.getSimpleName();


    /**
     * The number of dots lit, which is also the index of the next dot to fill.
     */
    private int filledCount;
    private StringBuilder enteredPin = new StringBuilder();
    private View tipLayer;
    private LoadState state = LoadState.CLEARED;

    private InputCallback pincodeListener;


    public NumberKeyslayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NumberKeyslayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void initNumberLayout() {
        tipLayer = findViewById(IdRes.number_tip_layer);

        ((NumberItemLayer) findViewById(IdRes.key_layer_row1)).setTipMontitor(this);
        ((NumberItemLayer) findViewById(IdRes.key_layer_row2)).setTipMontitor(this);
        ((NumberItemLayer) findViewById(IdRes.key_layer_row3)).setTipMontitor(this);
        ((NumberItemLayer) findViewById(IdRes.key_layer_row4)).setTipMontitor(this);
        // Only the state is reset here; filledCount and enteredPin keep their earlier values.
        state = LoadState.CLEARED;
    }

    /**
     * 清除掉所有的选择框
     */
    public void clear() {
        // Calls made while already CLEARED do nothing, so onConfirm is sent only when there was
        // input to clear.
        if (state != LoadState.CLEARED) {
            clearTips();
            filledCount = 0;
            state = LoadState.CLEARED;
            notifyClear();
        }
    }

    public void disableInput() {

    }

    public void enableInput() {

    }

    private void finishInput(String pwd) {
        state = LoadState.STOPED;
        notifyComplete(pwd);
    }

    @Override
    public void onValueChanged(NumberItemLayer layer, int value) {
        // -1 comes from the blank filler key.
        if (value == -1 || state == LoadState.STOPED)
            return;

        if (state == LoadState.CLEARED) {
            state = LoadState.STARTED;
        }

        if (value == -2) {// deleted
            deleteLastDigit();
        } else {
            // A delete at zero digits drives filledCount below zero. It is pulled back to 0 before
            // the next digit, so the dots restart at the first one.
            if (filledCount < 0)
                filledCount = 0;
            appendDigit(value);
        }
    }


    /**
     * 作用:删除最后一个数字
     */
    private void deleteLastDigit() {
        // With "35" entered, filledCount drops from 2 to 1, the second dot is cleared and the
        // buffer becomes "3". From 0 it drops to -1, which has no dot, so nothing else changes.
        filledCount--;
        int tipId = getTipId(filledCount);
        if (tipId != -1) {
            ((NumberTipView) tipLayer.findViewById(tipId)).callSelectedSelf(false);
            int len = enteredPin.length();
            if (len > 0) {
                enteredPin.delete(len - 1, len);
            }
        }
    }

    private void clearTips() {
        for (int i = 0; i < 4; i++) {
            int tipId = getTipId(i);
            if (tipId == -1)
                return;
            ((NumberTipView) tipLayer.findViewById(tipId)).callSelectedSelf(false);
        }

        enteredPin.delete(0, enteredPin.length());
    }

    private void appendDigit(int digit) {
        int tipId = getTipId(filledCount);
        if (tipId != -1) {
            filledCount++;
            ((NumberTipView) tipLayer.findViewById(tipId)).callSelectedSelf(true);

            enteredPin.append(String.valueOf(digit));
            if (filledCount >= 4) {
                // The count resets at once, but enteredPin keeps the four digits until clear(),
                // and STOPED blocks further keys in the meantime.
                filledCount = 0;
                finishInput(enteredPin.toString());
            }
        }
    }

    /**
     * Indexes outside 0–3 give -1, which callers treat as "no dot".
     */
    private int getTipId(int index) {
        int tipId = -1;
        switch (index) {
            case 0:
                tipId = IdRes.number_tip1;
                break;
            case 1:
                tipId = IdRes.number_tip2;
                break;
            case 2:
                tipId = IdRes.number_tip3;
                break;
            case 3:
                tipId = IdRes.number_tip4;
                break;
        }
        return tipId;
    }

    private void notifyClear() {
        if (pincodeListener != null)
            pincodeListener.onConfirm();

    }

    private void notifyComplete(String pwd) {
        if (pincodeListener != null)
            pincodeListener.onTextSubmitted(pwd);
    }

    public void setOnPincodeListener(InputCallback listener) {
        pincodeListener = listener;
    }


}
