/*
 * Turns a POST reply into a decrypted string for ApiClient.postAsync and passes it to a
 * ResultCallback. Failed requests report -1, and unsuccessful responses report their HTTP status.
 */
package applock;

import java.io.IOException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

class StringCallback implements Callback {

    final ApiClient client;
    ResultCallback callback;

    public StringCallback(ApiClient apiClient, ResultCallback callback) {
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        callback.onError(-1, e);
    }

    @Override
    public void onResponse(Response response) {
        try {
            if (!response.isSuccessful()) {
                response.body().close();
                callback.onError(response.code(), new IOException("Unexpected code " + response.code()));
                return;
            }
            // decrypt returns null on bad data, so onSuccess can receive null. An exception thrown
            // by onSuccess itself is reported as -5.
            String json = ApiClient.decrypt(response.body().string());
            callback.onSuccess(json);
        } catch (Exception e) {
            callback.onError(-5, e);

        }
    }

}
