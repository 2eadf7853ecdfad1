/*
 * Starts an HTTP server on loopback that records each requested path and answers with a small
 * body. It writes a def_theme_v5_cfg file holding one event theme running now and one that ended
 * an hour ago, then waits for SkinPaths to report an active skin package. It checks that both
 * files of the running theme were fetched, that nothing was fetched for the ended one, and that
 * the running theme's first file name became the active package.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// An event theme of def_theme_v5_cfg whose time has come downloads its plugin files (from a
// server on loopback) and becomes the active skin package; one that has ended is ignored.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventThemeTest {

    /**
     * Builds one activity entry whose two file URLs are the server address plus the name with a or
     * b appended, so "summer" asks for /summera and /summerb.
     */
    private static String entry(int id, String name, long from, long to, String url) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"from\":" + from + ",\"to\":" + to
                + ",\"p_url\":\"" + url + name + "a\",\"n_url\":\"" + url + name + "b\",\"plugin_v\":112,\"v\":1}";
    }

    @Test
    public void currentEventThemeDownloadsAndActivatesEndedOneIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Synchronized because the handler runs on the server's threads while the test thread
        // reads the list.
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                asked.add(exchange.getRequestURI().getPath());
                byte[] jar = "plugin".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, jar.length);
                exchange.getResponseBody().write(jar);
                exchange.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Entry times are in seconds: summer runs from an hour ago to an hour ahead, while spring
        // ended an hour ago.
        long now = System.currentTimeMillis() / 1000;
        FileOutputStream out = app.openFileOutput("def_theme_v5_cfg", 0);
        out.write(("{\"enable\":true,\"activity\":[" + entry(1, "summer", now - 3600, now + 3600, url) + ","
                + entry(2, "spring", now - 7200, now - 3600, url) + "]}").getBytes("UTF-8"));
        out.close();

        // Polls at most 250 times with 20 ms sleeps, about five seconds, stopping as soon as a
        // skin package is active.
        for (int i = 0; i < 250 && SkinPaths.getActiveSkinPackage() == null; i++) {
            Thread.sleep(20);
        }
        // The server is stopped before the asserts, so a failed assert does not leave it running.
        server.stop(0);
        assertEquals("summera", SkinPaths.getActiveSkinPackage());
        assertTrue(asked.contains("/summera"));
        assertTrue(asked.contains("/summerb"));
        // Exactly two requests show that nothing was fetched for the ended theme.
        assertEquals(2, asked.size());
    }
}
