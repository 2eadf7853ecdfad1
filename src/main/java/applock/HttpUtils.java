/*
 * Sends form-encoded POST requests with HttpURLConnection. postParamsAsync and downloadWithParams
 * first pass the params through ApiClient.withCommonParams and ApiClient.buildEncryptedParams,
 * URL-encode the result and wrap it as a single dat field. postBodyAsync hands the body to a
 * PostTask on a new thread, which calls postBody and reports through the ResultCallback.
 * downloadFile writes the response body to disk instead of returning it. Failures come back as
 * null, false or an onError call, not as exceptions.
 */
package applock;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();

    public static void postParamsAsync(String url, Map params, ResultCallback callback)
    {
        String body;
        try {
            String dat = ApiClient.buildEncryptedParams(ApiClient.withCommonParams(params));
            dat = URLEncoder.encode(dat, "UTF-8");
            body = toDatParam(dat);
        } catch (UnsupportedEncodingException e) {
            callback.onError(-1, e);
            return;
        }
        postBodyAsync(url, body, callback);
    }

    public static void postBodyAsync(String url, String body, ResultCallback callback)
    {
        // A new thread is started for every call, so the callback runs on that thread and not on
        // the caller's.
        Thread checkThread = new Thread(new PostTask(url, body, callback), "check_bundle_thread");
        checkThread.start();
    }

    /**
     * Returns the response text on HTTP 200. Any other status, or any exception (which is logged),
     * gives null.
     */
    public static String postBody(String url, String body)
    {
        String result = null;

        DataOutputStream dos = null;
        BufferedReader reader = null;
        try {
            URL url2 = new URL(url);
            HttpURLConnection  conn = (HttpURLConnection) url2.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            //设置Http请求头信息
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low byte of each char, so the body must be ASCII. The URL
            // encoding in postParamsAsync guarantees this.
            dos.writeBytes(body);
            dos.flush();
            int resultCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == resultCode){
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String reLine;

                // readLine drops each line ending. A newline is appended after every line and the
                // last one is removed below, so a reply "a\r\nb\n" yields "a\nb" and an empty
                // reply yields "".
                while ((reLine = reader.readLine()) != null){
                    sb.append(reLine).append("\n");
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                result = sb.toString();
            } else {
                Log.w(TAG, "resultCode :" + resultCode);
            }
        } catch (Exception e){
            Log.w(TAG, "postBody failed", e);
        } finally {
            IoUtils3.closeQuietly(reader);
            IoUtils3.closeQuietly(dos);
        }

        return result;
    }

    public static boolean downloadWithParams(String url, Map params, String saveDir, String saveFile)
    {
        String body;
        try {
            String dat = ApiClient.buildEncryptedParams(ApiClient.withCommonParams(params));
            dat = URLEncoder.encode(dat, "UTF-8");
            body = toDatParam(dat);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return false;
        }
        return downloadFile(url, body, saveDir, saveFile);
    }

    /**
     * Returns true only if the whole copy finished. An existing file with the same name is deleted
     * first, so after a failure the old file is gone and a partial new one may remain.
     */
    public static boolean downloadFile(String url, String body, String saveDir, String saveFile)
    {
        boolean success = true;

        HttpURLConnection conn;
        InputStream inputStream = null;
        DataOutputStream dos = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestMethod("POST");
            conn.connect();
            dos = new DataOutputStream(conn.getOutputStream());
            if (!TextUtils.isEmpty(body)) {
                dos.writeBytes(body);
            }
            dos.flush();
            // getInputStream throws for error status codes such as 404, so such replies end in a
            // false return.
            inputStream = conn.getInputStream();

            File saveTo = new File(saveDir);
            if (!saveTo.exists()) {
                saveTo.mkdirs();
            }

            // The target path joins saveDir and saveFile with a slash, and any missing directories
            // are created first.
            File file = new File(saveDir + "/" + saveFile);
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            fos = new FileOutputStream(file);
            FileDeleter.copyStream(inputStream, fos);
        } catch (Exception e){
            success = false;
        } finally {
            IoUtils3.closeQuietly(dos);
            IoUtils3.closeQuietly(fos);
            IoUtils3.closeQuietly(inputStream);
        }

        return success;
    }

    /**
     * Builds the form body; for example, "abc%3D" becomes "dat=abc%3D".
     */
    private static String toDatParam(String dat)
    {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("dat=").append(dat);
        return strbuf.toString();
    }
}
