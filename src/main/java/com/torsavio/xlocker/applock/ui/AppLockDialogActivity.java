/*
 * A one-button dialog activity that shows the screen-lock work-mode message, hides the left button
 * and closes through DialogCloseClickListener on the middle button.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import applock.DialogCloseClickListener;
import applock.ImmersiveUtils;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.other.CommonDialogActivity;

public class AppLockDialogActivity extends CommonDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background, title feature and theme style are set before super.onCreate,
        // because requestWindowFeature must be called before the content view is set.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getTheme().applyStyle(R.style.Scrollbar, true);
        super.onCreate(savedInstanceState);

        // Immersive styling is applied only where ImmersiveUtils reports support.
        if (ImmersiveUtils.isSupported()) {
            ImmersiveUtils.apply(getWindow());
        }
        setContentText(R.string.applock_work_mode_screen_lock_toast);
        leftButton.setVisibility(View.GONE);
        middleButton.setText(R.string.applock_i_know);
        middleButton.setOnClickListener(new DialogCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
