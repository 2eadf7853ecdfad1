/*
 * Exposes theme network requests to JavaScript as the native module "ThemeNetClient". Each request
 * method builds a new ThemeApi and hands it a callback that holds this module and the JS Promise,
 * so the result reaches JS when that callback settles the promise, not as a return value. The
 * server host and port are static fields on ThemeApi shared by all instances, so setHostUrl and
 * setPort affect every request made after them. Theme ids arrive from JS as float and are cast to
 * long before they are sent.
 */
package com.torsavio.xlocker.applock.react.modules.theme_data.net;

import applock.ThemeApi;
import applock.PromiseStringCallback;
import applock.PromiseFloatCallback;
import applock.PromiseLongCallback;
import applock.PromiseThemeListCallback;
import applock.PromiseThemeListCallbackAlt;
import applock.PromiseThemeListCallbackAlt2;
import applock.PromiseThemeCallback;
import applock.PromiseThemeDetailCallback;
import applock.PromiseThemeTypeListCallback;
import applock.PromiseLongCallbackAlt;
import applock.PromiseFloatCallbackAlt;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.MapBuilder;

import java.util.HashMap;
import java.util.Map;

public class ThemeNetClientModule extends BaseJavaModule {
    private final String moduleName = "ThemeNetClient";

    @Override
    public String getName() {
        return moduleName;
    }

    @Override
    public Map getConstants() {
        HashMap<String, Object> constants = MapBuilder.newHashMap();
        // Exposed to JS as the constant httpErrorCode with value -1, so JS can read it at load
        // time without a bridge call.
        constants.put("httpErrorCode", -1);
        return constants;
    }

    /*----------------通用---------------------*/
    //设置远程api接口
    @ReactMethod
    public void setHostUrl(String baseUrl) {
        // The static field is assigned before refreshServerUrl so the refresh reads the new value,
        // and every later ThemeApi instance sees it.
        ThemeApi.baseUrl = baseUrl;
        ThemeApi.refreshServerUrl();
    }

    @ReactMethod
    public void setPort(int port) {
        // Same order as setHostUrl: store the port first, then rebuild the server URL from the
        // static fields.
        ThemeApi.port = port;
        ThemeApi.refreshServerUrl();
    }

    /*-----------------拉取数据-----------------*/
    //获取主题选择页数据
    @ReactMethod
    public void requestIndex(Promise promise) {
        // A new ThemeApi is made per call, so this module keeps no per-request state; only the
        // static host and port are shared between calls.
        ThemeApi api = new ThemeApi();
        api.fetchThemeIndex(new PromiseStringCallback(this, promise));
    }

    //获取今日推荐
    @ReactMethod
    public void requsetNewRecommend(int num, Promise promise) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeListByNum(num, new PromiseThemeListCallback(this, promise));
    }

    //按类型获取数据
    @ReactMethod
    public void requestThemeByType(int type, int page, int num, Promise promise) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeList(type, page, num, new PromiseThemeListCallbackAlt(this, promise));
    }

    //按条件获取数据
    @ReactMethod
    public void requestThemeList(String key, int tagId, int page, int num, Promise promise) {
        ThemeApi api = new ThemeApi();
        api.fetchFlashThemeList(key, tagId, page, num, new PromiseThemeListCallbackAlt2(this, promise));
    }

    // 获取主题基本信息
    @ReactMethod
    public void requestTheme(float themeId, Promise promise) {
        ThemeApi api = new ThemeApi();
        // The cast truncates toward zero, so a themeId of 12.9 from JS is sent as 12.
        api.fetchThemeBase((long) themeId, new PromiseThemeCallback(this, promise));
    }

    //另步获取主题服务端详细信息
    @ReactMethod
    public void requestThemeDetailAsync( float themeId, Promise promise ) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeDetail((long) themeId, new PromiseThemeDetailCallback( this, promise ) );
    }

    //获取所有主题类型
    @ReactMethod
    public void requestAllThemeType(Promise promise) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeTypes(new PromiseThemeTypeListCallback(this, promise));
    }

    //可见，喜欢，下载，分享等数据上传
    @ReactMethod
    public void postLove(int type, float themeId, Promise promise) {
        ThemeApi api = new ThemeApi();
        // type is passed through unchanged to choose the action posted; this module does not check
        // its range.
        api.postThemeAction(type, (long) themeId, new PromiseLongCallbackAlt(this, promise));
    }

    /*------------------------------------------------*/
    @ReactMethod
    public void addThemeDown(float themeId, Promise promise) {
        ThemeApi api = new ThemeApi();
        // Unlike most requests here, the float themeId is also given to the callback, so it is at
        // hand when the promise is settled.
        api.likeTheme((long) themeId, new PromiseFloatCallbackAlt(this, promise, themeId));
    }

    @ReactMethod
    public void addThemeLike(float themeId, Promise promise) {
        ThemeApi api = new ThemeApi();
        api.dislikeTheme((long) themeId, new PromiseFloatCallback(this, promise,themeId));
    }

    @ReactMethod
    public void addThemeShare(float themeId, Promise promise) {
        ThemeApi api = new ThemeApi();
        api.reportTheme((long) themeId, new PromiseLongCallback(this, promise));
    }

}
