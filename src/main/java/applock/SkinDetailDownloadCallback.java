/*
 * Skin detail listener for SkinDetailActivity with two actions. applySkin re-enables downloading
 * and, when skin info is present, stores the skin's report id and plugin name in preferences and
 * reports event 7. startSkinDownload queues the skin's backup APK URL with DownloadManager when
 * that URL is non-empty.
 */
package applock;

import android.text.TextUtils;

import com.torsavio.xlocker.applock.activity.SkinDetailActivity;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;

public class SkinDetailDownloadCallback implements SkinDetailListener {
    final SkinDetailActivity activity;

    public SkinDetailDownloadCallback(SkinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applySkin() {
        SkinDetailActivity.setDownloadEnabled(activity, true);
        if(SkinDetailActivity.getSkinInfo(activity) != null) {
            AppLockPrefs.setSkinReportId(SkinDetailActivity.getSkinInfo(activity).reportId);
            AppLockPrefs.setSkinName(SkinDetailActivity.getSkinInfo(activity).plugin);
            ReportFacade.reportAltItemValue(7, SkinDetailActivity.getSkinInfo(activity).reportId);
        }
    }

    @Override
    public void startSkinDownload() {
        if(SkinDetailActivity.getSkinInfo(this.activity) != null && !TextUtils.isEmpty(SkinDetailActivity.getSkinInfo(this.activity).apkUrlBackup)) {
            // The file name is the default jar name for the plugin name with the other-skin suffix
            // appended, placed inside the theme directory.
            String skinName = PluginFileNames.getDefaultJarName(SkinDetailActivity.getSkinInfo(this.activity).plugin + AppLockPrefs.getOtherSkinSuffix());
            String skinPath = SkinPaths.getThemeDir() + "/" + skinName;
            // A task is added only when no file exists at that path, so a skin already on disk is
            // not fetched again. The report of item 75 happens either way.
            if(!FileUtils.isFilePath(skinPath)) {
                DownloadManager.getInstance().addTask(new DownloadTaskInfo(SkinDetailActivity.getSkinInfo(this.activity).apkUrlBackup, skinPath));
            }

            ReportFacade.reportItemValue(75, 1);
        }
    }
}
