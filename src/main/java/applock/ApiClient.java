/*
 * Sends HTTP requests through one shared OkHttpClient that keeps cookies only from the server that
 * set them. Every POST runs its parameters through withCommonParams, which adds device and build
 * fields, and then through buildEncryptedParams. That method joins them as key=value pairs,
 * encrypts them with CryptoUtils and Base64-encodes the result into a single form field named dat.
 * Replies are decoded by decrypt, either in postSync or through StringCallback on OkHttp's thread.
 * GET requests and downloads hand the raw response to the given Callback.
 */
package applock;

import android.os.Build;
import android.util.Base64;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

public class ApiClient {
    private final static String tag = ApiClient.class.getSimpleName();
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built client.
     */
    private volatile static ApiClient instance = null;

    private ApiClient() {
        httpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }

    public static ApiClient getInstance() {
        if (null == instance) {
            synchronized (ApiClient.class) {
                if (null == instance) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void getAsync(String url, Callback callback) {
        Request req = new Request.Builder().url(url).build();
        httpClient.newCall(req).enqueue(callback);
    }

    /**
     * Blocks the caller. Returns null on any status other than 200, after closing the body, or
     * when decryption fails; network IOExceptions propagate.
     */
    public String postSync(String url, Map param) throws IOException {
        Request req = new Request.Builder().url(url).post(buildRequestBody(withCommonParams(param))).build();
        Response resp = httpClient.newCall(req).execute();
        if (resp.code() != 200) {
            resp.body().close();
            return null;
        }
        return decrypt(resp.body().string());
    }

    public void postAsync(String url, Map param, ResultCallback callback) {
        Request req = new Request.Builder().url(url).post(buildRequestBody(withCommonParams(param))).build();
        httpClient.newCall(req).enqueue(new StringCallback(this, callback));
    }

    /**
     * Writes into the caller's map and returns that same map, creating a HashMap only for null;
     * values already under these keys are overwritten.
     */
    public static Map withCommonParams(Map param) {
        if (null == param) {
            param = new HashMap();
        }
        if (AppContext.getContext() == null) {
            param.put("wid", "-1");
        } else {
            param.put("wid", HashUtils2.deviceHash(AppContext.getContext()));
        }
        param.put("rom", Build.FINGERPRINT.toLowerCase());
        param.put("os", String.valueOf(Build.VERSION.SDK_INT));
        param.put("bundle_ver", BundlePaths.getLocalBundleInfo().buildVersion);
        // Minutes since the epoch, used as a time-bound request key
        long min = System.currentTimeMillis() / 1000 / 60L;
        param.put("skey", min + HashUtils2.hash("applock") + "As");
        param.put("cc", DeviceUtils.getSimCountry());
        return param;
    }

    public void download(String url, final String dir, final String fileName, final ResultCallback callback) {
        this.getAsync(url, new FileDownloadCallback(this, callback, dir, fileName));
    }

    /**
     * Keys and values are cast to String. Example: {a=1, b=2} builds a=1&b=2&, which becomes
     * a=1&b=2 once the trailing '&' is removed; pair order follows the map's iteration order, and
     * the result is then encrypted.
     */
    public static String buildEncryptedParams(Map param) {
        StringBuilder sb = new StringBuilder();
        for (Object o : param.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sb.append((String) entry.getKey()).append('=').append((String) entry.getValue()).append('&');
        }
        // An empty map would reach deleteCharAt(-1) and throw; POSTs always carry the six common
        // keys.
        sb.deleteCharAt(sb.length() - 1);
        byte[] encrypted = CryptoUtils.encrypt(CryptoUtils.createKey("REPLACE_WITH_KEY"), sb.toString().getBytes());
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public RequestBody buildRequestBody(Map param) {
        return new FormEncodingBuilder().add("dat", buildEncryptedParams(param)).build();
    }

    public static String decrypt(String data) {
        try {
            // Any exception here, from bad Base64 or failed decryption, makes the method return
            // null.
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            return new String(CryptoUtils.decrypt(CryptoUtils.createKey("REPLACE_WITH_KEY"), bytes));
        } catch (Exception e) {
        }
        return null;
    }
}
