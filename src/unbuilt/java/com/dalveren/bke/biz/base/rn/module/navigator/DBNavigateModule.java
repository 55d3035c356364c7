/*
 * Routes React Native navigation calls to Android screens, extending NavigateModule with page
 * pushes, pops, deep links, and web and login routing. Most methods pick a source activity: the
 * current one, or the top one from AppManager when there is none. They rewrite the page path
 * through the optional INavigateInterface via processPath, then open it through AppLogger's
 * router, ReactSDKEnvironment or the inherited NavigateHelper. push and pop do their stack work on
 * the UI thread, while isInLogin and popWithoutAnimation hand their work to ThreadUtils.execute.
 * The helper from getHelper is shared state: push creates it with initHelper when it is absent,
 * and pop and onActivityResult skip their work without it.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.rn.DBTransParentBaseReactActivity;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.RnDebugHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.PageRouteRecorder;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.AppRlParser;
import com.dalveren.react_lib.core.GsonHolder;
import com.dalveren.react_lib.core.MonitorConfig;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ReactNavigator;
import com.dalveren.react_lib.core.MainPageEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Router flags, route paths and bundle keys are static constants, while the three strings push and
 * backToPage rely on are instance fields set by each constructor.
 */
public class DBNavigateModule extends NavigateModule {
    private static final String TAG = StringDecryptor.decrypt("32353B16001E101702133A1A13031B12", "vwuwvwwvv");
    private static final String WEB_KEY_URL = StringDecryptor.decrypt("000719", "uuuuuuwwu");
    private static final String WEB_KEY_DATA = StringDecryptor.decrypt("12170314", "vvwuuvuvv");
    private static final String KEY_POP_ANIM = StringDecryptor.decrypt("100E1F03220E0712", "uvvwvwwww");
    private static final String ROUTER_NATIVE_FLG = StringDecryptor.decrypt("195A", "wuuwvuvuv");
    private static final String ROUTER_RN_FLG = StringDecryptor.decrypt("051959", "wwvwuuuvv");
    private static final String ROUTER_NATIVE_BEGIN = StringDecryptor.decrypt("58", "wwuwwuuww");
    private static final String ROUTER_HOME_PATH = StringDecryptor.decrypt("2A283F3A3B332A26343232282A", "uwwuvvuvu");
    private static final String ROUTER_WEB_PATH = StringDecryptor.decrypt("16060759011317", "wvwvvvuvu");
    private static final String ROUTER_LOGIN_PATH = StringDecryptor.decrypt("03041305581A18101E18", "vwvwwvwww");
    /**
     * Public bundle keys a back page receives when pushWithBackPage opens it instead of the
     * target: the target page name goes under PUSH_TARGETPAGE_FLG and the raw data string under
     * PUSH_TARGETPAGE_DATA.
     */
    public static final String PUSH_TARGETPAGE_FLG = StringDecryptor.decrypt("2523253F2A22362432302229313931", "uvvwuvwvu");
    public static final String PUSH_TARGETPAGE_DATA = StringDecryptor.decrypt("2523263E2A2236243230222A32342236", "uvuvuvwvu");
    /**
     * PROPS_STRING and NAVIGATION_START are JSON keys read by push. The third field is the host
     * prefix that backToPage requires and that push strips to build a page name.
     */
    private final String PROPS_STRING;
    private final String NAVIGATION_START;
    private final String SHOPEE_HOST;
    /**
     * Route that navigateAppRL opens when the AppRL path equals ROUTER_HOME_PATH.
     */
    private String mainPage;
    /**
     * Optional path rewriter; it stays null with the first constructor, so processPath then
     * returns every path unchanged.
     */
    private INavigateInterface navigateInterface;

    public DBNavigateModule(ReactApplicationContext reactContext, ReactNavigator reactNavigator, Class<? extends Activity> launchActivity, String mainPage) {
        super(reactContext, reactNavigator, launchActivity);
        PROPS_STRING = StringDecryptor.decrypt("07041906052502071C1911", "wvvvvvvuu");
        NAVIGATION_START = StringDecryptor.decrypt("1814001C1016011C1A182602140503", "vuvuwwuuu");
        SHOPEE_HOST = StringDecryptor.decrypt("35061F1A05121258071B5A", "uuwuuwwuu");
        this.mainPage = mainPage;
    }

