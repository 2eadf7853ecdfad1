/*
 * Unwraps a String reply for postThemeAction. A nonzero errno goes to onError with errmsg as the
 * message. Otherwise onSuccess receives the stored theme id as a Long, and the reply's data is not
 * read. Malformed JSON becomes errno -1, and transport errors pass through with their status.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeLoveCallback implements ResultCallback {
    final ThemeApi owner;
    final ResultCallback callback;
    final long themeId;

    ThemeLoveCallback(ThemeApi theOwner, ResultCallback theCallback, long theThemeId)
    {
        owner = theOwner;
        callback = theCallback;
        themeId = theThemeId;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String response = (String) dat;
        handleLove(response);
    }

    public void handleLove(String response)
    {
        try {
            JSONObject respDat = new JSONObject(response);
            ApiStatus status = owner.parseStatus(respDat);
            if (status.errno != 0) {
                callback.onError(status.errno, new Exception(status.errmsg));
                return;
            }

            callback.onSuccess(Long.valueOf(themeId));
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
