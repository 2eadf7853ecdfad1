// Stand-in for the theme server (ThemeApi's /lock/theme/index, list, base, detail, type, love and
// BundleUpdater's /lock/theme/bundle/latest, /lock/theme/bundle) and the feedback server
// (FeedbackSender's /care/upload), which can't be reached here: a small working replacement on
// loopback. It serves the themes, types and bundle of theme_server.json (beside this file), counts
// downloads, loves and shares, and records each feedback whose verify value checks out. Requests
// and answers use the client's own encoding (CryptoUtils, the `dat` field and the skey).
package applock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ThemeServer implements HttpHandler {
    static final String KEY = "REPLACE_WITH_KEY";

    private final HttpServer server;
    private final JSONObject data;
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private ThemeServer(int port, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static ThemeServer start(int port, File dataFile) throws IOException, JSONException {
        return new ThemeServer(port, dataFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> getFeedbacks() {
        return feedbacks;
    }

    /** Count of "down", "love" or "share" for a theme. */
    public synchronized long getCount(long themeId, String key) {
        JSONObject theme = findTheme(themeId);
        return theme == null ? 0 : theme.optLong(key);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request line carries the whole URL; only its path counts.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.equals("/care/upload")) {
                feedback(exchange);
            } else if (path.startsWith("/lock/theme/file/")) {
                sendBytes(exchange, themeZip(Long.parseLong(path.substring("/lock/theme/file/".length()))));
            } else if (path.equals("/lock/theme/bundle")) {
                Map<String, String> params = readParams(exchange);
                if (params == null) {
                    sendBytes(exchange, null);
                } else {
                    sendBytes(exchange, zip(data.getJSONObject("bundle").getJSONObject("files")));
                }
            } else if (path.startsWith("/lock/theme/")) {
                Map<String, String> params = readParams(exchange);
                JSONObject answer = params == null ? status(403, "bad request") : answer(exchange, path, params);
                byte[] encrypted = CryptoUtils.encrypt(CryptoUtils.createKey(KEY), answer.toString().getBytes("UTF-8"));
                sendBytes(exchange, Base64.getEncoder().encode(encrypted));
            } else {
                sendBytes(exchange, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendBytes(exchange, null);
        }
    }

    private JSONObject answer(HttpExchange exchange, String path, Map<String, String> params) throws Exception {
        JSONObject answer = status(0, "");
        if (path.equals("/lock/theme/index")) {
            JSONObject index = new JSONObject();
            index.put("types", data.getJSONArray("types"));
            index.put("list", themeList(-1, -1, Integer.MAX_VALUE));
            answer.put("data", index);
        } else if (path.equals("/lock/theme/list")) {
            int typeId = params.containsKey("typeid") ? Integer.parseInt(params.get("typeid")) : -1;
            answer.put("data", themeList(typeId, Long.parseLong(params.get("lastid")), Integer.parseInt(params.get("num"))));
        } else if (path.equals("/lock/theme/base") || path.equals("/lock/theme/detail")) {
            JSONObject theme = findTheme(Long.parseLong(params.get("themeid")));
            if (theme == null) {
                return status(404, "no such theme");
            }
            answer.put("data", path.endsWith("base") ? base(theme) : detail(exchange, theme));
        } else if (path.equals("/lock/theme/type")) {
            answer.put("data", data.getJSONArray("types"));
        } else if (path.equals("/lock/theme/love")) {
            // act 0 is a download, 1 a love and 2 a share (ThemeNetClient's addThemeDown, addThemeLike
            // and addThemeShare).
            String[] keys = {"down", "love", "share"};
            int act = Integer.parseInt(params.get("act"));
            JSONObject theme = findTheme(Long.parseLong(params.get("themeid")));
            if (theme == null || act < 0 || act > 2) {
                return status(404, "no such theme");
            }
            synchronized (this) {
                theme.put(keys[act], theme.optLong(keys[act]) + 1);
            }
        } else if (path.equals("/lock/theme/bundle/latest")) {
            JSONObject bundle = data.getJSONObject("bundle");
            JSONObject latest = new JSONObject();
            latest.put("pver", params.get("pver"));
            latest.put("bver", bundle.getString("bver"));
            latest.put("bmd5", CryptoUtils2.md5Hex(zip(bundle.getJSONObject("files"))));
            answer.put("data", latest);
        } else {
            return status(404, "no such api");
        }
        return answer;
    }

    private JSONArray themeList(int typeId, long lastId, int num) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray themes = data.getJSONArray("themes");
        for (int i = 0; i < themes.length() && list.length() < num; i++) {
            JSONObject theme = themes.getJSONObject(i);
            if ((typeId == -1 || theme.getInt("typeid") == typeId) && theme.getLong("id") > lastId) {
                list.put(base(theme));
            }
        }
        return list;
    }

    private JSONObject base(JSONObject theme) throws JSONException {
        JSONObject base = new JSONObject();
        String[] keys = {"id", "name", "title", "typeid", "thumb", "down"};
        for (String key : keys) {
            base.put(key, theme.get(key));
        }
        return base;
    }

    private JSONObject detail(HttpExchange exchange, JSONObject theme) throws Exception {
        JSONObject detail = new JSONObject(theme.toString());
        detail.remove("files");
        String host = exchange.getRequestHeaders().getFirst("Host");
        detail.put("urla", "http://" + host + "/lock/theme/file/" + theme.getLong("id"));
        detail.put("urlmd5a", CryptoUtils2.md5Hex(themeZip(theme.getLong("id"))));
        return detail;
    }

    private synchronized JSONObject findTheme(long themeId) {
        JSONArray themes = data.optJSONArray("themes");
        for (int i = 0; themes != null && i < themes.length(); i++) {
            if (themes.optJSONObject(i).optLong("id") == themeId) {
                return themes.optJSONObject(i);
            }
        }
        return null;
    }

    private byte[] themeZip(long themeId) throws IOException, JSONException {
        JSONObject theme = findTheme(themeId);
        return theme == null ? null : zip(theme.getJSONObject("files"));
    }

    /** Entries with a fixed time, so the same files always give the same bytes and MD5. */
    private static byte[] zip(JSONObject files) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        Iterator names = files.keys();
        while (names.hasNext()) {
            String name = (String) names.next();
            ZipEntry entry = new ZipEntry(name);
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(files.getString(name).getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * The form field `dat` holds Base64(CryptoUtils.encrypt(key, "k=v&k=v...")); the skey inside is
     * the minute count followed by md5("applock") and "As", and may be at most 5 minutes off.
     * Returns null when the request can't be read or the skey is wrong.
     */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        String dat = null;
        for (String pair : body.split("&")) {
            if (pair.startsWith("dat=")) {
                dat = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
        }
        if (dat == null) {
            return null;
        }
        byte[] plain = CryptoUtils.decrypt(CryptoUtils.createKey(KEY), Base64.getDecoder().decode(dat));
        if (plain == null) {
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : new String(plain, "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String suffix = HashUtils.digestHex("applock") + "As";
        String skey = params.get("skey");
        if (skey == null || !skey.endsWith(suffix)) {
            return null;
        }
        try {
            long minutes = Long.parseLong(skey.substring(0, skey.length() - suffix.length()));
            if (Math.abs(System.currentTimeMillis() / 1000 / 60L - minutes) > 5) {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return params;
    }

    /**
     * Feedback comes as a GET with plain query parameters; verify must be
     * md5(project + content + "clientfeedback"), as FeedbackSender computes it.
     */
    private void feedback(HttpExchange exchange) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String project = params.get("project");
        String content = params.get("content");
        JSONObject answer;
        if (project != null && content != null
                && CryptoUtils2.md5HexOfString(project + content + "clientfeedback").equals(params.get("verify"))) {
            feedbacks.add(params);
            System.out.println("ThemeServer: feedback " + params);
            answer = status(0, "");
        } else {
            answer = status(403, "verify failed");
        }
        sendBytes(exchange, answer.toString().getBytes("UTF-8"));
    }

    private static JSONObject status(int errno, String errmsg) throws JSONException {
        JSONObject status = new JSONObject();
        status.put("errno", errno);
        status.put("errmsg", errmsg);
        return status;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    /** null answers 404. */
    private static void sendBytes(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Port from -Dthemeserver.port (default 8090), data file from -Dthemeserver.data (default
     * stubs/applock/theme_server.json); runs until the JVM is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("themeserver.port", "8090"));
        File dataFile = new File(System.getProperty("themeserver.data", "stubs/applock/theme_server.json"));
        ThemeServer server = start(port, dataFile);
        System.out.println("ThemeServer listening on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
