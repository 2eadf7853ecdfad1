/*
 * Unwraps a String reply for requestThemeList. A nonzero errno goes to onError with errmsg as the
 * message. Otherwise the themes from parseThemeList are copied into a new LinkedList and passed to
 * onSuccess. Malformed JSON or a missing data array becomes errno -1.
 */
package applock;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeListCallback implements ResultCallback {

    final ThemeApi owner;
    final ResultCallback callback;

    ThemeListCallback(ThemeApi theOwner, ResultCallback theCallback)
    {
        owner = theOwner;
        callback = theCallback;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String response = (String) dat;
        handleResponse(response);
    }

    public void handleResponse(String response)
    {
        List result = new LinkedList();

        try {
            JSONObject respDat = new JSONObject(response);
            ApiStatus status = owner.parseStatus(respDat);
            if (status.errno != 0) {
                callback.onError(status.errno, new Exception(status.errmsg));
                return;
            }

            List themes = owner.parseThemeList(respDat);
            result.addAll(themes);

        } catch (JSONException e) {
            callback.onError(-1, e);
            return;
        }

        callback.onSuccess(result);
    }

    @Override
    public void onError(int status, Exception problem)
    {
        // Transport errors are forwarded with errno -1, whatever status arrives.
        callback.onError(-1, problem);
    }
}
