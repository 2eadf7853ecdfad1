/*
 * React module that lets JavaScript queue, pause, resume and cancel downloads through the shared
 * DownloadManager, and look up theme downloads through ThemeCopyCache. Each download is identified
 * by the task id that DownloadTaskInfo derives. taskMap links that id to its target path,
 * progressMap is keyed the same way, and cancel and stop clear both maps. Progress broadcasts go
 * to a DownloadProgressReceiver that is built with this module, registered by onCreate and removed
 * by onDestroy. Theme calls pass the promise into callback objects that are also built with this
 * module.
 */
package com.torsavio.xlocker.applock.react.modules.downloadModule;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import applock.DownloadManager;
import applock.DownloadProgressReceiver;
import applock.DownloadResultCallback;
import applock.DownloadStartCallback;
import applock.ThemeCopyCache;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownLoadModule extends ReactContextBaseJavaModule {

    /**
     * Status codes for a download task, running from -1 for no information up to 3 for complete.
     */
    public static final int STATUS_INFO_EMPTY = -1;
    public static final int STATUS_START = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_COMPLETE = 3;
    private final String moduleName = "DownLoadModule";

    public Map taskMap = new ConcurrentHashMap<>();
    /**
     * Keyed by task id like taskMap; entries are removed here on cancel and cleared on stop.
     */
    public Map<Integer, Integer> progressMap = new ConcurrentHashMap<>();

    /**
     * Result codes chained by +1: success 0, network error 1, MD5 error 2, file copy error 3.
     */
    private final int succeedCode = 0;
    private final int errorCodeNet = succeedCode + 1;
    private final int errorCodeMd5 = errorCodeNet + 1;
    private final int copyFileErrorCode = errorCodeMd5 + 1;

    public ReactContext reactContext;

    public DownLoadModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    private BroadcastReceiver mProgressReceiver;

    @Override
    public String getName() {
        return moduleName;
    }

    @ReactMethod
    public void offer(String url, String targetPath, Promise promise) {
        DownloadTaskInfo taskInfo = new DownloadTaskInfo(url, targetPath);
        DownloadManager.getInstance().addTask(taskInfo);
        // Only the first offer for a task id records its path; a repeat offer keeps the earlier
        // target path but still adds the task to the manager again.
        if (taskMap.get(taskInfo.getTaskId()) == null) {
            taskMap.put(taskInfo.getTaskId(), targetPath);
        }
        // The promise resolves with the task id once addTask returns, not when the download
        // finishes.
        promise.resolve(taskInfo.getTaskId());
    }

    @ReactMethod
    public void getTaskId(String url, Promise promise) {
        // Builds a task info with no target path only to read the id it derives from the url.
        DownloadTaskInfo taskInfo = new DownloadTaskInfo(url, null);
        promise.resolve(taskInfo.getTaskId());
    }

    @ReactMethod
    public void cancel(int id) {
        // Cancels in the manager first, then drops the task's entries from both maps.
        DownloadManager.getInstance().cancel(id);
        taskMap.remove(id);
        progressMap.remove(id);
    }

    @ReactMethod
    public void pause(int id) {

        DownloadManager.getInstance().pause(id);
    }

    @ReactMethod
    public void resume(int id) {

        DownloadManager.getInstance().resume(id);
    }

    @ReactMethod
    public void restartAll() {
        DownloadManager.getInstance().resumeAll();
    }

    @ReactMethod
    public void pauseAll() {
        DownloadManager.getInstance().pauseAll();
    }

    @ReactMethod
    public void stop() {
        // Shuts the manager down and forgets all tracked tasks and progress.
        DownloadManager.getInstance().shutdown();
        taskMap.clear();
        progressMap.clear();
    }

    @ReactMethod
    public void isRunningTask(int id, Promise promise) {

        promise.resolve(DownloadManager.getInstance().isRunning(id));
    }

    @ReactMethod
    public void isPauseTask(int id, Promise promise) {

        promise.resolve(DownloadManager.getInstance().isPaused(id));
    }

    @ReactMethod
    public void onCreate() {
        // The receiver is created and registered once; onDestroy unregisters it.
        if (mProgressReceiver != null) {
            return;
        }
        mProgressReceiver = new DownloadProgressReceiver(this, null);

        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("Action_Download.com.mars.xlocker");
        reactContext.registerReceiver(mProgressReceiver, filter);

    }

    @ReactMethod
    public void onDestroy() {
        if (mProgressReceiver != null) {
            // Nulling the field lets a later onCreate register a fresh receiver.
            reactContext.unregisterReceiver(mProgressReceiver);
            mProgressReceiver = null;
        }
    }

    @ReactMethod
    public void downLoadTheme(float themeId, Promise promise) {
        // The float id from JavaScript is truncated to long before the lookup, so 42.0 becomes 42.
        ThemeCopyCache.getInstance().getAsync((long) themeId, true, false, new DownloadStartCallback(this, promise));
    }

    @ReactMethod
    public void getThemeState(float themeId, Promise promise) {
        // Same lookup with the same flags as downLoadTheme; only the callback that receives the
        // promise differs.
        ThemeCopyCache.getInstance().getAsync((long) themeId, true, false, new DownloadResultCallback(this, promise));
    }
}
