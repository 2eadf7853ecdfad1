package com.torsavio.xlocker.applock.ui.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import applock.BaseActivityExitReceiver;

/**
 * Base of the UI process screens. Each one closes on the local "prepare exit UI process"
 * broadcast that ExitReceiver sends.
 */
public abstract class BaseActivity extends Activity {
    private BaseActivityExitReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new BaseActivityExitReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver,
                new IntentFilter("com.torsavio.xlocker.action.ACTION_PREPARE_EXIT_UI_PROCESS"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        }
    }
}
