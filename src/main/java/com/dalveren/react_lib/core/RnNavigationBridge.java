/*
 * Routes navigation requests to React Native screens, native pages or web pages, and holds routes
 * back until the user is logged in. Four methods (onResultWithCode, onUrlChanged, onFailure,
 * onNavigateResult) first check isReactReady, then initNavigator, then isNavigatorNull, and pass
 * the request to navigatorModule only when all three pass. Otherwise they log, then either drop
 * the request or fall back to the app router or openWebPage. A login route opens the login page
 * and then calls setLoginCallback, which registers a listener with LoginManager that reports the
 * outcome through onLoginResult.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.multirn.rename.navigate.DBNavigateModule;
import com.dalveren.bke.biz.base.rn.module.navigator.IDBNavigatorModule;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.data.WebParam;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航桥梁
 */
public class RnNavigationBridge implements SuperRouterHandler3 {
    /**
     * Each constant is built once, when the class loads, by NativeCipher.applyKey from a hex
     * string and a key string. MODULE_PREFIX starts every bundle name compared in
     * onResultWithCode, and BACK_ACTION marks a back navigation there.
     */
    public static final String PAGE_TYPE_RN = NativeCipher.applyKey("051D1A061310","vuuvvuwuw");
    public static final String MODULE_PREFIX = NativeCipher.applyKey("36051E190510125A071859","vvvvuuwwu");
    public static final String URL_KEY = NativeCipher.applyKey("00051A","uwvwvuwvw");
    public static final String EXTRA_KEY = NativeCipher.applyKey("12140317","vuwvvvwww");
    public static final String BUNDLE_KEY = NativeCipher.applyKey("1906","wvwuwuvuu");
    public static final String ALLOW_DUPLICATE_KEY = NativeCipher.applyKey("120005191F141702102600061D","vuuuvwvvu");
    public static final String BACK_PAGE_KEY = NativeCipher.applyKey("06041905052602041C1811","vvvuvuvvu");
    public static final String WEB_ROUTE = NativeCipher.applyKey("194C5859021015031C12015812101316001903","wvwvuuwuu");
    public static final String NATIVE_PREFIX = NativeCipher.applyKey("195828283D3A3A332A273630322A2A","wwwwuuwvu");
    public static final String GO_TAB_KEY =NativeCipher.applyKey("030412075A1918121C18","vwwuuuwuu");
    public static final String BACK_ACTION =NativeCipher.applyKey("46","vuvvuwvvv");
    public static final String TAG = RnNavigationBridge.class.getSimpleName();

    /**
     * Stays null until initNavigator finds a React context and a navigator; once set,
     * initNavigator never replaces it.
     */
    public IDBNavigatorModule navigatorModule;

    /**
     * Does nothing; only handleRouteWithCallback acts on a route.
     */
    @Override
    public void handleRoute(SuperRouterModel superRouterModel) {
        // nothing
    }

    @Override
    public void handleRouteWithCallback(SuperRouterModel superRouterModel, LoginListener listener) {
        // A null config skips the login branch and goes to handleCallback.
        Map<String, String> paramMap = superRouterModel.identifier.config;
        if (!AdapterCore.getUserHandler().isLogin() && paramMap != null && paramMap.containsKey(NativeCipher.applyKey("11051918351F1702141803","wwvuvwvvv"))) {
            String isChatbotLogin = paramMap.get(NativeCipher.applyKey("1305191A341E1702151A03","uwvwwvvvw"));
            // Boolean.parseBoolean is true only for "true" in any letter case, so a missing or
            // other value counts as false.
            if (Boolean.parseBoolean(isChatbotLogin)) {
                ChatbotUtils.setUserId(superRouterModel.universalLink);
            }
            // The extra carries the raw string read above, while setLoginCallback gets the parsed
            // boolean.
            RouteBuilder.create().setPath(OkRouter.getLoginPath())
                    .putExtra(NativeCipher.applyKey("1107191B351F1701141801","wuvvvwvuv"), isChatbotLogin).
                    start(AppProxy.getInstance().getContext());
            setLoginCallback(listener, Boolean.parseBoolean(isChatbotLogin));
        } else {
            handleCallback(listener);
        }
    }

    @Override
    public void handleCallback(LoginListener listener) {
        // When logged in, the listener is called at once without a null check, so it must be
        // non-null here; the logged-out branch accepts null because setLoginCallback checks it.
        if (AdapterCore.getUserHandler().isLogin()) {
            AdapterCore.getLogHandler().i(TAG, "user is login");
            listener.loginSuccess();
        } else {
            RouteBuilder.create().setPath(OkRouter.getLoginPath()).start(AppProxy.getInstance().getContext());
            setLoginCallback(listener, false);
        }
    }

