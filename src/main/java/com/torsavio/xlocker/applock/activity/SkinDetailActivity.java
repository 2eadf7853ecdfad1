/*
 * Shows one skin passed in the intent as a PluginInfo, with a preview image and a single button
 * whose text and click action follow a status code held in DownloadController. onCreate derives
 * the download file path and task id, picks the preview source and sets the starting status. It
 * also registers a download broadcast receiver, which onDestroy removes. The static accessors
 * expose private state to other classes, and the listeners and receiver created here are handed
 * this activity.
 */
package com.torsavio.xlocker.applock.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import applock.AppLockPrefs;
import applock.FileUtils;
import applock.PluginFileNames;
import applock.PluginInfo;
import applock.SkinDetailDownloadCallback;
import applock.SkinDetailListener;
import applock.SkinDownloadReceiver;
import applock.SkinImageLoadListener;
import applock.SkinManager;
import applock.SkinPaths;
import applock.ViewRef;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

/**
 * 皮肤详情：大图预览，下载或应用皮肤。内置皮肤(类型21/22)无需下载。
 */
public class SkinDetailActivity extends Activity {
    private PluginInfo skinInfo;
    private String filePath;
    private int skinHashCode;
    private ImageView blurImage;
    private DownloadController downloadController;
    private BroadcastReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_detail_layout);
        skinInfo = (PluginInfo) getIntent().getSerializableExtra("skin_detail_info");
        // Without skin info the activity closes before any view or receiver is set up; the null
        // check in onDestroy covers this case.
        if (skinInfo == null) {
            finish();
            return;
        }
        // Same file and task id as SkinDetailDownloadCallback's download.
        filePath = SkinPaths.getThemeDir() + "/"
                + PluginFileNames.getDefaultJarName(skinInfo.plugin + AppLockPrefs.getOtherSkinSuffix());
        // Task id built from the backup URL and the file path, and read back through
        // readSkinHashCode.
        skinHashCode = new DownloadTaskInfo(skinInfo.apkUrlBackup, filePath).getTaskId();

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(skinInfo.title);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView detailImage = (ImageView) findViewById(R.id.skin_detail_img);
        blurImage = (ImageView) findViewById(R.id.skin_detail_blur);
        boolean builtIn = skinInfo.type == 21 || skinInfo.type == 22;
        // These skins show a bundled drawable, the number one for 22 and the pattern one for 21,
        // and hide the blur view.
        if (builtIn) {
            blurImage.setVisibility(View.GONE);
            detailImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    skinInfo.type == 22 ? R.drawable.skin_number_def : R.drawable.skin_pattern_def));
        } else if (!TextUtils.isEmpty(skinInfo.bigImage)) {
            // new Handler() binds to the main looper, since onCreate runs on the UI thread.
            SkinManager.getInstance().loadSkinDetail(new Handler(), skinInfo.bigImage, "detail",
                    new ViewRef(detailImage), new SkinImageLoadListener(this));
        }

        downloadController = new DownloadController((Button) findViewById(R.id.skin_detail_button),
                new SkinDetailDownloadCallback(this));
        String skinName = skinInfo.plugin + AppLockPrefs.getSkinSuffix();
        // Checked first, so the current skin shows as applied (5) even if its file exists.
        if (skinName.equals(AppLockPrefs.getSkinNameWithSuffix())) {
            downloadController.updateProgress(5, 100);
        } else if (builtIn || FileUtils.isFilePath(filePath)) {
            // Built-in skins need no file; any other skin can be applied (3) when
            // FileUtils.isFilePath accepts its path.
            downloadController.updateProgress(3, 100);
        } else {
            downloadController.updateProgress(0, 0);
        }

        downloadReceiver = new SkinDownloadReceiver(this);
        // Listens for download broadcasts on this action until onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter("Action_Download.com.mars.xlocker"));
    }

    @Override
    protected void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    /**
     * These static accessors take the activity as an argument and expose its private fields to
     * other classes.
     */
    public static PluginInfo getSkinInfo(SkinDetailActivity activity) {
        return activity.skinInfo;
    }

    public static void setDownloadEnabled(SkinDetailActivity activity, boolean enabled) {
        // Goes straight to the button and leaves the controller's status as it is.
        activity.downloadController.button.setEnabled(enabled);
    }

    public static int readSkinHashCode(SkinDetailActivity activity) {
        return activity.skinHashCode;
    }

    public static String getFilePath(SkinDetailActivity activity) {
        return activity.filePath;
    }

    public static DownloadController getDownloadController(SkinDetailActivity activity) {
        return activity.downloadController;
    }

    public static View getBlurImage(SkinDetailActivity activity) {
        return activity.blurImage;
    }

    /**
     * 下载/应用按钮。状态 0 未下载，1 下载中，3 可应用，5 使用中。
     */
    public static class DownloadController implements View.OnClickListener {
        final Button button;
        final SkinDetailListener listener;
        int status;

        DownloadController(Button button, SkinDetailListener listener) {
            this.button = button;
            this.listener = listener;
            // The controller handles the button's clicks from construction on.
            button.setOnClickListener(this);
        }

        /**
         * Only status 1 uses percent; any status other than 0, 1, 3 and 5 is stored but leaves the
         * button text unchanged.
         */
        public void updateProgress(int status, int percent) {
            this.status = status;
            if (status == 0) {
                button.setText(R.string.skin_start_download);
            } else if (status == 1) {
                button.setText(button.getContext().getString(R.string.skin_detail_downloading, percent));
            } else if (status == 3) {
                button.setText(R.string.skin_detail_apply);
            } else if (status == 5) {
                button.setText(R.string.skin_detail_applied);
            }
        }

        @Override
        public void onClick(View v) {
            // Status 0 disables the button, so a second tap cannot start another download;
            // setDownloadEnabled turns it back on.
            if (status == 0) {
                button.setEnabled(false);
                listener.startSkinDownload();
            } else if (status == 3) {
                listener.applySkin();
                updateProgress(5, 100);
            }
        }
    }
}
