/*
 * Saves a response body as dir/fileName for ApiClient.download and reports the File or the error
 * to a ResultCallback. Errors carry -1, except unsuccessful HTTP responses, which carry their
 * status code.
 */
package applock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

class FileDownloadCallback implements Callback {

    final ApiClient client;
    final ResultCallback callback;
    final String dir;
    final String fileName;

    FileDownloadCallback(ApiClient client, ResultCallback callback, String dir, String fileName) {
        this.client = client;
        this.callback = callback;
        this.dir = dir;
        this.fileName = fileName;
    }

    public void onFailure(Request request, IOException e) {
        callback.onError(-1, e);
    }

    /**
     * An unsuccessful response or an exception while writing is reported through onError. The stream
     * is closed on every path.
     */
    public void onResponse(Response response) {
        FileOutputStream fos = null;
        try {
            if (!response.isSuccessful()) {
                response.body().close();
                callback.onError(response.code(), new IOException("Unexpected response code " + response.code()));
                return;
            }
            // Missing parent directories are created first; if that fails, createNewFile below
            // throws and the catch reports it.
            File file2 = new File(dir);
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File file = new File(dir + "/" + fileName);
            // An earlier file with this name is deleted and recreated, so the download replaces
            // it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream is = response.body().byteStream();
            FileDeleter.copy(is, fos);
            callback.onSuccess(file);
        } catch (Exception e) {
            // Other exceptions are wrapped so that onError receives an IOException on this path.
            callback.onError(-1, e instanceof IOException ? (IOException) e : new IOException(e));
        } finally {
            IoUtils3.closeQuietly(fos);
        }
    }
}
