/*
 * Unwraps a String reply for fetchThemeBase. A nonzero errno goes to onError with errmsg as the
 * message. Otherwise the ThemeInfo from parseThemeBase goes to onSuccess, and it is null when data
 * is absent. Malformed JSON or a missing status field becomes errno -1, and transport errors pass
 * through with their status.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeBaseCallback implements ResultCallback {

    final ThemeApi owner;
    final ResultCallback callback;

    ThemeBaseCallback(ThemeApi theOwner, ResultCallback theCallback)
    {
        owner = theOwner;
        callback = theCallback;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String response = (String) dat;
        handleBase(response);
    }

    public void handleBase(String response)
    {
        try {
            JSONObject respDat = new JSONObject(response);
            ApiStatus status = owner.parseStatus(respDat);
            if (status.errno != 0) {
                callback.onError(status.errno, new Exception(status.errmsg));
                return;
            }

            ThemeInfo base = owner.parseThemeBase(respDat);
            callback.onSuccess(base);
        } catch (JSONException e) {
            callback.onError(-1, e);
        }
    }

    @Override
    public void onError(int status, Exception problem)
    {
        callback.onError(status, problem);
    }
}
