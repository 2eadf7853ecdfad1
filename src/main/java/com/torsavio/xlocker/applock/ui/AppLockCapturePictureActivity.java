/*
 * Hosts the list of captured pictures and routes title-bar and item actions to listener objects
 * created with this activity. Those listeners call back through the static invoke methods to open
 * the capture settings screen or show the delete-all confirmation, because the underlying methods
 * are private. The list view is destroyed in onDestroy after the superclass call.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import applock.CapturePictureDialogCancelListener;
import applock.CapturePictureItemClickListener;
import applock.CapturePictureMoreClickListener;
import applock.CommonDialog;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.applock.ui.view.CapturePictureListView;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class AppLockCapturePictureActivity extends BaseActivity {

    private CapturePictureListView listView;

    private View.OnClickListener settingClickListener = new CapturePictureMoreClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CapturePictureItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catpure_picture);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        // Replaces the title bar's setting icon with a "more" icon, and
        // CapturePictureMoreClickListener handles its click.
        titleBar.setSettingImg(R.drawable.common_title_bar_more);
        titleBar.setOnSettingListener(settingClickListener);

        listView = (CapturePictureListView) findViewById(R.id.capture_pic_list_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listView is assigned only in onCreate, so this depends on the layout containing
        // capture_pic_list_view.
        listView.destroy();
    }

    private void openSettings() {
        Intent intent = new Intent(this, AppLockCaptureSettingsActivity.class);
        startActivity(intent);
    }

    private void showDeleteAllDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContentText(R.string.capture_pic_delete_all_tip);
        // Only the positive button gets a listener here. CapturePictureDialogCancelListener
        // receives both the activity and the dialog.
        dialog.setPositiveListener(new CapturePictureDialogCancelListener(this, dialog));
        dialog.show();
    }

    public static AdapterView.OnItemClickListener getItemClickListener(AppLockCapturePictureActivity activity) {
        return activity.itemClickListener;
    }

    public static void invokeDeleteAllDialog(AppLockCapturePictureActivity activity) {
        activity.showDeleteAllDialog();
    }

    public static void invokeOpenSettings(AppLockCapturePictureActivity activity) {
        activity.openSettings();
    }
}