    public DBNavigateModule(ReactApplicationContext reactContext, ReactNavigator reactNavigator, Class<? extends Activity> launchActivity, String mainPage, INavigateInterface navigateInterface) {
        super(reactContext, reactNavigator, launchActivity);
        PROPS_STRING = StringDecryptor.decrypt("05051A05042601071F1B10", "uwuuwuuuv");
        NAVIGATION_START = StringDecryptor.decrypt("1B17031C1114021C191B2501140401", "uvuuvuvuv");
        SHOPEE_HOST = StringDecryptor.decrypt("36061E190710105A05185A", "vuvvwuuww");
        this.mainPage = mainPage;
        this.navigateInterface = navigateInterface;
    }

    /**
     * Keeps the rewriter's result only when it is non-empty. For example, if the rewriter returns
     * null or "" for "a/b", then "a/b" is returned unchanged. Callers append the result to the
     * React host or pass it to ActivityStack.
     */
    private String processPath(String path) {
        if (this.navigateInterface != null) {
            String newPath = this.navigateInterface.processPath(path);
            if (!TextUtils.isEmpty(newPath)) {
                return newPath;
            }
            return path;
        }
        return path;
    }

    /**
     * Chooses which activity class the helper launches for the next push: the transparent variant
     * when the navigation animator reports that this push type needs transparency, otherwise the
     * regular one. A null helper is logged and ignored.
     */
    private void setPushRouteActivity(NavigateHelper helper, int type) {
        if (helper == null) {
            AdapterCore.getLogHandler().w("DBNavigateModule", "setPushRouteActivity help is null");
            return;
        }
        if (ReactSDKEnvironment.get().getReactInterface().getNavigationAnimator().shouldTransparent(type)) {
            helper.setLaunchActivity(DBTransParentBaseReactActivity.class);
        } else {
            helper.setLaunchActivity(DBBaseReactActivity.class);
        }
    }

