/*
 * Downloads a URL to a file, or fetches a response body by GET or POST, on a shared thread pool,
 * and reports the outcome as a ResponseData with a numeric code. request stores the caller's
 * callback under the URL and starts a RequestTask on the static executor, while sendRequest does
 * the blocking HTTP work with a fresh client for each call. Running downloads are tracked in
 * runningTasks, keyed by URL and guarded by the instance monitor. An entry appears once the server
 * answers 200 or 206, cancel removes it, and the copy loop checks it between reads. Once a request
 * is attempted, the finally block clears the entry and closes the file, the streams and the
 * connection manager.
 */
package applock;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.torsavio.xlocker.applock.net.ResponseData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Instances share the static executor, while each keeps its own callback map and running-download
 * table.
 */
public class AjaxClient {
    private static final int corePoolSize;
    private static final BlockingQueue<Runnable> taskQueue;
    private static final ThreadFactory threadFactory;
    /**
     * Public, so other code can submit work to the same pool; request uses it on API 11 and later.
     */
    public static final Executor executor;
    /**
     * Maps a URL to true while its download is copying bytes. It is created lazily on the first
     * accepted download and only read or changed under this object's monitor.
     */
    private HashMap<String, Boolean> runningTasks;
    /**
     * A synchronized map because sendRequest reads it on a pool thread while request and cancel
     * change it; a new request accepted for a URL replaces the earlier callback.
     */
    final Map<String, IAjaxCallBack> callbacks;
    /**
     * Holds only the application context, so the client keeps no reference to the context the
     * caller passed in.
     */
    private final Context context;

