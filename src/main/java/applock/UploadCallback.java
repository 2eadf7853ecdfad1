package applock;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback implements HttpCallback {

    final ResultCallback listener;

    UploadCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(HttpResponse2 response) throws IOException {
        String r = response.body().string();
        boolean success = false;
        try {
            JSONObject object = new JSONObject(r);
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
    public void onFailure(HttpRequest2 request, IOException e) {
        DaemonHandler.postMain(new FailureNotifier(this, e));
    }
}
