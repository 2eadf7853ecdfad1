/*
 * Runnable that makes one blocking postBody call and passes the outcome to the callback on the
 * running thread. A null reply becomes onError with errno -1. Any other reply goes through
 * ApiClient.decrypt and is delivered to onSuccess.
 */
package applock;

final class PostTask implements Runnable {

    final String url;
    final String body;
    final ResultCallback callback;

    PostTask(String theUrl, String theBody, ResultCallback theCallback)
    {
        url = theUrl;
        body = theBody;
        callback = theCallback;
    }

    @Override
    public void run()
    {
        String response = HttpUtils.postBody(url, body);
        if (response == null) {
            callback.onError(-1, new Exception("http doPostAsync error!"));
        } else {
            callback.onSuccess(ApiClient.decrypt(response));
        }
    }
}
