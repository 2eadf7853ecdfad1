/*
 * Shows a transparent dialog for managing the app's space, whose middle button runs clearAppData
 * through a listener. clearAppData stops the guard service and tells the UI process to exit. It
 * then deletes the databases, shared preferences (except applock_domain.xml), WebView data, cache
 * and files directories, and ends the process. deleteContentsExcept empties one directory while
 * keeping a single named entry.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import applock.AppContext;
import applock.FileDeleter;
import applock.BroadcastHelper;
import applock.ManageSpaceClearDataListener;
import applock.SystemUtils;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.service.AppLockGuardService;
import com.torsavio.xlocker.ui.common.other.CommonDialogActivity;

import java.io.File;
import java.io.IOException;

public class ManageSpaceActivity extends CommonDialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window background and feature requests come before super.onCreate, because
        // requestWindowFeature must run before any content is set.
        getWindow().setBackgroundDrawableResource(R.color.common_transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTitle(R.string.manage_space_title);
        setContentText(R.string.manage_space_des);
        getDialogRoot().setBackgroundColor(getResources().getColor(R.color.common_transparent));
        this.middleButton.setOnClickListener(new ManageSpaceClearDataListener(this));
    }

    public void clearAppData() {
        // The data directory is taken as the parent of filesDir. If it is null or missing, nothing
        // is stopped or deleted and the process keeps running.
        File dataDir = AppContext.getAppContext().getFilesDir().getParentFile();
        if (dataDir != null && dataDir.exists()) {
            stopService(new Intent(AppContext.getContext(), AppLockGuardService.class));
            Intent intent = new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_EXIT_UI_PROCESS");
            // The broadcast carries this process's pid so the receiver can tell which process sent
            // it.
            intent.putExtra("extra_p", SystemUtils.getMyPid());
            BroadcastHelper.sendGlobalBroadcast(intent);
            try {
                File dbs = new File(dataDir.getAbsolutePath() + File.separator + "databases");
                if (dbs.exists() && dbs.isDirectory()) {
                    FileDeleter.deleteDirectory(dbs);
                }
                File oldDir = new File(dataDir.getAbsolutePath() + File.separator + "shared_prefs");
                if (oldDir.exists() && oldDir.isDirectory()) {
                    // Only the top-level entry named exactly applock_domain.xml survives; every
                    // other preference file is removed.
                    deleteContentsExcept(oldDir, "applock_domain.xml");
                }
                File webviewPath = new File(dataDir.getAbsolutePath() + File.separator + "app_webview");
                if (webviewPath.exists() && webviewPath.isDirectory()) {
                    FileDeleter.deleteDirectory(webviewPath);
                }
                // Cache and files are deleted without an existence check, unlike the three
                // directories above.
                FileDeleter.deleteDirectory(AppContext.getAppContext().getCacheDir());
                FileDeleter.deleteDirectory(AppContext.getAppContext().getFilesDir());
                // The process ends whether deletion succeeded or threw, so a failed step still
                // terminates the process and skips any later deletions.
                System.exit(0);
            } catch (Exception e) {
                System.exit(0);
            }
        }
    }

    /**
     * Deletes every direct child of dir whose name is not except. It throws
     * IllegalArgumentException if dir is missing or is not a directory, and IOException if listing
     * fails. A failed delete does not stop the loop; after every entry has been tried, only the
     * last IOException is rethrown.
     */
    public static void deleteContentsExcept(File dir, String except) throws IOException {
        if (!dir.exists()) {
            throw new IllegalArgumentException(dir + " does not exist");
        } else if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                throw new IOException("Failed to list contents of " + dir);
            }
            IOException exception = null;
            for (File file : files) {
                try {
                    if (!file.getName().equals(except)) {
                        FileDeleter.forceDelete(file);
                    }
                } catch (IOException ioe) {
                    exception = ioe;
                }
            }
            if (exception != null) {
                throw exception;
            }
        } else {
            throw new IllegalArgumentException(dir + " is not a directory");
        }
    }
}
