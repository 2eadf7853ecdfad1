/*
 * OkHttp callback for the feedback request. It turns the server reply into a boolean and forwards
 * each outcome to the listener on the main thread through DaemonHandler.
 */
package applock;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

final class UploadCallback implements Callback {

    final ResultCallback listener;

    UploadCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // If reading the body throws IOException, the exception goes back to OkHttp and no
        // notifier is posted.
        String r = response.body().string();
        boolean success = false;
        try {
            JSONObject object = new JSONObject(r);
            // Success needs parseable JSON with "errno" equal to 0 and an "errmsg" key; a missing
            // key or invalid JSON gives false.
            int errno = object.getInt("errno");
            object.getString("errmsg");
            if (errno == 0) {
                success = true;
            }
        } catch (JSONException e) {
            // intentionally empty
        }
        DaemonHandler.postMain(new SuccessNotifier(this, success));
    }

    @Override
    public void onFailure(Request request, IOException e) {
        DaemonHandler.postMain(new FailureNotifier(this, e));
    }
}