    static {
        // One more thread than there are CPU cores, for example 5 threads on a 4-core device.
        corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        taskQueue = new LinkedBlockingQueue<Runnable>();
        threadFactory = new NetThreadFactory();

        // The queue is an unbounded LinkedBlockingQueue, so ThreadPoolExecutor queues extra tasks
        // instead of adding threads. The pool stays at core count + 1 threads, and the maximum of
        // at least 10 is never reached.
        executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, 10), 3L, TimeUnit.SECONDS, taskQueue, threadFactory);
    }

    public AjaxClient(Context context) {
        this.context = context.getApplicationContext();
        this.callbacks = Collections.synchronizedMap(new HashMap<String, IAjaxCallBack>(3));
    }

    /**
     * A new client is built for each sendRequest call, and sendRequest shuts down its connection
     * manager in its finally block. Pool wait, connect and read each time out after 5 seconds,
     * which sendRequest maps to code 3 for connect or pool timeouts and code 5 for a stalled read.
     */
    private DefaultHttpClient createHttpClient() {
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        final BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        ConnManagerParams.setTimeout(params, 5000L);
        HttpConnectionParams.setSoTimeout(params, 5000);
        HttpConnectionParams.setConnectionTimeout(params, 5000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, true);
        httpClient.setParams(params);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // Retry decisions are left to RetryHandler, which is given this client.
        httpClient.setHttpRequestRetryHandler(new RetryHandler(this));
        return httpClient;
    }

    /**
     * Starts a download of url into the file path saveDir unless url is already marked running. A
     * URL counts as running only from the server's 200 or 206 answer until sendRequest finishes,
     * so this check does not see tasks still waiting for their response. append asks to resume an
     * existing file through a Range header.
     */
    public synchronized void request(String url, String saveDir, boolean append, IAjaxCallBack callback) {
        if (this.runningTasks == null || !this.runningTasks.containsKey(url)) {
            this.callbacks.put(url, callback);
            AjaxParams params = new AjaxParams(url);
            // The save path travels in the encoding field, and sendRequest reads it back with
            // getEncoding; the append flag likewise travels as the async flag.
            params.setEncoding(saveDir);
            params.setAsync(append);
            RequestTask task = new RequestTask(this, params);

            // executeOnExecutor exists only from API 11, so earlier versions use the default
            // execute. If executeOnExecutor throws anything, execute is tried instead. The
            // argument 3 matches the value sendRequest uses for its file download branch.
            if (Build.VERSION.SDK_INT < 11) {
                task.execute(new Integer[]{3});
            } else {
                try {
                    task.executeOnExecutor(AjaxClient.executor, new Integer[]{3});
                } catch (Throwable e) {
                    task.execute(new Integer[]{3});
                }
            }
        }
    }

    /**
     * Removing the URL from runningTasks is what the copy loop in sendRequest checks before each
     * read, and the URL's callback is dropped with it. A URL with no entry, including one still
     * waiting for its response, is left untouched, callback included.
     */
    public synchronized void cancel(String url) {
        if (this.runningTasks != null && this.runningTasks.containsKey(url)) {
            this.runningTasks.remove(url);
            this.callbacks.remove(url);
        }
    }

    /**
     * Returns null for a URL that has no entry.
     */
    private synchronized Boolean runningState(String url) {
        return this.runningTasks.get(url);
    }

    /**
     * Runs one blocking request on the calling thread. Type 1 is GET, 2 is POST with params as the
     * body, and 3 downloads to the file path in params. Without a network connection it returns a
     * fresh ResponseData untouched. Code 1 means success; other codes mark an HTTP failure or one
     * of the exceptions caught below.
     */
    final ResponseData sendRequest(int type, AjaxParams params, RequestTask task) {
        String url = null;
        ResponseData responseData = new ResponseData();

        if (NetworkUtils.isNetworkConnected(this.context)) {
            if (params == null) {
                throw new RuntimeException("AjaxParams not be Null");
            } else {
                url = params.getUrl();
            }

            // Looked up once here, so a callback that cancel removes later is still used for
            // progress during this call.
            IAjaxCallBack callBack = this.callbacks.get(url);
            DefaultHttpClient httpClient = createHttpClient();
            HttpUriRequest httpRequest = null;
            HttpResponse httpResponse = null;
            InputStream inputStream = null;
            BufferedReader reader = null;
            long current = 0L;
            FileOutputStream outputStream = null;
            FileChannel channel = null;
            FileLock lock = null;
            File targetFile = null;
            try {
                if (type == 2) {
                    if (params != null) {
                        HttpPost httpPost = new HttpPost(url);
                        httpPost.setEntity(params.toHttpEntity());
                        httpRequest = httpPost;
                    }

                    httpResponse = httpClient.execute(httpRequest);
                } else if (type == 1) {
                    HttpGet httpGet = new HttpGet(url);
                    httpRequest = httpGet;
                    httpResponse = httpClient.execute(httpGet);
                } else if (type == 3) {
                    // endPos holds the first byte to request.
                    long endPos = 0;
                    HttpGet httpGet = new HttpGet(url);
                    targetFile = new File(params.getEncoding());
                    String temp = targetFile.getParent();
                    File parent = new File(temp);
                    // A failure to create the directories surfaces later as an IOException when
                    // the file is opened, giving code 6.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    // resume an existing file by requesting only the remaining byte range
                    if (params.isAsync() && targetFile.exists() && targetFile.isFile()) {
                        // Start and end come from the start/end time fields. For example, start
                        // 1000 and end 5000 give "bytes=1000-5000". An end of 0 gives
                        // "bytes=1000-", the rest of the file. A start of 0 falls back to the
                        // existing file length, and an empty file sends no header.
                        endPos = params.getStartTime() > 0L ? params.getStartTime() : targetFile.length();
                        long maxPos = params.getEndTime();

                        String rg;
                        if (endPos > 0L) {
                            if (maxPos > endPos) {
                                rg = maxPos + "";
                            } else {
                                rg = "";
                            }

                            httpGet.setHeader("RANGE", "bytes=" + endPos + "-" + rg);
                            // Progress starts from the bytes already on disk, for example 1000 for
                            // a 1000-byte partial file, and is reset to 0 below unless the answer
                            // is a resumable 206.
                            current = targetFile.length();
                        }
                    }

                    httpRequest = httpGet;
                    httpResponse = httpClient.execute(httpGet);
                }

                if (type == 3) {
                    // Only a 200 or 206 answer is the file. Any other code fails the download and
                    // nothing is written.
                    int code = httpResponse.getStatusLine().getStatusCode();
                    if (code != 200 && code != 206) {
                        responseData.code = 2;
                        // Returning here still runs the finally block, which closes the
                        // connection.
                        return responseData;
                    }
                    // The URL is marked running only at this point, so cancel and the duplicate
                    // check in request apply from here on, and the copy loop below finds the entry
                    // before its first read.
                    synchronized (this) {
                        if (this.runningTasks == null) {
                            this.runningTasks = new HashMap<String, Boolean>(3);
                        }

                        this.runningTasks.put(url, true);
                    }
                    long tmpTime = 0;
                    // Negative when the server sends no length; the value is passed to progress
                    // reports as it is.
                    long total = httpResponse.getEntity().getContentLength();
                    inputStream = httpResponse.getEntity().getContent();
                    tmpTime = SystemClock.uptimeMillis();

                    // Only a 206 answer resumes and appends; a 200 carries the whole body, so the
                    // file is truncated.
                    boolean resume = params.isAsync() && code == 206;
                    if (!resume) {
                        current = 0L;
                    }
                    // Opens in append mode only when resuming; otherwise the file is truncated.
                    outputStream = new FileOutputStream(targetFile, resume);
                    channel = outputStream.getChannel();
                    // tryLock does not wait. If another program holds a lock it returns null and
                    // the copy goes on unlocked, and the finally block releases only a lock that
                    // exists and is still valid.
                    lock = channel.tryLock();

                    byte[] buffer = new byte[8192];

                    // The entry is checked before every read of up to 8 KB, so cancel takes effect
                    // within one read.
                    while (runningState(url)) {
                        int len = inputStream.read(buffer, 0, buffer.length);

                        if (len == -1) {
                            break;
                        }

                        channel.write(ByteBuffer.wrap(buffer, 0, len));

                        // Bytes are counted and progress reported only while a callback exists and
                        // its isFinished returns true. getState is the minimum gap in
                        // milliseconds: with 500 and chunks arriving every 100 ms, a report goes
                        // out at 600 ms, then again about every 600 ms.
                        if (callBack != null && callBack.isFinished()) {
                            current += (long) len;
                            long now = SystemClock.uptimeMillis();
                            if (now - tmpTime > callBack.getState()) {
                                tmpTime = now;
                                task.reportProgress(total, current);
                            }
                        }
                    }

                    // Success requires the entry to still be present once the stream ends; the
                    // result is the file's absolute path.
                    if (runningState(url)) {
                        responseData.result = targetFile.getAbsolutePath();
                        responseData.code = 1;
                    }
                } else if (httpResponse != null) {
                    // readLine drops line breaks, so a body made of the lines "a" and "b" comes
                    // back as "ab".
                    reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                    StringBuilder builder = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    String result = builder.toString();
                    responseData.result = result;
                    int code = httpResponse.getStatusLine().getStatusCode();

                    // 416 counts as success alongside 200 and 206, and the body stays in result
                    // even when the code is 2.
                    if (code != 200 && code != 206 && code != 416) {
                        responseData.code = 2;
                    } else {
                        responseData.code = 1;
                    }
                }
            } catch (UnknownHostException unknownHostException) {
                // Catch order matters: ConnectionPoolTimeoutException extends
                // ConnectTimeoutException, ConnectException extends SocketException, and all of
                // these are IOExceptions, so each must come before its parent or Java rejects the
                // later catch as unreachable. Codes are 11 unknown host, 8 bad protocol or URL, 3
                // connect or pool timeout, 2 refused connection, 5 read timeout, 9 other socket
                // error, 10 no response or null pointer, 6 other I/O error and 7 anything else.
                responseData.code = 11;
            } catch (ClientProtocolException clientProtocolException) {
                responseData.code = 8;
            } catch (MalformedURLException malformedURLException) {
                responseData.code = 8;
            } catch (ConnectionPoolTimeoutException connectionPoolTimeoutException) {
                responseData.code = 3;
            } catch (ConnectTimeoutException connectTimeoutException) {
                responseData.code = 3;
            } catch (ConnectException connectException) {
                responseData.code = 2;
            } catch (SocketTimeoutException socketTimeoutException) {
                responseData.code = 5;
            } catch (SocketException socketException) {
                responseData.code = 9;
            } catch (NoHttpResponseException noHttpResponseException) {
                responseData.code = 10;
            } catch (NullPointerException pointerException) {
                responseData.code = 10;
            } catch (IOException ioException) {
                responseData.code = 6;
            } catch (Exception exception) {
                responseData.code = 7;
            } finally {
                // Runs on every path through the try, including the early return for a bad status,
                // so the URL can be requested again.
                synchronized (this) {
                    if (this.runningTasks != null) {
                        this.runningTasks.remove(url);
                    }
                }
                // Each call owns its client, so its connections are shut down here.
                httpClient.getConnectionManager().shutdown();
                try {
                    try {
                        // The lock is released first, then force writes the file data to storage
                        // before the channel closes. Each nested finally makes sure the next
                        // stream is still closed even if an earlier close throws.
                        if (lock != null && lock.isValid()) {
                            lock.release();
                        }

                        if (channel != null) {
                            channel.force(true);
                            channel.close();
                        }
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        } finally {
                            try {
                                if (reader != null) {
                                    reader.close();
                                }
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            }
                        }
                    }

                    if (httpRequest != null) {
                        httpRequest.abort();
                    }

                    if (httpResponse != null && httpResponse.getEntity() != null) {
                        httpResponse.getEntity().consumeContent();
                    }
                } catch (IOException e) {
                    // An I/O error during cleanup replaces the earlier code with 6, even after a
                    // successful download.
                    responseData.code = 6;
                }
            }
        }

        return responseData;
    }
}
