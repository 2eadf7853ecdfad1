/*
 * Turns download broadcasts into progress updates for SkinDetailActivity. Result code 200 carries
 * a ProgressInfo and moves the download controller to status 1, 3 or 5 with a percentage. Codes 1
 * and 11 carry a DownloadTaskInfo; they reset the controller to 0 and show a download error toast.
 * Each update is matched to this skin through the activity's skin hash code, so broadcasts for
 * other downloads are ignored.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.SkinDetailActivity;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

public class SkinDownloadReceiver extends BroadcastReceiver {
    final SkinDetailActivity activity;

    public SkinDownloadReceiver(SkinDetailActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if("Action_Download.com.mars.xlocker".equals(intent.getAction())) {
            int resultCode = intent.getIntExtra("RESULT_DOWNLOAD_CODE", 0);
            int progress;
            if(resultCode == 200) {
                ProgressInfo info = (ProgressInfo)intent.getParcelableExtra("UPDATE_DOWNLOAD_INFO");
                // The ProgressInfo's status field is compared with the skin hash code to tell
                // which download the update belongs to.
                if(info != null && SkinDetailActivity.getSkinInfo(this.activity) != null && SkinDetailActivity.readSkinHashCode(this.activity) == info.status) {
                    progress = 0;
                    if(info.lastBytes > 0L) {
                        // The percentage is 100 * totalBytes / lastBytes, computed in long and
                        // then narrowed to int. For example, totalBytes 512 and lastBytes 2048
                        // give 25. A zero or negative lastBytes leaves progress at 0, which avoids
                        // a division by zero.
                        progress = (int)(100L * info.totalBytes / info.lastBytes);
                    }

                    int status = 1;
                    // Equal, positive byte counts mean the download is complete: status 3 with 100
                    // percent. The status becomes 5 when the preference skin name equals this
                    // skin's plugin name plus the skin suffix and the activity's file exists.
                    if(info.totalBytes == info.lastBytes && info.lastBytes > 0L) {
                        status = 3;
                        progress = 100;
                        String skinName = AppLockPrefs.getSkinNameWithSuffix();
                        if(SkinDetailActivity.getSkinInfo(this.activity) != null && skinName.equals(SkinDetailActivity.getSkinInfo(this.activity).plugin + AppLockPrefs.getSkinSuffix()) && FileUtils.isFilePath(SkinDetailActivity.getFilePath(this.activity))) {
                            status = 5;
                        }

                        // Downloading is re-enabled only once a download completes.
                        SkinDetailActivity.setDownloadEnabled(this.activity, true);
                    }

                    if(SkinDetailActivity.getDownloadController(this.activity) != null) {
                        SkinDetailActivity.getDownloadController(this.activity).updateProgress(status, progress);
                    }
                }
            } else if(resultCode == 1 || resultCode == 11) {
                DownloadTaskInfo info = (DownloadTaskInfo)intent.getParcelableExtra("UPDATE_DOWNLOAD_INFO");
                // Failures are matched on task id against the skin hash code. A match resets the
                // controller to status 0 and 0 percent.
                if(info != null && info.getTaskId() == SkinDetailActivity.readSkinHashCode(this.activity)) {
                    if(SkinDetailActivity.getDownloadController(this.activity) != null) {
                        SkinDetailActivity.getDownloadController(this.activity).updateProgress(0, 0);
                    }

                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity.getApplicationContext(), AppContext.getContext().getString(R.string.mobile_download_error_toast), 0).show();
                }
            }
        }

    }
}
