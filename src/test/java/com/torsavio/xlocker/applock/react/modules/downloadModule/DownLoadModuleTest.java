/*
 * Tests DownLoadModule and DownloadManager against a com.sun HttpServer on loopback. The server's
 * default handler sends a 200 KB body one KB per permit of the chunks semaphore, so each test
 * decides how far a download may get before pausing or cancelling it. A receiver for the download
 * broadcast records every result code and, for code 200, the ProgressInfo. A
 * ReactApplicationContext subclass hands the module an emitter that records its DownLoadModule
 * events. waitFor idles the main looper while it polls, so broadcasts and posted callbacks get
 * delivered.
 */
package com.torsavio.xlocker.applock.react.modules.downloadModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import applock.AppContext;
import applock.DownloadManager;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

// The download manager fetches a file served on loopback, with pause, resume and cancel
// from the JS module "DownLoadModule", broadcasts its progress, and the module passes it on as its
// "DownLoadModule" event.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownLoadModuleTest {
    /**
     * 200 KB, which the default handler writes as 200 chunks of 1024 bytes.
     */
    static final int SIZE = 200 * 1024;

    Application app;
    HttpServer server;
    /** Each permit lets the server send one more KB. */
    final Semaphore chunks = new Semaphore(0);
    /**
     * These lists are filled from the receiver and the emitter and read on the test thread, which
     * is why they are synchronized wrappers.
     */
    final List<ProgressInfo> progress = Collections.synchronizedList(new ArrayList<ProgressInfo>());
    final List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
    final List<Map> events = Collections.synchronizedList(new ArrayList<Map>());
    DownLoadModule module;

    /**
     * Keeps whatever resolve is given; the reject methods record nothing, and callers read value
     * straight after the module call returns, without waiting.
     */
    static class Result implements Promise {
        volatile Object value;

        public void resolve(Object v) {
            value = v;
        }

        public void reject(String code, String message) {
        }

        public void reject(String code, Throwable e) {
        }

        public void reject(Throwable e) {
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Port 0 binds a free port on the loopback address; offer builds its URLs from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    exchange.sendResponseHeaders(200, SIZE);
                    OutputStream out = exchange.getResponseBody();
                    for (int sent = 0; sent < SIZE; sent += 1024) {
                        // If no permit comes within 10 seconds, the handler stops writing and
                        // closes the body short of SIZE.
                        if (!chunks.tryAcquire(10, TimeUnit.SECONDS)) {
                            break;
                        }
                        out.write(new byte[1024]);
                        out.flush();
                    }
                    out.close();
                } catch (Exception e) {
                    // the client went away
                }
            }
        });
        // A cached pool lets one handler block on the semaphore while other requests are still
        // served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();

        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                int code = intent.getIntExtra("RESULT_DOWNLOAD_CODE", 0);
                codes.add(code);
                // Only code-200 broadcasts have a ProgressInfo read from them; other codes, such
                // as the 6 the tests wait for, are recorded in codes alone.
                if (code == 200) {
                    progress.add((ProgressInfo) intent.getParcelableExtra("UPDATE_DOWNLOAD_INFO"));
                }
            }
        }, new IntentFilter("Action_Download.com.mars.xlocker"));

        ReactApplicationContext js = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                // Every JS module lookup returns this emitter, which keeps only events named
                // DownLoadModule.
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    public void emit(String eventName, Object data) {
                        if ("DownLoadModule".equals(eventName)) {
                            events.add((Map) data);
                        }
                    }
                };
                return (T) emitter;
            }
        };
        module = new DownLoadModule(js);
        module.onCreate();
    }

    @After
    public void tearDown() {
        // Releases far more permits than any body needs, so a handler still waiting sends the rest
        // and returns before the server stops.
        chunks.release(100000);
        server.stop(0);
    }

    /**
     * Polls for up to 15 seconds and idles the main looper on each pass so queued broadcasts reach
     * the receivers; the final idle delivers anything posted after the condition turned true.
     */
    void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the task id the module resolves for this URL and target path; the cast reads value
     * at once, so it relies on offer resolving before it returns.
     */
    int offer(String name, File target) {
        Result id = new Result();
        module.offer("http://127.0.0.1:" + server.getAddress().getPort() + "/" + name, target.getPath(), id);
        return (Integer) id.value;
    }

    /**
     * Gives the latest totalBytes reported, or 0 before any progress; locking on the list itself
     * is the lock its synchronized wrapper uses, so the size check and get happen together.
     */
    long received() {
        synchronized (progress) {
            return progress.isEmpty() ? 0 : progress.get(progress.size() - 1).totalBytes;
        }
    }

    @Test
    public void downloadsWithPauseAndResumeAndReportsProgress() throws Exception {
        final File target = new File(app.getFilesDir(), "skin.zip");
        final int taskId = offer("skin.zip", target);
        // Twenty permits let exactly 20 KB through, so the wait ends once the reported total
        // reaches 20480 bytes.
        chunks.release(20);
        waitFor(() -> received() >= 20 * 1024);

        module.pause(taskId);
        // Five more KB are let through after pause. Once a code 6 broadcast arrives, isPauseTask
        // must resolve true and the target path must still be empty.
        chunks.release(5);
        waitFor(() -> codes.contains(6));
        Result paused = new Result();
        module.isPauseTask(taskId, paused);
        assertEquals(true, paused.value);
        assertFalse(target.exists());

        module.resume(taskId);
        // Releasing far more permits than the 200 chunks lets the rest of the body through without
        // further pacing.
        chunks.release(100000);
        waitFor(() -> target.exists());
        assertEquals(SIZE, target.length());
        ProgressInfo last = progress.get(progress.size() - 1);
        // The final ProgressInfo carries the task id in status, and both totalBytes and lastBytes
        // equal SIZE, 204800.
        assertEquals(taskId, last.status);
        assertEquals(SIZE, last.totalBytes);
        assertEquals(SIZE, last.lastBytes);

        // the module sends JS the percentages as they grow
        assertFalse(events.isEmpty());
        for (Map event : events) {
            assertEquals(taskId, event.get("taskId"));
            assertEquals(true, event.get("succeed"));
        }
        // The last event must report progress above 50, on top of every event carrying this task
        // id and succeed true.
        assertTrue((Integer) events.get(events.size() - 1).get("progress") > 50);
    }

    @Test
    public void downloadWithoutContentLengthIsSavedWhole() throws Exception {
        // A response length of 0 makes HttpServer send a chunked body with no Content-Length; this
        // context writes all 200 KB without waiting for permits.
        server.createContext("/chunked/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            for (int sent = 0; sent < SIZE; sent += 1024) {
                out.write(new byte[1024]);
                out.flush();
            }
            out.close();
        });
        final File target = new File(app.getFilesDir(), "chunked.zip");
        offer("chunked/chunked.zip", target);
        waitFor(() -> target.exists());
        assertEquals(SIZE, target.length());
        // Once the whole body is saved, no .bak file may remain next to the target.
        assertFalse(new File(target.getPath() + ".bak").exists());
    }

    @Test
    public void cancelStopsAndDeletesThePartialFile() throws Exception {
        final File target = new File(app.getFilesDir(), "other.zip");
        int taskId = offer("other.zip", target);
        // Ten KB are let through so the download is running when cancel is called.
        chunks.release(10);
        waitFor(() -> received() >= 10 * 1024);

        module.cancel(taskId);
        chunks.release(5);
        waitFor(() -> codes.contains(6));
        Result running = new Result();
        module.isRunningTask(taskId, running);
        assertEquals(false, running.value);
        // After cancel, isRunningTask resolves false and neither the target nor its .bak file
        // exists.
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".bak").exists());
    }

    @Test
    public void resumeAllAfterShutdownStartsNothing() {
        // Uses a separate DownloadManager with its own single-thread executor. After shutdown, a
        // task that is added, paused and then resumed through resumeAll must write no file.
        DownloadManager manager = new DownloadManager(Executors.newSingleThreadExecutor(), app);
        manager.shutdown();
        File target = new File(app.getFilesDir(), "late.zip");
        DownloadTaskInfo info = new DownloadTaskInfo("http://127.0.0.1:" + server.getAddress().getPort() + "/late.zip", target.getPath());
        manager.addTask(info);
        manager.pause(info.getId());
        manager.resumeAll();
        assertFalse(target.exists());
    }
}
