/*
 * Unwraps a String reply for fetchThemeDetail. A nonzero errno goes to onError with errmsg as the
 * message. Otherwise the data object is parsed into a ThemeDetail, or null when data is missing or
 * JSON null. Transport errors pass through with their status.
 */
package applock;

import org.json.JSONObject;

class ThemeDetailCallback implements ResultCallback {
    final ThemeApi owner;
    final long themeId;
    final ResultCallback callback;

    ThemeDetailCallback(ThemeApi theOwner, long theThemeId, ResultCallback theCallback)
    {
        owner = theOwner;
        themeId = theThemeId;
        callback = theCallback;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String response = (String) dat;
        handleDetail(response);
    }

    public void handleDetail(String response)
    {
        ThemeDetail detail = null;

        try {
            JSONObject respDat = new JSONObject(response);
            ApiStatus status = owner.parseStatus(respDat);
            if (status.errno != 0) {
                callback.onError(status.errno, new Exception(status.errmsg));
                return;
            }

            if (!respDat.isNull("data")) {
                JSONObject dat = respDat.getJSONObject("data");
                detail = ThemeDetail.fromJson(dat.toString());
            }
        } catch (Exception e) {
            callback.onError(-1, e);
            return;
        }

        // onSuccess is called outside the try so that an exception thrown by the downstream
        // callback is not caught and reported again through onError.
        callback.onSuccess(detail);
    }

    @Override
    public void onError(int status, Exception problem)
    {
        callback.onError(status, problem);
    }
}
