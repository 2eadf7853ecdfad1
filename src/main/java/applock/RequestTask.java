/*
 * Runs one HTTP request on an AsyncTask background thread through AjaxClient.sendRequest and
 * relays its lifecycle to the IAjaxCallBack registered in client.callbacks under the request URL.
 * onPreExecute reports start, publishProgress reports progress, and onPostExecute reports success
 * or failure, all on the main thread. A dead binder or a RemoteException removes the callback, so
 * later stages skip reporting, and a final result always removes it.
 */
package applock;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.torsavio.xlocker.applock.net.ResponseData;

class RequestTask extends AsyncTask<Integer, Long, ResponseData> {
    final AjaxClient client;
    private final AjaxParams params;
    private final String tag;

    public RequestTask(AjaxClient client, AjaxParams params) {
        this.client = client;
        this.params = params;
        // The URL is the key into client.callbacks, so two requests for the same URL share one
        // callback entry.
        this.tag = params.getUrl();
    }

    public void reportProgress(long count, long current) {
        publishProgress(count, current);
    }

    protected ResponseData doRequest(Integer... integers) {
        ResponseData result = new ResponseData();
        try {
            // The first execute argument selects the HTTP method; a missing argument throws and is
            // caught below.
            int method = Integer.parseInt(String.valueOf(integers[0]));
            result = client.sendRequest(method, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the empty ResponseData made above is returned, and deliverResult
        // reports it as a failure unless its code is 1.
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        IAjaxCallBack callBack = (IAjaxCallBack) client.callbacks.get(tag);
        if (callBack != null) {
            // Checking liveness first avoids calling into a process that has died; its entry is
            // dropped instead.
            if (callBack.asBinder().isBinderAlive()) {
                try {
                    callBack.onStart(tag);
                } catch (RemoteException e) {
                    client.callbacks.remove(tag);
                    e.printStackTrace();
                }
            } else {
                client.callbacks.remove(tag);
            }
        }
    }

    @Override
    protected ResponseData doInBackground(Integer... params) {
        return doRequest(params);
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        deliverResult(result);
    }

    protected void deliverResult(ResponseData result) {
        super.onPostExecute(result);
        IAjaxCallBack callBack = (IAjaxCallBack) client.callbacks.get(tag);
        if (callBack != null) {
            if (callBack.asBinder().isBinderAlive()) {
                try {
                    // Code 1 is the only success value; every other code goes to onFailure.
                    if (result.code == 1) {
                        callBack.onSuccess(params.getUrl(), result);
                        client.callbacks.remove(tag);
                    } else {
                        callBack.onFailure(tag, result);
                        client.callbacks.remove(tag);
                    }
                } catch (RemoteException e) {
                    client.callbacks.remove(tag);
                    e.printStackTrace();
                }
            } else {
                client.callbacks.remove(tag);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        deliverProgress(values);
    }

    protected void deliverProgress(Long... values) {
        super.onProgressUpdate(values);
        IAjaxCallBack callBack = (IAjaxCallBack) client.callbacks.get(tag);
        if (callBack != null) {
            if (callBack.asBinder().isBinderAlive()) {
                if (callBack != null) {
                    try {
                        // Values arrive in the order passed to reportProgress, as count and then
                        // current.
                        callBack.onProgress(tag, values[0], values[1]);
                    } catch (RemoteException e) {
                        client.callbacks.remove(tag);
                        e.printStackTrace();
                    }
                }
            } else {
                client.callbacks.remove(tag);
            }
        }
    }

}
