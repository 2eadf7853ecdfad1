package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import applock.AssistTipCloseListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class AppLockAssistTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_tip);

        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // set image
            int imgRes = intent.getIntExtra("intent_extra_tip_res", 0);
            // A resource id of 0 means no image was supplied, so the layout's default image stays.
            if (imgRes != 0) {
                ImageView tipView = (ImageView) findViewById(R.id.assist_tip_image);
                if (tipView != null) {
                    tipView.setImageResource(imgRes);
                }
            }

            // set title
            String title = intent.getStringExtra("intent_extra_tip_title");
            // An empty or missing title keeps the title bar's existing text.
            if (!TextUtils.isEmpty(title)) {
                CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
                if (titleBar != null) {
                    titleBar.setTitle(title);
                }
            }
        }

        // The button is bound whether or not an intent was present.
        View btn = findViewById(R.id.iknow);
        btn.setOnClickListener(new AssistTipCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
