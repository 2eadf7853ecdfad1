/*
 * Unwraps a String reply for fetchThemeTypes. A nonzero errno goes to onError with errmsg as the
 * message. Otherwise the List of ThemeType built by parseThemeTypes goes to onSuccess. Malformed
 * JSON or a missing data array becomes errno -1, and transport errors pass through with their
 * status.
 */
package applock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeTypesCallback implements ResultCallback {

    final ThemeApi owner;
    final ResultCallback callback;

    ThemeTypesCallback(ThemeApi theOwner, ResultCallback theCallback)
    {
        owner = theOwner;
        callback = theCallback;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String response = (String) dat;
        handleTypes(response);
    }

    public void handleTypes(String response)
    {
        List types = new ArrayList();

        try {
            JSONObject respDat = new JSONObject(response);
            ApiStatus status = owner.parseStatus(respDat);
            if (status.errno != 0) {
                callback.onError(status.errno, new Exception(status.errmsg));
                return;
            }

            // The delivered list is the one parseThemeTypes builds, in the order of the data
            // array.
            types = owner.parseThemeTypes(respDat);
        } catch (JSONException e) {
            callback.onError(-1, e);
            return;
        }

        callback.onSuccess(types);
    }

    @Override
    public void onError(int status, Exception problem)
    {
        callback.onError(status, problem);
    }
}
