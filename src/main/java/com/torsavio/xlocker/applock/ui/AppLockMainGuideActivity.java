package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;

import applock.MainGuideCloseListener;
import applock.MainGuideEntryListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

/**
 * First-run guide. Its enter button goes on to the password gate, its close button only closes
 * the guide.
 */
public class AppLockMainGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_guide);
        findViewById(R.id.main_guide_enter).setOnClickListener(new MainGuideEntryListener(this));
        findViewById(R.id.main_guide_close).setOnClickListener(new MainGuideCloseListener(this));
    }
}