    /**
     * Joins MODULE_PREFIX, group, a fixed joining string and moduleName into fullName. If fullName
     * equals the name of the page now on top, it refuses the push unless the json allows
     * duplicates. It then either goes back to backPage or pushes with the whole original json.
     */
    @Override
    public void onResultWithCode(int requestCode, String group, String moduleName, int resultCode, String json) {
        if (isReactReady() && initNavigator() && !isNavigatorNull()) {
            try {
                JSONObject dataJson = new JSONObject(json);
                // getString throws when the bundle key is missing. The catch below then drops the
                // navigation after only logging it. Only a back action uses the back page, so a
                // missing one reads as empty.
                String bundleName = dataJson.getString(BUNDLE_KEY);
                String backPage = dataJson.optString(BACK_PAGE_KEY);
                String fullName = MODULE_PREFIX + group + NativeCipher.applyKey("5A","uwuuuvwwu") + moduleName;
                // currentName stays empty when the top activity is not a live DbBaseReactActivity,
                // and an empty name never blocks a push.
                String currentName = "";
                Activity activity = AppManager.getInstance().getTopActivity();
                if (RNPageOptManager.isEnabled()) {
                    // Here the current bundle gets only MODULE_PREFIX, so it matches fullName only
                    // when the bundle itself is group, joining string and moduleName together.
                    currentName = MODULE_PREFIX + RNPageOptManager.getCurrentBundle(activity);
                } else if (activity instanceof DbBaseReactActivity) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        currentName = ((DbBaseReactActivity) activity).getBundleName();
                    }
                }
                if (!TextUtils.isEmpty(currentName) && currentName.equals(fullName)) {
                    // optBoolean defaults to false, so a json without the key blocks a duplicate
                    // push.
                    if (!dataJson.optBoolean(ALLOW_DUPLICATE_KEY, false)) {
                        AdapterCore.getLogHandler().e(TAG, "can not duplicate push for moduleName %s", fullName);
                        return;
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "can duplicate push for moduleName %s", fullName);
                    }
                }

