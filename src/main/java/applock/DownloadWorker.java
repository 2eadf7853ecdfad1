/*
 * Downloads one task's URL into a ".bak" file beside the target path, keeps the expected length
 * and bytes written in side files through ProgressFiles, and renames the ".bak" file onto the
 * target once the written count reaches the expected length. run loads saved counters, opens a
 * connection (optional proxy, manual 301/302 redirects), and writes the body in chunks until the
 * stream ends or shouldStop fires. finish then picks completion, pause or failure. Pause and
 * cancel are atomic flags set by DownloadManager from other threads and polled on each chunk.
 * Outcomes go back to the manager, and a pass that reaches the end calls removeCompleted so
 * pending work can start.
 */
package applock;

import android.content.Context;
import android.net.Uri;

import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadWorker implements Runnable {
    private static final String		USE_AGENT_PROPERTY		= "NetFox";

    private static final int		BUFFER_SIZE				= 1024 * 50;

    private static final int		SMALL_BUFFER_SIZE		= 1024;

    private static final int		CONNECTION_TIMEOUT		= 10 * 1000;

    private static final int		READ_TIMEOUT			= 5 * 1000;

    private static final String		BAK_SUFFIX				= ".bak";

    private DownloadTaskInfo		taskInfo;

    private ProgressInfo			progress;

    private RandomAccessFile		tempFileAccess;

    private DownloadManager			manager;					// 下载任务管理者

    /**
     * Atomic so flags set from the manager's thread are seen by the executor thread running this
     * worker.
     */
    private AtomicBoolean			paused					= new AtomicBoolean();

    private AtomicBoolean			cancelled				= new AtomicBoolean();

    private int						taskId;

    private File					tempFile;					// 保存下载的数据

    /**
     * Only the first run clears leftover files for the path; runs after a resume keep them.
     */
    private boolean					firstRun;

    private Context					context;

    public DownloadWorker(Context context, DownloadTaskInfo task, DownloadManager manager) {
        this.taskInfo = task;
        this.manager = manager;
        this.taskId = taskInfo.getId();
        progress = new ProgressInfo();
        // 当前进度信息
        progress.status = taskId;
        this.context = context;
        this.firstRun = true;
    }

    public void run() {
        // 这里添加判断，以及进行清除已下载的文件
        if (firstRun && taskInfo != null) {
            firstRun = false;
            cleanup();
        }

        // Resets both flags and reloads the saved counters, so each run starts unpaused from the
        // saved state.
        loadProgress();

        if (paused.get()) {
            return;
        }

        // A null connection (open failure, I/O error or non-2xx status) is reported as code 1 and,
        // unless paused, the files are deleted.
        HttpURLConnection connection = connect();
        if (connection == null) {
            manager.onFailed(taskInfo, 1);
            cleanup();
            return;
        }

        InputStream input = null;
        try {
            prepareFile(connection);
            input = connection.getInputStream();

            // Expected lengths under 153600 bytes (150 KB), including -1 for unknown, use the
            // 51200-byte buffer; larger ones read 1024 bytes at a time.
            byte[] datas = (progress.lastBytes < SMALL_BUFFER_SIZE * 150) ? new byte[BUFFER_SIZE]
                    : new byte[SMALL_BUFFER_SIZE];
            long current = 0;
            int len = 0;

            // Saved progress with no open file (prepareFile failed) is reported as code 6.
            if ((progress.downloadedBytes > 0) && tempFileAccess == null) {
                manager.onFailed(taskInfo, 6);
                cleanup();
                return;
            }
            // Each pass writes from offset 0, overwriting the temp file from its start.
            tempFileAccess.seek(0);
            // The loop ends when read returns -1 at end of stream or when pause, cancel or a
            // closed file is seen.
            while ((len = input.read(datas)) > 0 && !shouldStop()) {
                tempFileAccess.write(datas, 0, len);

                current += len;

                // Both counters keep the larger of the saved value and this pass's count; with
                // 40000 saved and 10000 written so far, both stay 40000. Here totalBytes is bytes
                // downloaded and lastBytes is the expected length.
                progress.downloadedBytes = progress.downloadedBytes > current ? progress.downloadedBytes : current;
                progress.totalBytes = progress.totalBytes > current ? progress.totalBytes : current;

                // The .cfg file is updated only while this pass is at the highest count seen.
                if (current == progress.totalBytes) {
                    ProgressFiles.saveProgress(taskInfo.getFilePath(), progress.totalBytes);
                }

                notifyProgress();

                // Stops once the written count reaches the known expected length, e.g. lastBytes
                // 1000 breaks right after byte 1000 is written.
                if (progress.lastBytes >= 0
                        && (progress.totalBytes == progress.lastBytes || progress.totalBytes > progress.lastBytes)) {
                    break;
                }
            }
            // With unknown length (-1) and a stream that ended without a stop, the written count
            // becomes the expected length, so finish treats it as complete.
            if (progress.lastBytes < 0 && !shouldStop()) {
                progress.lastBytes = progress.totalBytes;
            }
            finish();
        } catch (SocketException e) {
            e.printStackTrace();
            manager.onFailed(taskInfo, 11);
            cleanup();
        } catch (IOException e) {
            e.printStackTrace();
            manager.onFailed(taskInfo, 3);
            cleanup();
        } catch (Exception e) {
            manager.onFailed(taskInfo, 11);
            cleanup();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

            try {
                if (tempFileAccess != null) {
                    tempFileAccess.close();
                    // Clearing the field makes prepareFile reopen the temp file on the next run.
                    tempFileAccess = null;
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached after normal and caught-exception paths, but not after the early returns above.
        manager.removeCompleted(taskId);
    }

    /**
     * Returning from finally is what hands back null; a status is rejected unless its text starts
     * with "2", so 206 passes and 304 fails.
     */
    private HttpURLConnection connect() {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(taskInfo.getUrl());
            // This 5-second read timeout replaces the 10 seconds set in openConnection.
            connection.setReadTimeout(READ_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
            cleanup();
        } finally {
            if (connection == null) {
                return null;
            }
            int responseCode;
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
                connection.disconnect();
                return null;
            }
            // 只接受2xx响应
            if (!String.valueOf(responseCode).startsWith("2")) {
                connection.disconnect();
                return null;
            }
        }

        return connection;
    }

    private boolean shouldStop() {
        return paused.get() || cancelled.get() || tempFileAccess == null;
    }

    /**
     * Records the expected length in progress and the .totle file, then opens the temp file. An
     * IOException here is reported as code 3 and leaves the file unopened, which run later sees.
     */
    private void prepareFile(HttpURLConnection connection) {

        try {
            long resourseLength = -1;
            // For a header like "bytes 0-99/1000" the text after "/" gives 1000; otherwise
            // Content-Length is used, which is -1 when unknown.
            String range = connection.getHeaderField("content-range");
            if (range != null) {
                resourseLength = Long.valueOf(
                        range.substring(range.indexOf("/") + 1, range.length())).longValue();
            } else {
                resourseLength = connection.getContentLength();
            }
            // 保存总大小
            ProgressFiles.saveTotal(taskInfo.getFilePath(), resourseLength);
            progress.lastBytes = resourseLength;

            // This system property turns off HttpURLConnection keep-alive for the whole process,
            // affecting later connections, not the one already open.
            System.setProperty("http.keepAlive", "false");

            if (tempFile == null) {
                tempFile = new File(taskInfo.getFilePath() + BAK_SUFFIX);
            }

            if (tempFileAccess == null) {
                // "rws" mode syncs content and metadata to storage on every write.
                tempFileAccess = new RandomAccessFile(tempFile, "rws");
            }

            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
        } catch (IOException e) {
            manager.onFailed(taskInfo, 3);
            cleanup();
        }
    }

    /**
     * Example: expected 1000 and paused at 400, so markPaused keeps the files, and since 400 is
     * not above 1000 onFailed gets code 6. cleanup then deletes nothing because the worker is
     * paused.
     */
    private void finish() {
        if (progress.totalBytes == progress.lastBytes) {
            // 下载完成，改名
            moveToTarget();
            manager.onTaskFinished(taskId, progress);
        } else {
            // 1.暂停了，再次断点续传
            // 2.如果被取消，则清空进度文件
            if (paused.get() && !cancelled.get()) {
                manager.markPaused(taskId);
            } else {
                ProgressFiles.deleteAll(taskInfo.getFilePath());
            }

            if (progress.lastBytes >= 0 && progress.totalBytes > progress.lastBytes) {
                manager.onTaskFinished(taskId, progress);
            } else {
                // 下载失败 需要删除
                manager.onFailed(taskInfo, 6);
                cleanup();
            }
        }
    }

    /**
     * The request is sent by getResponseCode below; connect's later call reuses that status. Only
     * 301 and 302 are followed, each by a fresh recursive call to the Location URL. Other redirect
     * codes come back as-is and fail connect's 2xx check.
     */
    private HttpURLConnection openConnection(final String url) throws IOException {
        HttpURLConnection conn = null;
        URL urlObj = new URL(url);

        // Direct connection when NetworkUtils reports type 1 or no proxy in use; otherwise an HTTP
        // proxy is built.
        if (NetworkUtils.getNetworkType(context) == 1 || !NetworkUtils.isUsingProxy(context)) {
            // 不使用代理
            conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(CONNECTION_TIMEOUT);
        } else {
            Proxy p = null;

            if (NetworkUtils.getNetworkType(context) == 2) {
                String hostName = android.net.Proxy.getDefaultHost();
                int portNum = android.net.Proxy.getDefaultPort();

                p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostName, portNum));
            } else {
                // Host falls back from the context proxy to the default proxy to the URL's host;
                // port follows the same order.
                String hostName = android.net.Proxy.getHost(context);
                int portNum = android.net.Proxy.getPort(context);

                if (hostName == null) {
                    hostName = android.net.Proxy.getDefaultHost();
                }
                Uri url2 = Uri.parse(url);
                if (hostName == null) {
                    hostName = url2.getHost();
                }
                if (portNum == -1) {
                    portNum = android.net.Proxy.getDefaultPort();
                }
                if (portNum == -1) {
                    portNum = url2.getPort();
                }

                p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostName, portNum));
            }
            conn = (HttpURLConnection) urlObj.openConnection(p);
            conn.setRequestProperty("User-Agent", USE_AGENT_PROPERTY);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);

            conn.setChunkedStreamingMode(40 * 1024);
        }

        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("User-Agent", USE_AGENT_PROPERTY);
        conn.setDoInput(true);

        int responseCode = conn.getResponseCode();
        if (responseCode == 302 || responseCode == 301) {
            String location = conn.getHeaderField("location");
            conn.disconnect();
            return openConnection(location);
        }

        return conn;
    }

    /**
     * Deletes any existing target and both side files, then renames the temp file into place.
     */
    public void moveToTarget() {
        File destFile = new File(taskInfo.getFilePath());
        if (destFile.exists()) {
            destFile.delete();
        }
        ProgressFiles.deleteProgressFiles(taskInfo.getFilePath());
        tempFile.renameTo(destFile);
    }

    /**
     * cancel, pause and resume only set flags; run reacts at its next loop check, and loadProgress
     * clears them at the start of each run.
     */
    public void cancel() {
        cancelled.set(true);
    }

    public void pause() {
        paused.set(true);
    }

    public void resume() {
        paused.set(false);
    }

    private void loadProgress() {
        paused.set(false);
        cancelled.set(false);

        // Missing side files read as 0, so a fresh task starts with 0 written and 0 expected.
        progress.totalBytes = ProgressFiles.loadProgress(taskInfo.getFilePath());
        progress.lastBytes = ProgressFiles.loadTotal(taskInfo.getFilePath());
        progress.downloadedBytes = progress.totalBytes;

        notifyProgress();
    }

    /**
     * Deletes target, temp and side files unless paused and not cancelled; paused alone keeps
     * them, paused plus cancelled deletes them.
     */
    private void cleanup() {
        if (!paused.get() || cancelled.get()) {
            ProgressFiles.deleteAll(taskInfo.getFilePath());
        }
    }

    public void notifyProgress() {
        manager.onProgress(progress);
    }

    public int getId() {
        return taskId;
    }

}
