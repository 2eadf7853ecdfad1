package applock;

import java.io.IOException;

class StringCallback implements HttpCallback {

    final ApiClient client;
    ResultCallback callback;

    public StringCallback(ApiClient apiClient, ResultCallback callback) {
        this.client = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpRequest2 request, IOException e) {
        callback.onError(-1, e);
    }

    /**
     * The decoded string may be null when decryption fails. Read errors are reported with code -5.
     */
    @Override
    public void onResponse(HttpResponse2 response) {
        try {
            String json = ApiClient.decrypt(response.body().string());
            callback.onSuccess(json);
        } catch (Exception e) {
            callback.onError(-5, e);

        }
    }

}
