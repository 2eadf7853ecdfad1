/*
 * Collects a four-digit code from the four NumberItemLayer rows, which report key values to
 * showTip. A digit is added to inputBuffer and lights the tip at tipIndex; -2 clears the last tip
 * and digit. After the fourth digit, tipIndex goes back to 0 and the code is passed to
 * ILockHandle.unlock; a refused code plays the shake animation and may vibrate. initNumberLayout
 * must run before any key is pressed, and setLockHandler must run before any code can succeed.
 * While clearInput runs, the busy flag makes appendDigit drop digits.
 */
package com.torsavio.xlocker.applock.locker.mayflyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import applock.DeviceUtils;
import applock.NumberKeyslayoutAnimationListener;
import applock.TipListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ILockHandle;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NumberKeyslayout extends RelativeLayout implements TipListener {

    public NumberKeyslayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyslayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * the row one layout of number keys.
     */
    private NumberItemLayer row1Layer;

    /**
     * the row two layout of number keys.
     */
    private NumberItemLayer row2Layer;

    /**
     * the row three layout of number keys.
     */
    private NumberItemLayer row3Layer;

    /**
     * the row four layout of number keys.
     */
    private NumberItemLayer row4Layer;

    /**
     * index current select tip.
     */
    private int tipIndex;

    /**
     * use to record the select items.
     */
    private StringBuilder inputBuffer = new StringBuilder();

    /**
     * the layout that contains the four tips.
     */
    private View tipLayer;

    /**
     * shake animation.
     */
    private Animation shakeAnim;

    /**
     * True only while clearInput is running. isBusy hands the same object to other classes, which
     * can read or set it.
     */
    private AtomicBoolean busy = new AtomicBoolean();

    public static AtomicBoolean isBusy(NumberKeyslayout layout) {
        return layout.busy;
    }

    /**
     * the handler of the lock event.
     */
    private ILockHandle lockHandle;
    /**
     * Changed by the "_shake" entry in updateSkin. It controls only the vibration; the animation
     * plays either way.
     */
    private boolean shakeEnabled = true;

    /**
     * Initialize the four tips and the number keys layout.
     */
    public void initNumberLayout() {
        tipLayer = findViewById(R.id.number_tip_layer);
        row1Layer = (NumberItemLayer) findViewById(R.id.key_layer_row1);
        row2Layer = (NumberItemLayer) findViewById(R.id.key_layer_row2);
        row3Layer = (NumberItemLayer) findViewById(R.id.key_layer_row3);
        row4Layer = (NumberItemLayer) findViewById(R.id.key_layer_row4);

        row1Layer.setTipMontitor(this);
        row2Layer.setTipMontitor(this);
        row3Layer.setTipMontitor(this);
        row4Layer.setTipMontitor(this);

        shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        shakeAnim.setAnimationListener(new NumberKeyslayoutAnimationListener(this));
    }


    private void playShakeFeedback() {

        tipLayer.startAnimation(shakeAnim);

        if (shakeEnabled) {
            DeviceUtils.vibrate3(getContext());
        }
    }

    public void setLockHandler(ILockHandle lockHandle) {
        this.lockHandle = lockHandle;
    }

    /**
     * this method show the tips of keys and the keys event monintor.
     */
    @Override
    public void showTip(int value) {
        // -1 comes from the hidden bottom-left key.
        if (value == -1) {
            return;
        }

        if (value == -2) {
            deleteLastDigit();

        } else {
            // tipIndex can be negative after a delete with nothing entered, so it is brought back
            // to 0 before appending.
            if (tipIndex < 0) {
                tipIndex = 0;
            }

            appendDigit(value);
        }
    }

    private void deleteLastDigit() {
        // Decrementing first points at the last filled tip. For example, after two digits tipIndex
        // goes from 2 to 1 and number_tip2 is cleared. With nothing entered it becomes -1, which
        // has no tip, so nothing is removed.
        --tipIndex;
        int id = tipIdForIndex(tipIndex);

        if (id != -1) {
            NumberTipView tip = (NumberTipView) tipLayer.findViewById(id);
            tip.callSelectedSelf(false);

            int bufLength = inputBuffer.length();
            if (bufLength > 0) {
                inputBuffer.delete(bufLength - 1,
                        bufLength);
            }
        }

    }

    private void clearInput() {
        // Digits arriving while the tips are being reset are dropped by appendDigit.
        busy.set(true);

        for (int i = 0; i < 4; i++) {
            int id = tipIdForIndex(i);
            // Indices 0 to 3 all map to tip ids, so this return is not reached in the loop.
            if (id == -1) {
                return;
            }

            NumberTipView tip = (NumberTipView) tipLayer.findViewById(id);
            tip.callSelectedSelf(false);
        }

        inputBuffer.delete(0, inputBuffer.length());
        busy.set(false);
    }

    private void appendDigit(int value) {
        if (busy.get()) {
            return;

        }
        // tipIndex above 3 has no tip, so the digit is ignored.
        int id = tipIdForIndex(tipIndex);

        if (id != -1) {
            ++tipIndex;
            NumberTipView tip = (NumberTipView) tipLayer.findViewById(id);
            tip.callSelectedSelf(true);

            inputBuffer.append(String.valueOf(value));
            // For example, keys 1, 2, 3 and 4 leave "1234" in the buffer with tipIndex at 4, which
            // goes back to 0 before unlockWith runs. The buffer and tips stay filled until
            // resetInput clears them.
            if (tipIndex >= 4) {
                tipIndex = 0;

                if (!unlockWith(inputBuffer.toString())) {
                    playShakeFeedback();
                }
            }
        }
    }

    /**
     * Without a handler this returns false, so a finished code then plays the failure feedback.
     */
    private boolean unlockWith(String passwd) {
        if (passwd == null
                || !passwd.equals(passwd)) {
            return false;
        }
        if (lockHandle != null) {
            return lockHandle.unlock(passwd);
        }
        return false;
    }

    /**
     * Indices outside 0 to 3 give -1, and callers treat that as "no tip".
     */
    private int tipIdForIndex(int index) {
        int id = -1;
        switch (index) {
            case 0: {
                id = R.id.number_tip1;
                break;
            }

            case 1: {
                id = R.id.number_tip2;
                break;
            }

            case 2: {
                id = R.id.number_tip3;
                break;
            }

            case 3: {
                id = R.id.number_tip4;
                break;
            }
        }
        return id;
    }

    /**
     * Only a Boolean "_shake" entry is taken; other values leave shakeEnabled as it is.
     */
    public void updateSkin(Map map) {

        if (map.containsKey("_shake")) {
            Object shakeFlag = map.get("_shake");
            if (shakeFlag != null && shakeFlag instanceof Boolean) {
                shakeEnabled = (Boolean) shakeFlag;
            }
        }
    }

    /**
     * Lets other classes clear the tips and the buffer through the private clearInput.
     */
    public static void resetInput(NumberKeyslayout layout) {
        layout.clearInput();
    }
}