    @ReactMethod
    public void backToPage(final int reactTag, String bundleName, final String path, final int type, final String data) {
        // An empty or null path ends the call with no log.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Only paths that start with the host prefix are handled; any other path is logged and
        // dropped.
        if (!path.startsWith(SHOPEE_HOST)) {
            AdapterCore.getLogHandler().w("DBNavigateModule", StringDecryptor.decrypt("1714151D221A27171010551B1912001B13391418134C", "uuvvvuwvw") + path + StringDecryptor.decrypt("561F055718190257040217040356011F031F56301A1036051E180713135B0518", "vvvwvvvww"));
            return;
        }
        // replace removes every occurrence of the prefix, not just the leading one, leaving the
        // route tail that is rewritten and matched below.
        String url = path.replace(SHOPEE_HOST, "");
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("0717111338141B12561E0556", "wvvvvuvwv") + url);
        // Falls back to the top activity so the router still has a context when the module has no
        // current activity.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        String processedUrl = processPath(url);
        // The page is opened only when ActivityStack reports the rewritten route as not open;
        // otherwise the method does nothing. The log line prints the route before rewriting, while
        // open receives the rewritten one.
        if (!ActivityStack.getInstance().isPageOpened(processedUrl)) {
            AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("1717151D221A231704121302261712124C", "uvvvvuwvv") + ReactSDKEnvironment.get().getReactInterface().getHost() + url);
            Bundle extras = new Bundle();
            // A one-element string array under a fixed key; the same pattern appears in the web
            // and React branches of navigateAppRL.
            extras.putStringArray(StringDecryptor.decrypt("1C100F2A1F19031004141006011905", "wuvuvwwuv"), new String[]{StringDecryptor.decrypt("1F180110051412060319042A0719", "vvuuwwwvw")});
            AppLogger.getRouter().open(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + processedUrl, extras);
        }
    }

    @ReactMethod
    public void isInLogin(final Promise promise) {
        AdapterCore.getLogHandler().d("DBNavigateModule", "isInLogin");
        // The promise always resolves with a JSON string. With no top activity the map stays empty
        // and Gson yields "{}". Otherwise it holds one boolean that compares the top activity's
        // canonical class name with a fixed class name.
        ThreadUtils.execute(new Runnable() {
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                Map<String, Object> map = new HashMap();
                if (activity != null) {
                    map.put(StringDecryptor.decrypt("1E053E1B25141213", "wvwuuuuvw"), StringDecryptor.decrypt("151A1A58051F180512135B151D1359151C0D580004130459021C593A1A101F183614011E001C030F", "vuwvvwwuw").equals(activity.getClass().getCanonicalName()));
                }
                promise.resolve(GsonHolder.gson.toJson(map));
            }
        });
    }

    @Override
    public boolean isMatchingReactTag(int reactTag) {
        // Answers true in two cases: the current activity is an AppCompatActivity with at least
        // one fragment attached, whatever reactTag is, or the activity is an IReactHost whose own
        // tag equals reactTag. pop and popWithoutAnimation act only on true.
        Activity topActivity = getCurrentActivity();
        if (topActivity instanceof AppCompatActivity) {
            AppCompatActivity topActivityCompat = (AppCompatActivity) topActivity;
            if (topActivityCompat.getSupportFragmentManager().getFragments().size() > 0) {
                return true;
            }
        }
        if (!(topActivity instanceof IReactHost) || ((IReactHost) topActivity).getReactTag() != reactTag) {
            return false;
        }
        return true;
    }

    @Override
    @ReactMethod
    public void jump(int reactTag, String path) {
        // Navigation itself is left to the parent; this override only adds a log line afterwards.
        super.jump(reactTag, path);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("1F001B065D", "uuvvuvwuw") + reactTag + StringDecryptor.decrypt("5B56", "wvuwwuwwu") + path + StringDecryptor.decrypt("5F", "vuvuvwuuu"));
    }

    @Override
    @ReactMethod
    public void navigateAppRL(final int reactTag, final String path, final String params) {
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("1616191A551B14001E12160113340505243B5D", "uwuvuuuvw") + reactTag + StringDecryptor.decrypt("5956", "uvuwvuuuw") + path + StringDecryptor.decrypt("5957", "uwwvuuuwv") + params);
        // In debug mode, paths containing a fixed route segment are ignored.
        if ((!TextUtils.isEmpty(path) && path.contains(StringDecryptor.decrypt("195802061304581A18101E19", "wwwuvvwvw"))) && RnDebugHelper.isDebugEnabled()) {
            return;
        } else if (path.startsWith(ROUTER_NATIVE_FLG)) {
            // AppRlParser splits the AppRL into href, the route compared with the constants below,
            // and its query parameters as a JSON object.
            AppRlParser parser = new AppRlParser(path);
            String href = parser.getPath();
            JsonObject jsonObj = parser.getParams();
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getTopActivity();
            }
            Bundle extras = null;
            String url;
            if (jsonObj != null) {
                extras = new Bundle();
                for (String key : jsonObj.keySet()) {
                    // Each value is the JSON text of its element, with every occurrence of a fixed
                    // sequence removed before it is stored.
                    String value = jsonObj.get(key).toString().replace(StringDecryptor.decrypt("57", "uvwuuuwuu"), "");
                    // For login routes carrying this key, an activity that implements
                    // SwitchMainTabInterface is told to switch tabs after login; any other
                    // activity only gets an error log.
                    if (TextUtils.equals(key, StringDecryptor.decrypt("111A221717", "vuvvuwwuv")) && href.contains(ROUTER_LOGIN_PATH)) {
                        AdapterCore.getLogHandler().d("DBNavigateModule", "appRL to Login with key is goTab");
                        if (activity instanceof SwitchMainTabInterface) {
                            ((SwitchMainTabInterface) activity).loginSuccessSwitch(value);
                        } else {
                            AdapterCore.getLogHandler().e("DBNavigateModule", StringDecryptor.decrypt("1B14011E12140212340505253B5516030507101B033616011F011C010C4D", "uuwwuuvwu") + (activity == null ? StringDecryptor.decrypt("1F045719021A1B", "vwwwwvwvv") : activity.getClass().getCanonicalName()) + StringDecryptor.decrypt("551E04561919015524021E03151F3B141C192116153F1902100711141412", "uwwvwvuuw"));
                        }
                    }
                    // The key is still copied into extras when the tab switch above ran.
                    extras.putString(key, value);
                }
            }
            // Merges the separate params JSON into the same extras; putString replaces values, so
            // a key present in both wins from params. A parse failure is logged and the merge is
            // skipped.
            if (!TextUtils.isEmpty(params)) {
                Map<String, String> paramsMap = null;
                try {
                    paramsMap = GsonUtils.parseMap(params);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("DBNavigateModule", StringDecryptor.decrypt("3206181B20021C1A065B18160533041A1B3F061A194F", "uuwuuvuvu") + params + StringDecryptor.decrypt("57300E151205031F1A194F", "wuvvwuwvu"), e);
                }
                if (paramsMap != null && !paramsMap.isEmpty()) {
                    for (String key2 : paramsMap.keySet()) {
                        if (extras == null) {
                            extras = new Bundle();
                        }
                        extras.putString(key2, paramsMap.get(key2));
                    }
                }
            }
            // Home opens mainPage rather than href, then posts MainPageEvent after the open
            // request.
            if (TextUtils.equals(href, ROUTER_HOME_PATH)) {
                AppLogger.getRouter().open(activity, this.mainPage, extras);
                EventBus.getInstance().post(new MainPageEvent());
                return;
            } else if (TextUtils.equals(href, ROUTER_WEB_PATH)) {
                url = "";
                String data = "";
                try {
                    Map<String, String> paramsMap2 = GsonUtils.parseMap(params);
                    url = paramsMap2.get(WEB_KEY_URL);
                    data = paramsMap2.get(WEB_KEY_DATA);
                    AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("1D01561E0555", "vwvwvuuww") + paramsMap2 + StringDecryptor.decrypt("56000519561C0657", "vuwuvuuwu") + url + StringDecryptor.decrypt("595613160314551C0455", "uvwwwuuuw") + data);
                } catch (Exception e22) {
                    AdapterCore.getLogHandler().e("DBNavigateModule", StringDecryptor.decrypt("0505180704551F0555", "uwwwwuvvu") + params + StringDecryptor.decrypt("56261407051E1B10563324273A244D", "vvuuvwuwv"), e22);
                }
                if (TextUtils.isEmpty(url)) {
                    AdapterCore.getLogHandler().e("DBNavigateModule", "url is empty");
                    return;
                }
                // The request code is 888 and the flag is set before the bundles are attached.
                WebParam webParam = WebParam.create().setUrl(url).setRequestCode(888);
                webParam.setFlag(true);
                Bundle dataBundle;
                // The data bundle is attached to webParam only for non-empty data. The variable is
                // then reused for the outer bundle, and webParam keeps the first one.
                if (!TextUtils.isEmpty(data)) {
                    dataBundle = new Bundle();
                    dataBundle.putString(WEB_KEY_DATA, data);
                    webParam.setExtras(dataBundle);
                }
                dataBundle = new Bundle();
                dataBundle.putParcelable(StringDecryptor.decrypt("302F222736282132352A2737273A36", "uwvuwwvww"), webParam);
                dataBundle.putStringArray(StringDecryptor.decrypt("1D130C291F1B011305151305021907", "vvuvvuuvw"), new String[]{StringDecryptor.decrypt("1E190112041513060118052A1F43", "wwuwvvvvu")});
                String className = StringDecryptor.decrypt("184F5958021017001F13025913101314031A02", "vuvwuuuvv");
                // 888 is non-zero, so i is 888; a request code of 0 would become -1.
                int i = webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1;
                // The web page is opened for a result, so its reply comes back through
                // onActivityResult with code 888.
                AppLogger.getRouter().openForResult(activity, className, i, dataBundle);
                return;
            } else {
                // The React flag opens the rewritten route under the React host. The extras built
                // from the parameters above are not passed here.
                if (TextUtils.equals(href, ROUTER_RN_FLG)) {
                    if (!TextUtils.isEmpty(href)) {
                        Bundle extras2 = new Bundle();
                        extras2.putStringArray(StringDecryptor.decrypt("1E100C291E18031204161005021804", "uuuvwvwwv"), new String[]{StringDecryptor.decrypt("1F190113041513050319052A0418", "vwuvvvvuw")});
                        url = processPath(href);
                        AppLogger.getRouter().open(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + url, extras2);
                        return;
                    }
                    return;
                } else if (!href.startsWith(ROUTER_NATIVE_BEGIN)) {
                    href = ROUTER_NATIVE_BEGIN + href;
                }
                AppLogger.getRouter().open(activity, href, extras);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result delivery is left to the parent only when a helper exists; otherwise the result is
        // logged and dropped.
        NavigateHelper helper = (NavigateHelper) getHelper();
        if (helper == null) {
            AdapterCore.getLogHandler().w("DBNavigateModule", "onActivityResult the helper is null");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @ReactMethod
    public void pop(final int reactTag, final String params) {
        // Runs on the UI thread because the helper pops activities. A tag mismatch ends the call
        // silently.
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                if (DBNavigateModule.this.isMatchingReactTag(reactTag)) {
                    NavigateHelper helper = DBNavigateModule.this.getHelper();
                    Activity activity = DBNavigateModule.this.getCurrentActivity();
                    if (helper == null || activity == null) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop failed");
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecryptor.decrypt("32343B17031F101703133B1A12001A1256071906551E101A0713054C", "vvuvuvwvw") + helper);
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecryptor.decrypt("31373814001F12140310381911031A1055071A05561415021C031E010C4C", "uuvuvvuuw") + activity);
                        return;
                    }
                    // The pop count defaults to 0 and is read only when the params JSON has the
                    // count key.
                    int count = 0;
                    try {
                        // A null or malformed params string throws here; it is caught below, and
                        // the pop still runs with count 0.
                        JSONObject json = new JSONObject(params);
                        if (json.has(StringDecryptor.decrypt("120D1C03210E0713", "wuuwuwwvw"))) {
                            count = json.getInt(StringDecryptor.decrypt("100D1F01210F0513", "uuvuuvuvv"));
                        }
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop params wrong");
                    }
                    // The raw params string is passed along with the count.
                    helper.pop(activity, count, params);
                    return;
                }
            }
        });
    }

    @ReactMethod
    public void popWithoutAnimation(final int reactTag, final int count) {
        // The tag check and finishTop run in the task given to ThreadUtils.execute, not in the
        // calling method.
        ThreadUtils.execute(new Runnable() {
            public void run() {
                if (!DBNavigateModule.this.isMatchingReactTag(reactTag)) {
                    return;
                }
                // A negative return from finishTop means the top count activities could not be
                // finished; this is only logged.
                if (ActivityStack.getInstance().finishTop(count) < 0) {
                    AdapterCore.getLogHandler().w("DBNavigateModule", "finish top count activities is failed");
                }
            }
        });
    }

    @Override
    @ReactMethod
    public void push(final int reactTag, final String bundleName, final String path, final int type, final String data) {
        try {
            // Render timing is recorded only when the monitor service exists and enables it.
            MonitorConfig config = ServiceManager.getInstance().getService(MonitorConfig.class);
            if (config == null || !config.isMdapRnRenderMonitorEnabled()) {
                AdapterCore.getLogHandler().d("DBNavigateModule", "pageMonitor Enabled false");
            } else {
                // The props value is itself a JSON string, so it is parsed a second time for the
                // navigation start time. A missing key or invalid data throws into the catch
                // below.
                String props = new JSONObject(data).getString(this.PROPS_STRING);
                long navigationStart = new JSONObject(props).getLong(this.NAVIGATION_START);
                // The page name is the path with every host-prefix occurrence removed, so it
                // matches the route tail used by backToPage.
                String pageName = path.replace(this.SHOPEE_HOST, "");
                AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("051710123B141B104C55", "uvwwuuvuv") + pageName + StringDecryptor.decrypt("1916001F1014021F1A1924021705014C56", "wwvvwuvvu") + navigationStart);
                AppLogger.getPageMonitor().recordRenderStart(pageName, navigationStart);
            }
        } catch (Exception e) {
            // Monitoring errors are only logged; the push continues in every case.
            AdapterCore.getLogHandler().w("DBNavigateModule", "push data parse error: ", e.toString());
        }
        // The route is recorded before the UI task is posted, so it is recorded even if the push
        // below fails.
        PageRouteRecorder.getInstance().record(path);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("0702041E5E", "wwwvvuvwv") + reactTag + StringDecryptor.decrypt("5957", "uwuwuwuwu") + bundleName + StringDecryptor.decrypt("5B56", "wvuwvwvvv") + path + StringDecryptor.decrypt("5A56", "vvvvwvvuw") + type + StringDecryptor.decrypt("5A56", "vvwuuuuwv") + data + StringDecryptor.decrypt("5F", "vuvwvwwvu"));
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("0503051F561C043B1401151E1E181225131416022216115511171906134C", "uvvwvuwvu") + path + StringDecryptor.decrypt("56555604121414012217124C", "vuvvwuwuv") + reactTag);
                NavigateHelper helper = DBNavigateModule.this.getHelper();
                if (helper != null) {
                    try {
                        // Push time is keyed by the path with a fixed prefix removed, and it is
                        // taken before the activity class is chosen.
                        AppLogger.getPageMonitor().recordPushTime(path.replace(StringDecryptor.decrypt("37061D1A0612125B07195A", "wuuuvwwvu"), ""), System.currentTimeMillis());
                        DBNavigateModule.this.setPushRouteActivity(helper, type);
                        // getCurrentActivity is called again at push time; when it returns null,
                        // the top activity from AppManager is used.
                        if (DBNavigateModule.this.getCurrentActivity() != null) {
                            helper.push(DBNavigateModule.this.getCurrentActivity(), bundleName, path, type, data);
                            return;
                        } else {
                            helper.push(AppManager.getInstance().getTopActivity(), bundleName, path, type, data);
                            return;
                        }
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecryptor.decrypt("31373814011F10160110381911021A12570500061E5512040518074F", "uuvuwvwwu") + Log.getStackTraceString(e));
                        return;
                    }
                }
                AdapterCore.getLogHandler().w("DBNavigateModule", "NavigateHelper was null when rn push.");
                // Without a helper, one is created with initHelper(null) and the same push runs,
                // but no push time is recorded on this path.
                helper = DBNavigateModule.this.initHelper(null);
                try {
                    DBNavigateModule.this.setPushRouteActivity(helper, type);
                    if (DBNavigateModule.this.getCurrentActivity() != null) {
                        helper.push(DBNavigateModule.this.getCurrentActivity(), bundleName, path, type, data);
                    } else {
                        helper.push(AppManager.getInstance().getTopActivity(), bundleName, path, type, data);
                    }
                } catch (Exception e2) {
                    AdapterCore.getLogHandler().w("DBNavigateModule", StringDecryptor.decrypt("31353814001F121703103A1911031A10561910003E101A061004570502051D5613070418074D", "uwvuvvuvw") + Log.getStackTraceString(e2));
                }
            }
        });
    }

    /**
     * The body is empty and super is not called, so the parent does no new-intent handling here.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    @ReactMethod
    public void pushAppRL(int reactTag, String appRL, String params) {
        // The parent performs the push; this override only logs its arguments.
        super.pushAppRL(reactTag, appRL, params);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("0602061F340506243B5E", "vwuwuuvvw") + reactTag + StringDecryptor.decrypt("5A55", "vuvuvwwvw") + appRL + StringDecryptor.decrypt("5956", "uvvvwuvvu") + params + StringDecryptor.decrypt("5E", "wvuwvuuwu"));
    }

    @ReactMethod
    public void pushWithBackPage(String targetPageName, String backPageName, String data) {
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecryptor.decrypt("0500061D221C031D3514161E251412124F", "uuuuuuwuw") + targetPageName + StringDecryptor.decrypt("5656561416151E2617111338171A134F", "vvvvwvuvv") + backPageName);
        // Finds existing activities of both base classes and casts them to
        // MultiBundleReactActivity to read the page each one shows.
        MultiBundleReactActivity dbBaseActivity = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DBBaseReactActivity.class);
        MultiBundleReactActivity dbtpBaseActivity = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DBTransParentBaseReactActivity.class);
        HashMap<String, Object> nowParams = new HashMap<>();
        // If either found activity shows backPageName, data is parsed into the parameter map and
        // the target page is pushed directly.
        if ((dbBaseActivity != null && TextUtils.equals(dbBaseActivity.getPageName(), backPageName)) || (dbtpBaseActivity != null && TextUtils.equals(dbtpBaseActivity.getPageName(), backPageName))) {
            nowParams = (HashMap) GsonUtils.getGson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } else {
            // The back page is not open yet: open it and let it forward to the target page
            nowParams.put(PUSH_TARGETPAGE_FLG, targetPageName);
            nowParams.put(PUSH_TARGETPAGE_DATA, data);
            targetPageName = backPageName;
        }
        // Falls back to the top activity when the module has no current activity.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        // Rewrites whichever page is pushed, so in the fallback case the back page name passes
        // through processPath.
        targetPageName = processPath(targetPageName);
        // The page is pushed as the React host plus the rewritten name, with nowParams as its
        // parameters.
        ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + targetPageName, nowParams);
    }

    /**
     * Hook for rewriting page paths before they are opened or matched; an empty or null result
     * leaves the path unchanged.
     */
    public interface INavigateInterface {
        String processPath(String path);
    }
}
