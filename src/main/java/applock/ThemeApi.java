/*
 * Client for the theme server. Each call builds a URL from the static serverUrl plus an endpoint
 * path, builds a params map of string values, and posts it through ApiClient. Async calls wrap the
 * caller's ResultCallback in a per-endpoint callback that uses parseStatus and the matching parse
 * method here, so the caller receives parsed objects. getThemeBase and getThemeDetail do the same
 * inline and return the object or null. Replies are read as a JSON object with errno, errmsg and,
 * on success, data.
 */
package applock;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeApi {

    /**
     * serverUrl is computed once when the class initializes. After baseUrl or port changes,
     * refreshServerUrl must be called; for example, setting port to 8080 then gives baseUrl +
     * ":8080".
     */
    public static String baseUrl = "http://themes.example";
    public static int port = 80;
    public static String serverUrl = baseUrl + ":" + port;

    public static void refreshServerUrl()
    {
        serverUrl = baseUrl + ":" + port;
    }

    private final String tag = ThemeApi.class.getSimpleName();
    private final String dataKey = "data";
    private final String themeIdKey = "themeid";

    public void fetchThemeIndex(ResultCallback callback)
    {
        // The caller's callback goes straight to ApiClient, so it receives the reply without any
        // status check or parsing.
        String url = serverUrl + "/lock/theme/index";
        ApiClient.getInstance().postAsync(url, null, callback);
    }

    public void fetchThemeListByNum(int num, ResultCallback callback)
    {
        // Sends -1 for both typeId and lastId, as the strings "-1".
        fetchThemeList(-1, num, -1, callback);
    }

    public void fetchThemeList(int typeId, int num, int lastId, ResultCallback callback)
    {
        String url = serverUrl + "/lock/theme/list";
        Map params = buildListParams(typeId, num, lastId);
        requestThemeList(url, params, callback);
    }

    public void fetchFlashThemeList(String url, int flashId, int num, int lastId,
                                    ResultCallback callback)
    {
        // buildListParams puts flashId under typeid. That entry is removed and flashid is added,
        // so the request carries lastid, num and flashid. The url comes from the caller, not from
        // serverUrl.
        Map params = buildListParams(flashId, num, lastId);
        params.remove("typeid");
        params.put("flashid", String.valueOf(flashId));
        requestThemeList(url, params, callback);
    }

    /**
     * ThemeListCallback turns the raw reply into a List of ThemeInfo before the caller sees it.
     */
    public void requestThemeList(String url, Map params, ResultCallback callback)
    {
        ApiClient.getInstance().postAsync(url, params, new ThemeListCallback(this, callback));
    }

    /**
     * All values are strings; for example, typeId 3, num 20 and lastId -1 give typeid "3", num
     * "20" and lastid "-1".
     */
    protected Map buildListParams(int typeId, int num, int lastId) {
        Map params = new HashMap();
        params.put("lastid", String.valueOf(lastId));
        params.put("typeid", String.valueOf(typeId));
        params.put("num", String.valueOf(num));
        return params;
    }

    /**
     * Requires a data array; if data is missing or not an array, JSONException is thrown. Each
     * element is serialized again and parsed by ThemeInfo.fromJson(String), and the server order
     * is kept.
     */
    protected List parseThemeList(JSONObject response) throws JSONException {
        List themes = new LinkedList();
        JSONArray datArray = response.getJSONArray(dataKey);
        for (int i = 0; i < datArray.length(); ++i) {
            JSONObject themeObj = datArray.getJSONObject(i);
            ThemeInfo themeBase = ThemeInfo.fromJson(themeObj.toString());
            themes.add(themeBase);
        }
        return themes;
    }

    public void fetchThemeBase(long themeId, ResultCallback callback)
    {
        String url = serverUrl + "/lock/theme/base";
        Map params = buildThemeIdParams(themeId);
        ApiClient.getInstance().postAsync(url, params, new ThemeBaseCallback(this, callback));
    }

    /**
     * Blocking form of fetchThemeBase. An IOException from postSync propagates, while a null
     * reply, a nonzero errno, malformed JSON or null data all give null.
     */
    public ThemeInfo getThemeBase(long themeId) throws IOException
    {
        String url = serverUrl + "/lock/theme/base";
        Map params = buildThemeIdParams(themeId);
        String response = ApiClient.getInstance().postSync(url, params);
        ThemeInfo base = null;
        if (response != null) {
            try {
                JSONObject respDat = new JSONObject(response);
                ApiStatus status = parseStatus(respDat);
                if (status.errno == 0) {
                    base = parseThemeBase(respDat);
                }
            } catch (JSONException e) {}
        }

        return base;
    }

    /**
     * Builds the single themeid entry, e.g. 42 gives "42". buildThemeDetailParams builds the same
     * map.
     */
    protected Map buildThemeIdParams(long themeId) {
        Map params = new HashMap();
        params.put(themeIdKey, "" + themeId);
        return params;
    }

    /**
     * isNull is true both for a missing data key and for a JSON null, so both return null. If data
     * holds another type, getJSONObject throws.
     */
    protected ThemeInfo parseThemeBase(JSONObject response) throws JSONException {
        if (response.isNull(dataKey)) {
            return null;
        }
        ThemeInfo base = null;
        JSONObject dat = response.getJSONObject(dataKey);
        base = ThemeInfo.fromJson(dat.toString());
        return base;
    }

    public void fetchThemeDetail(long themeId, ResultCallback callback)
    {
        String url = serverUrl + "/lock/theme/detail";
        Map params = buildThemeDetailParams(themeId);
        // ThemeDetailCallback parses the reply into a ThemeDetail, or null when data is absent.
        ApiClient.getInstance().postAsync(url, params, new ThemeDetailCallback(this, themeId, callback));
    }

    /**
     * Blocking form of fetchThemeDetail. It gives null in the same cases as getThemeBase, and also
     * when ThemeDetail.fromJson throws JSONException.
     */
    public ThemeDetail getThemeDetail(long themeId) throws IOException
    {
        String url = serverUrl + "/lock/theme/detail";
        Map params = buildThemeDetailParams(themeId);
        String response = ApiClient.getInstance().postSync(url, params);
        ThemeDetail detail = null;
        if (response != null) {
            try {
                JSONObject respDat = new JSONObject(response);
                ApiStatus status = parseStatus(respDat);
                if (status.errno == 0 && !respDat.isNull(dataKey)) {
                    JSONObject dat = respDat.getJSONObject(dataKey);
                    detail = ThemeDetail.fromJson(dat.toString());
                }
            } catch (JSONException e) {}
        }
        return detail;
    }

    protected Map buildThemeDetailParams(long themeId) {
        Map params = new HashMap();
        params.put(themeIdKey, "" + themeId);
        return params;
    }

    public void fetchThemeTypes(ResultCallback callback)
    {
        String url = serverUrl + "/lock/theme/type";
        // No params are sent; ThemeTypesCallback parses the reply with parseThemeTypes.
        ApiClient.getInstance().postAsync(url, null, new ThemeTypesCallback(this, callback));
    }

    protected List parseThemeTypes(JSONObject response) throws JSONException {
        List types = new LinkedList();
        JSONArray datArray = response.getJSONArray(dataKey);
        for (int i = 0; i < datArray.length(); ++i) {
            JSONObject datObj = datArray.getJSONObject(i);
            ThemeType typeInfo = ThemeType.fromJson(datObj.toString());
            types.add(typeInfo);
        }
        return types;
    }

    public void postThemeAction(int act, long themeId, ResultCallback
        callback)
    {
        String url = serverUrl + "/lock/theme/love";
        Map params = buildActionParams(act, themeId);
        // ThemeLoveCallback reports success with the theme id as a Long, not with reply data.
        ApiClient.getInstance().postAsync(url, params, new ThemeLoveCallback(this, callback, themeId));
    }

    protected Map buildActionParams(int act, long themeId) {
        Map params = new HashMap();
        params.put("act", "" + act);
        params.put(themeIdKey, "" + themeId);
        return params;
    }

    /**
     * likeTheme, dislikeTheme and reportTheme differ only in act, which is 0, 1 and 2
     * respectively.
     */
    public void likeTheme(long themeId, ResultCallback callback)
    {
        postThemeAction(0, themeId, callback);
    }

    public void dislikeTheme(long themeId, ResultCallback callback)
    {
        postThemeAction(1, themeId, callback);
    }

    public void reportTheme(long themeId, ResultCallback callback)
    {
        postThemeAction(2, themeId, callback);
    }

    /**
     * Both errno and errmsg are required. A missing key throws JSONException, which callers turn
     * into errno -1 or a null result.
     */
    public ApiStatus parseStatus(JSONObject response) throws JSONException
    {
        int errno = response.getInt("errno");
        String errmsg = response.getString("errmsg");
        return new ApiStatus(this, errno, errmsg);
    }
}
