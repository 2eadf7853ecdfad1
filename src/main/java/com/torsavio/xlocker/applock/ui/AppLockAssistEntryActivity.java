/*
 * Shows a list of assist items through AssistItemAdapter after asking AssistManager to refresh,
 * and reports item value 66 on creation. The launch extras decide what the back key does: when
 * act_from is 1, pressing back sends a lock command for the act_pkg package and finishes. The
 * click listener is created with this activity and handed out through a static getter.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import applock.AppLockManager2;
import applock.AssistItemAdapter;
import applock.AssistItemClickListener;
import applock.AssistManager;
import applock.ReportFacade;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class AppLockAssistEntryActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static final String logTag = AppLockAssistEntryActivity.class.getSimpleName();

    private AssistItemAdapter adapter;
    private ListView listView;

    private String pkgName = "";
    private int fromType;

    private android.view.View.OnClickListener clickListener = new AssistItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_entry);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves fromType at 0, which turns off the lock-on-back branch.
            // pkgName becomes null if act_pkg is absent.
            fromType = intent.getIntExtra("act_from", 0);
            pkgName = intent.getStringExtra("act_pkg");
        }

        AssistManager.getInstance().refresh();

        initViews();

        ReportFacade.reportItemValue(66, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifying on each resume redraws the rows from the adapter's current data whenever the
        // activity comes back to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromType == 1) {
                // After finish, the key event still goes on to the superclass handler below.
                AppLockManager2.sendLockCommand(pkgName);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);

        adapter = new AssistItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setClickable(false);
        adapter.notifyDataSetChanged();
    }

    public static View.OnClickListener getClickListener(AppLockAssistEntryActivity activity) {
        return activity.clickListener;
    }
}