                // Only the back action uses backPage; a push forwards the unparsed json string
                // unchanged.
                if (BACK_ACTION.equals(bundleName)) {
                    navigatorModule.backToPage(requestCode, PAGE_TYPE_RN, fullName, resultCode, backPage);
                } else {
                    navigatorModule.push(requestCode, PAGE_TYPE_RN, fullName, resultCode, json);
                }
            } catch (JSONException e) {
                AdapterCore.getLogHandler().e(TAG, "navigateToRnPage data parse failed");
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "navigateToRnPage, navigate module not init");
        }
    }

    @Override
    public void onUrlChanged(String currentUrl, String backPage) {
        if (isReactReady() && initNavigator() && !isNavigatorNull()) {
            // No extra is passed on this path, so an empty string is sent.
            navigatorModule.pushWithBackPage(currentUrl, backPage, "");
        } else {
            AdapterCore.getLogHandler().e(TAG, "pushWithBackPage, navigate module not init");
        }
    }

    @Override
    public void onParamsReceived(String actionUrl, Map<String, String> params) {
        // Every entry becomes a String extra, and the page opens through the app router with no
        // React readiness check; a null map throws here.
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        AdapterCore.getRouter().openPage(AppProxy.getInstance().getApplication(), actionUrl, data);
    }

    @Override
    public void onFailure(int requestCode, String bundle, String json) {
        if (!TextUtils.isEmpty(bundle)) {
            // String.split takes a regex, and index 1 is the text after the first match. With
            // fewer than two parts the index throws, and since json and bundle are reassigned only
            // after the put succeeds, both keep their original values.
            if (bundle.contains(NATIVE_PREFIX)) {
                try {
                    String split = bundle.split(NativeCipher.applyKey("2A280317151F11282948","uwwvwvuwv"))[1];
                    JSONObject dataJsonObj = new JSONObject(json);
                    dataJsonObj.put(NativeCipher.applyKey("292A0314141C122828","vuwuvuvww"), split);
                    json = dataJsonObj.toString();
                    bundle = NATIVE_PREFIX;
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "navigateToNativePage, spilt error");
                }
            }
        }
        if (isReactReady() && initNavigator() && !isNavigatorNull()) {
            navigatorModule.navigateAppRL(requestCode, bundle, json);
        } else {
            // Fallback when React is not ready: copies the json into a Bundle and opens the page
            // with the native router.
            try {
                AdapterCore.getLogHandler().e(TAG, "navigateToNativePage, navigate module not init, use native router as default");
                Map<String, String> dataMap = GsonUtils.jsonToStringMap(json);
                if (dataMap == null) {
                    AdapterCore.getLogHandler().e(TAG, "data is null");
                    return;
                }
                Bundle data = new Bundle();
                for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    data.putString(key, value);
                    // login is the value with a fixed substring removed, and it is used only for
                    // the matching key below. A null value throws here, and the outer catch then
                    // skips opening the page.
                    String login = value.replace(NativeCipher.applyKey("57","uvvwwwvvv"), "");
                    if (TextUtils.equals(key, NativeCipher.applyKey("1218211617","uwuwuwuuu"))) {
                        if (bundle.contains(GO_TAB_KEY)) {
                            AdapterCore.getLogHandler().d(TAG, "appRL to Login with key is goTab");
                            Activity activity = AppManager.getInstance().getTopActivity();
                            // In both branches the loop goes on and the page below still opens;
                            // without the interface only an error is logged.
                            if (activity instanceof SwitchMainTabInterface) {
                                ((SwitchMainTabInterface) activity).loginSuccessSwitch(login);
                            } else {
                                AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("1B16011F11140213360507253A56160304051019033715011F001E010E4D","uwwvvuvvw") + (activity == null ? NativeCipher.applyKey("1E04561803191A","wwvvvuvvw") : activity.getClass().getCanonicalName()) + NativeCipher.applyKey("571E06561B1A035625001E01151D38161F182316173F1B01120410161410","wwuvuuwvv"));
                            }
                        }
                    }
                }
                // Drops as many leading characters as the fixed string holds without checking that
                // they match it; a shorter bundle throws, and the catch only logs.
                AdapterCore.getRouter().openPage(AppProxy.getInstance().getContext(), bundle.substring(NativeCipher.applyKey("1959","wvwuuwvwu").length()), data);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("11131014031903561914001F1217011222183B17021C00102717101056130D151007021E1A1856","uvvuvuwvw") + e);
            }
        }
    }

    @Override
    public void onError(String actionUrl) {
        // Sends the failed actionUrl to React Native as an event, with no readiness check.
        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), NativeCipher.applyKey("111F11241316131F03103705063303131801","uvuvvuvvu"), actionUrl);
    }

    @Override
    public void onNavigateResult(int requestCode, String url, String json) {
        // Same ready path as onFailure. The web fallback reads the target only from json and never
        // uses url.
        if (isReactReady() && initNavigator() && !isNavigatorNull()) {
            navigatorModule.navigateAppRL(requestCode, url, json);
        } else {
            AdapterCore.getLogHandler().e(TAG, "navigateToWebPage, navigate module not init, use default webview jump");
            openWebPage(json);
        }
    }

    /**
     * True when a React instance manager exists and either the app tracks a top activity or the
     * React context has a current activity.
     */
    public final boolean isReactReady() {
        ReactInstance instanceManager = ReactSDK.get().getReactInstanceManager();
        if (instanceManager == null) {
            return false;
        }
        return AppManager.getInstance().getTopActivity() != null
                || (instanceManager.getCurrentReactContext() != null &&
                instanceManager.getCurrentReactContext().getCurrentActivity() != null);
    }

    /**
     * Builds navigatorModule only when it is still null and the React context, its Android context
     * and the environment navigator all exist. The two branches differ only in the string argument
     * picked by UidEncryptor.isEnabled(), and that choice is fixed at first build. Both
     * interceptors forward back and push-with-back-page calls to RNPageOptManager. Returns true
     * whenever a module exists, even one built earlier, so callers also check isNavigatorNull.
     */
    public final boolean initNavigator() {
        ReactInstance instanceManager = ReactSDK.get().getReactInstanceManager();
        NavigatorBase navigator = ReactSDKEnvironment.get().getNavigator();
        if (navigatorModule == null
                && instanceManager != null
                && instanceManager.getCurrentReactContext() != null
                && instanceManager.getCurrentReactContext().getContext() != null
                && navigator != null
        ) {
            if (UidEncryptor.isEnabled()) {
                navigatorModule = new DBNavigateModule(instanceManager.getCurrentReactContext(), navigator, DbBaseReactActivity.class, NativeCipher.applyKey("591605075918141E19","vwuwvuuww"), new DBNavigateModule.NavigationInterceptor() {
                    @Override
                    public boolean backToPage(int requestCode, String bundleName, String moduleName, int resultCode, String json) {
                        return RNPageOptManager.postPageRecord(requestCode, bundleName, moduleName, resultCode, json);
                    }

                    @Override
                    public boolean pushWithBackPage(String currentUrl, String backPage, String extra) {
                        return RNPageOptManager.postAction(currentUrl, backPage, extra);
                    }
                });
            } else {
                navigatorModule = new DBNavigateModule(instanceManager.getCurrentReactContext(), navigator, DbBaseReactActivity.class, NativeCipher.applyKey("58140706581A161E1B","wuwvwwwwu"), new DBNavigateModule.NavigationInterceptor() {
                    @Override
                    public boolean backToPage(int requestCode, String bundleName, String moduleName, int resultCode, String json) {
                        return RNPageOptManager.postPageRecord(requestCode, bundleName, moduleName, resultCode, json);
                    }

                    @Override
                    public boolean pushWithBackPage(String currentUrl, String backPage, String extra) {
                        return RNPageOptManager.postAction(currentUrl, backPage, extra);
                    }
                });
            }

        }
        return navigatorModule != null;
    }

    /**
     * Checks the environment's navigator at call time, not the one captured when navigatorModule
     * was built.
     */
    public final boolean isNavigatorNull() {
        return ReactSDKEnvironment.get().getNavigator() == null;
    }

    /**
     * Reads the URL and the extra from json and opens the offline web route for a result. An empty
     * URL only logs. A null map from the parser throws at get, and the catch logs it together with
     * the json.
     */
    public final void openWebPage(String json) {
        try {
            Map<String, String> dataMap = GsonUtils.jsonToStringMap(json);
            String url = dataMap.get(URL_KEY);
            String reqExtra = dataMap.get(EXTRA_KEY);
            AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1D01571F0457","vwwvwwwwu") + dataMap + NativeCipher.applyKey("5602071B571E0557","vwuwwwvww") + url + NativeCipher.applyKey("5A5613170217551E0556","vvwvvvuwv") + reqExtra);
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().e(TAG, "url is empty");
                return;
            }
            // Request code 888 is passed on below; the ternary maps only a reported 0 to -1.
            WebParam webParam = WebParam.create().setUrl(url).setRequestCode(888);
            webParam.setOffline(true);
            // The extra is attached only when non-empty, so the web page gets no extras Bundle
            // otherwise.
            if (!TextUtils.isEmpty(reqExtra)) {
                Bundle webBundle = new Bundle();
                webBundle.putString(EXTRA_KEY, reqExtra);
                webParam.setExtras(webBundle);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(NativeCipher.applyKey("332F22273429203237292737273837","vwvuuvwwu"), webParam);
            bundle.putStringArray(NativeCipher.applyKey("1C120E2A1E19021307141207011805","wwwuwwvvu"), new String[]{NativeCipher.applyKey("1C18031204161307021A04281F43","uvwwvuvwv")});
            AdapterCore.getRouter().startPageForResult(AppProxy.getInstance().getApplication(), WEB_ROUTE, webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, bundle);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("0504190504551F0555","uvvuwuvvu") + json, e);
        }
    }

    /**
     * A chatbot login returns before calling the listener and before LoginManager.flush. Any other
     * login reports success only for the result code 2, then flushes.
     */
    public static void onLoginResult(boolean isChatbot, LoginListener loginService, int loginResult) {
        if (isChatbot) {
            AdapterCore.getLogHandler().d(TAG, "[registerLoginService] from chatbot, rn will jump");
            return;
        }
        // 2 means the login succeeded
        if (2 == loginResult) {
            loginService.loginSuccess();
        } else {
            loginService.onLoginFailed();
        }
        LoginManager.getInstance().flush();
    }

    /**
     * A null listener is logged and nothing is registered; the lambda keeps the listener and the
     * chatbot flag until LoginManager reports a result.
     */
    public final void setLoginCallback(final LoginListener loginService, final boolean isChatbot) {
        if (loginService == null) {
            AdapterCore.getLogHandler().e(TAG, "[setLoginServeice] callback is null ~");
            return;
        }
        LoginManager.getInstance().add(loginResult -> onLoginResult(isChatbot, loginService, loginResult));
    }
}
