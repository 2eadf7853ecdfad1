/*
 * About screen showing the plugin version, an optional international badge and three rows. The
 * rows share one click listener object, which calls back through the static methods. The contact
 * row opens a mail chooser with a preset subject and body.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import applock.AppLockConstants2;
import applock.AppVersionUtils;
import applock.ApplockAboutClickListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class ApplockAboutActivity extends BaseActivity {

    /**
     * Created at field initialisation with this activity, so it already exists when bindViews
     * attaches it to the rows.
     */
    private View.OnClickListener clickListener = new ApplockAboutClickListener(this);
    private TextView mVersionCode;

    public static void showPrivacyStatement(ApplockAboutActivity activity) {
        activity.openPrivacyStatement();
    }

    public static void showUsagePermission(ApplockAboutActivity activity) {
        activity.openUsagePermission();
    }

    public static void contactUs(ApplockAboutActivity activity) {
        activity.sendContactEmail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.privacy_statement).setOnClickListener(clickListener);
        findViewById(R.id.usage_permission).setOnClickListener(clickListener);
        findViewById(R.id.contact_us).setOnClickListener(clickListener);
        mVersionCode = (TextView) findViewById(R.id.version_code);
        // The version_fmt string is filled with the plugin version.
        String version =
                String.format(getString(R.string.version_fmt), AppVersionUtils.getPluginVersion());
        mVersionCode.setText(version);
        showInternationalBadge();
    }

    protected void showInternationalBadge() {
        // The badge is shown only when AppLockConstants2.enabled is set; otherwise the view keeps its
        // layout visibility.
        if (AppLockConstants2.enabled) {
            TextView textView = (TextView) findViewById(R.id.type_app);
            textView.setText(getResources().getString(R.string.app_international));
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void openPrivacyStatement() {
    }

    private void openUsagePermission() {
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the match to mail apps. The extra addresses go in CC,
     * and a chooser is shown. Any exception is swallowed, leaving the screen unchanged if nothing
     * can be started.
     */
    private void sendContactEmail() {
        try {
            Uri uri = Uri.parse("mailto:feedback@mail.example");
            String eMail[] = {"service@mail.example"};

            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(Intent.EXTRA_CC, eMail);
            it.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject));
            it.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.mail_template));
            startActivity(Intent.createChooser(it, getResources().getString(R.string.mail_select)));

        } catch (Exception e) {
        }

    }
}
