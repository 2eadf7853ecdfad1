/*
 * Tests how DownLoadModule handles a finished theme download, with no network involved. complete
 * writes the zip bytes into the theme buffer directory and registers a ThemeDetail under the task
 * id derived from its URL. It then sends the download broadcast with code 200 and a full
 * ProgressInfo and polls the main looper until the module emits an event. The test builds a
 * two-entry zip and completes it twice: first with a fixed digest string, which must be refused,
 * then with CryptoUtils2.md5Hex of the bytes.
 */
package com.torsavio.xlocker.applock.react.modules.downloadModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import applock.AppContext;
import applock.CryptoUtils2;
import applock.ThemeDetail;
import applock.ThemeHelper;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// When the download manager reports a theme zip complete, DownLoadModule checks it against the
// theme's MD5 and extracts it into the theme directory; a zip that doesn't match is refused.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeZipInstallTest {
    final List<Map> events = Collections.synchronizedList(new ArrayList<Map>());

    /**
     * The JSON fills the fields ThemeDetail reads, with id 5, urla on loopback ending in the name,
     * and urlmd5a set to the digest passed in.
     */
    Map complete(DownLoadModule module, String name, byte[] zip, String md5) throws Exception {
        ThemeDetail detail = ThemeDetail.fromJson("{\"id\":5,\"name\":\"" + name + "\",\"title\":\"T\",\"typeid\":1,"
                + "\"thumb\":\"\",\"down\":0,\"size\":1,\"urla\":\"http://127.0.0.1/" + name + "\",\"urlmd5a\":\"" + md5 + "\","
                + "\"bigimg\":\"\",\"des\":\"\",\"gen\":1,\"skintype\":\"0\",\"createtime\":0,\"modifytime\":0,"
                + "\"typename\":\"\",\"authorid\":0,\"authorname\":\"\",\"love\":0,\"share\":0}");
        // Puts the zip where the module looks for a finished download, in the theme buffer
        // directory under the theme name.
        File buffer = new File(ThemeHelper.getThemeBufferDir() + "/" + name);
        buffer.getParentFile().mkdirs();
        Files.write(buffer.toPath(), zip);
        // A DownloadTaskInfo built from urlA with no path yields the task id for that URL, and
        // mapping it to the detail lets the module tell which theme the broadcast is about.
        int taskId = new DownloadTaskInfo(detail.urlA, null).getTaskId();
        module.taskMap.put(taskId, detail);

        ProgressInfo done = new ProgressInfo();
        // status carries the task id; totalBytes and lastBytes both equal the zip length, so the
        // download reads as complete.
        done.status = taskId;
        done.totalBytes = zip.length;
        done.lastBytes = zip.length;
        Intent intent = new Intent("Action_Download.com.mars.xlocker");
        intent.putExtra("RESULT_DOWNLOAD_CODE", 200);
        intent.putExtra("UPDATE_DOWNLOAD_INFO", done);
        // Cleared before sending, so the first event recorded afterwards belongs to this
        // broadcast.
        events.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds; if no event arrives by then, events.get(0) throws and the test
        // fails.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events.get(0);
    }

    @Test
    public void zipIsCheckedAgainstItsMd5ThenExtracted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ReactApplicationContext js = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    public void emit(String eventName, Object data) {
                        // Unlike the emitter in DownLoadModuleTest, this one keeps every event
                        // whatever its name.
                        events.add((Map) data);
                    }
                };
                return (T) emitter;
            }
        };
        DownLoadModule module = new DownLoadModule(js);
        module.onCreate();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // Two small entries, each holding its own name as content, zipped in memory.
        for (String entry : new String[] {"dewa.skin", "dewb.skin"}) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(entry.getBytes());
        }
        zip.close();
        byte[] theme = bytes.toByteArray();

        Map refused = complete(module, "dew", theme, "00000000000000000000000000000000");
        assertEquals(false, refused.get("succeed"));
        // The refusal must carry succeed false and errCode 2, and no theme files for dew may be
        // installed.
        assertEquals(2, refused.get("errCode"));
        assertFalse(ThemeHelper.hasThemeFiles("dew"));

        // The same bytes with their computed MD5 are installed: progress is 100, the theme files
        // exist, and the buffered zip is gone.
        Map installed = complete(module, "dew", theme, CryptoUtils2.md5Hex(theme));
        assertEquals(true, installed.get("succeed"));
        assertEquals(100, installed.get("progress"));
        assertTrue(ThemeHelper.hasThemeFiles("dew"));
        assertFalse(new File(ThemeHelper.getThemeBufferDir() + "/dew").exists());
    }
}
