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
        // Download is re-enabled even without skin info. The report id and name are stored only
        // when skin info exists.
        SkinDetailActivity.setDownloadEnabled(activity, true);
        if(SkinDetailActivity.getSkinInfo(activity) != null) {
            LockSettings2.setSkinReportId(SkinDetailActivity.getSkinInfo(activity).reportId);
            LockSettings2.setSkinName(SkinDetailActivity.getSkinInfo(activity).plugin);
            StatsReporter.reportAltItemValue(7, SkinDetailActivity.getSkinInfo(activity).reportId);
        }
    }

    @Override
    public void startSkinDownload() {
        // Downloads use apkUrlBackup only. Without a backup URL, neither the task nor the stat
        // happens.
        if(SkinDetailActivity.getSkinInfo(this.activity) != null && !TextUtils.isEmpty(SkinDetailActivity.getSkinInfo(this.activity).apkUrlBackup)) {
            // The file name comes from the plugin name plus the other-skin suffix and is placed in
            // the theme directory.
            String skinName = NameCodec.getDefaultJarName(SkinDetailActivity.getSkinInfo(this.activity).plugin + LockSettings2.getOtherSkinSuffix());
            String skinPath = DataDirectory.getThemeDir() + "/" + skinName;
            // An existing file skips the task, but the stat is still reported.
            if(!StoragePaths.isFilePath(skinPath)) {
                DownloadManager.getInstance().addTask(new DownloadTaskInfo(SkinDetailActivity.getSkinInfo(this.activity).apkUrlBackup, skinPath));
            }

            StatsReporter.reportItemValue(75, 1);
        }
    }
}
