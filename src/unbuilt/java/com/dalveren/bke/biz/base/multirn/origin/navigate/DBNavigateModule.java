/*
 * Bridges React Native navigation calls to Android activities: pushing and popping pages,
 * returning to an earlier page, and opening app routes that lead to native screens, web pages or
 * other React pages. Most calls hop to the main thread before touching activities, while
 * popWithoutAnimation and isInLogin run their work through ThreadUtils.executeAsync. The static
 * popActivityRef links push and pop with onActivityResult: the activity a navigation started from
 * is recorded, and a result that arrives while that same activity is current is not forwarded. An
 * optional NavigationInterface can take over backToPage and pushWithBackPage, and can rewrite
 * route paths before they are opened.
 */
package com.dalveren.bke.biz.base.multirn.origin.navigate;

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
import com.dalveren.bke.biz.base.rn.module.navigator.IDBNavigatorModule;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.RenderMonitorConfig;
import com.dalveren.react_lib.core.UnusedHolder2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.NavigationGuard;
import com.dalveren.react_lib.core.ApmEventTrackerManager;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.LaunchContext;
import com.dalveren.react_lib.core.NavigatorBase;
import com.dalveren.react_lib.core.Json;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.EventBus;

import id.co.zennevik.digitalbank.nativepage.DbNativeActivity;
import id.co.zennevik.digitalbank.reactpage.DbReactActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DBNavigateModule extends NavigateModule implements IDBNavigatorModule {

    private static final String TAG = StringDecoder.applyKey("33353816031E101702123A1913001B12", "wwvwuwwvv");

    /**
     * Key for the target address in the param JSON of the web route in navigateAppRL.
     */
    private static final String WEB_KEY_URL = StringDecoder.applyKey("000719", "uuuuvvuvv");

    /**
     * Key for the extra payload in the web route's param JSON; the same key is reused when the
     * payload is put into the WebParam extras.
     */
    private static final String WEB_KEY_DATA = StringDecoder.applyKey("11160214", "uwvuuvvuv");

    /**
     * Weak reference to the activity from which the last pop or push was launched, so it does not
     * keep a finished activity alive. It is static, so every instance of the module shares it. It
     * is volatile because the UI-thread runnables in pop and push write it and onActivityResult
     * reads it.
     */
    private static volatile WeakReference<Activity> popActivityRef;

    private static final String KEY_POP_ANIM = StringDecoder.applyKey("130E1C01230C0612", "vvuuwuvwu");

    /**
     * An appRL URL is handled by navigateAppRL only when it starts with this prefix; any other URL
     * does nothing there.
     */
    private static final String ROUTER_NATIVE_FLG = StringDecoder.applyKey("1B59", "uvuwwwwwv");

    private static final String ROUTER_RN_FLG = StringDecoder.applyKey("04195A", "vwuwwwvvw");

    /**
     * Prefix that navigateAppRL's fallback branch puts in front of a native route path when the
     * path lacks it.
     */
    private static final String ROUTER_NATIVE_BEGIN = StringDecoder.applyKey("59", "vvwvvuvvu");

    /**
     * Paths equal to this open mainPage instead of a routed page.
     */
    private static final String ROUTER_HOME_PATH = StringDecoder.applyKey("2A293F393A3228263432332829", "uvwvwwwvu");

    private static final String ROUTER_WEB_PATH = StringDecoder.applyKey("1706055A021017", "vvuuuuuuu");

    /**
     * When a path contains this, a matching tab key in the params also triggers loginSuccessSwitch
     * on the current activity.
     */
    private static final String ROUTER_LOGIN_PATH = StringDecoder.applyKey("030413055A191A101F18", "vwvwuuuwv");

    /**
     * Hook for the host app. resolvePath returns a replacement path, where null or empty means
     * keep the input. backToPage and pushWithBackPage return true when they handled the navigation
     * themselves, which skips the module's default handling.
     */
    public interface NavigationInterface {

        String resolvePath(String url);

        boolean backToPage(int reactTag, String fromComponent, String dst, int animType, String params);

        boolean pushWithBackPage(String dst, String backDst, String params);
    }

    /**
     * Route opened by navigateAppRL when the app route resolves to the home path.
     */
    private String mainPage;

    /**
     * Stays null when a four-argument constructor is used; every use below checks for null before
     * calling it.
     */
    private NavigationInterface navigateInterface;

    /**
     * The module is built from the ReactInstance2's context only when that context is a
     * ReactApplicationContext; any other context type is passed on as null.
     */
    public DBNavigateModule(ReactInstance2 context, NavigatorBase navigator, Class<? extends Activity> activity, String mainPage) {
        this((context.getContext() instanceof ReactApplicationContext) ? (ReactApplicationContext) context.getContext() : null, navigator, activity, mainPage);
    }

    public DBNavigateModule(ReactInstance2 context, NavigatorBase navigator, Class<? extends Activity> activity, String mainPage, NavigationInterface navigationInterface) {
        this((context.getContext() instanceof ReactApplicationContext) ? (ReactApplicationContext) context.getContext() : null, navigator, activity, mainPage, navigationInterface);
    }

    /**
     * Each primary constructor must assign the three final string fields used by push and
     * backToPage. The two constructors decode them from different encoded inputs.
     */
    public DBNavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> activity, String mainPage) {
        super(reactContext,navigator, activity);
        PROPS_STRING = StringDecoder.applyKey("06051807062602071E1810", "vwwwuuvuw");
        NAVIGATION_START = StringDecoder.applyKey("1814001C1216011E18182602140703", "vuvuuwuww");
        SHOPEE_HOST = StringDecoder.applyKey("35061E1805121058051B5A", "uuvwuwuuw");
        this.mainPage = mainPage;
    }

    public DBNavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> activity, String mainPage, NavigationInterface navigationInterface) {
        super(reactContext,navigator, activity);
        PROPS_STRING = StringDecoder.applyKey("05051907062602051C1B10", "uwvwuuvwu");
        NAVIGATION_START = StringDecoder.applyKey("1817011C1217021C1A182503140702", "vvwuuvvuu");
        SHOPEE_HOST = StringDecoder.applyKey("36041F180612135B041858", "vwwwvwvvv");
        this.mainPage = mainPage;
        this.navigateInterface = navigationInterface;
    }

    /**
     * Lets navigateInterface rewrite a path. For example, resolvePath("a") returning "" keeps "a",
     * and returning "b" yields "b". Without an interface the input is returned unchanged.
     */
    private String processPath(String url) {
        if (this.navigateInterface != null) {
            String newUrl = this.navigateInterface.resolvePath(url);
            if (!TextUtils.isEmpty(newUrl)) {
                return newUrl;
            }
        }
        return url;
    }

    // Intentionally empty.
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * A result is dropped when popActivityRef still points at the current activity. Otherwise the
     * reference is moved to the current activity and the parent handles the result. So after a pop
     * or push from activity X, results arriving while X is current are ignored. A result arriving
     * in another activity is forwarded once, and the next one there is ignored. If the referenced
     * activity was collected and there is no current activity, both sides are null and the result
     * is dropped too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NavigateHelper helper = getHelper();
        if (helper == null) {
            AdapterCore.getLogHandler().w("DBNavigateModule", "onActivityResult the helper is null");
        } else {
            if (popActivityRef != null && popActivityRef.get() == getCurrentActivity()) {
                return;
            }
            popActivityRef = new WeakReference<>(getCurrentActivity());
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any AppCompatActivity holding at least one fragment matches every tag. Otherwise only an
     * IReactHost whose own tag equals reactTag matches. A null activity or any other activity type
     * never matches, which makes pop and popWithoutAnimation do nothing.
     */
    @Override
    public boolean isMatchingReactTag(final int reactTag) {
        Activity activity = getCurrentActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity activity1 = (AppCompatActivity) activity;
            if (activity1.getSupportFragmentManager().getFragments().size() > 0) {
                return true;
            }
        }
        if (activity instanceof IReactHost) {
            IReactHost host = (IReactHost) activity;
            return host.getReactTag() == reactTag;
        }
        return false;
    }

    /**
     * Everything runs on the UI thread, and the call is ignored when the tag does not match the
     * current activity.
     */
    @Override
    @ReactMethod
    public void pop(final int reactTag, final String param) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DBNavigateModule.this.isMatchingReactTag(reactTag)) {
                    NavigateHelper helper = DBNavigateModule.this.getHelper();
                    Activity activity = DBNavigateModule.this.getCurrentActivity();
                    if (helper != null && activity != null) {
                        // animType defaults to 0. A missing key, a non-integer value or a param
                        // that is not JSON leaves it at 0, and the pop still proceeds with the raw
                        // param string.
                        int animType = 0;

                        try {
                            JSONObject obj = new JSONObject(param);
                            if (obj.has(StringDecoder.applyKey("120D1F01230E0712", "wuvuwwwww"))) {
                                animType = obj.getInt(StringDecoder.applyKey("130F1F01220E0712", "vwvuvwwww"));
                            }
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop params wrong");
                        }

                        // Stored before helper.pop so that onActivityResult can recognise results
                        // arriving while this activity is still current.
                        DBNavigateModule.popActivityRef = new WeakReference<>(activity);
                        helper.pop(activity, animType, param);
                    } else {
                        AdapterCore.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop failed");
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("31353B14031E101601103A1A11001B1257051A07551D101B0712074F", "uwuuuwwwu") + helper);
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("33373B16031F10170312381A13001A1256071805551616021E001E030C4F", "wuuwuvwvw") + activity);
                    }

                }
            }
        });
    }

    /**
     * Runs off the main thread. A matching tag finishes the top count activities through
     * AppManager. A negative return is only logged, and nothing is reported back to JavaScript.
     */
    @ReactMethod
    public void popWithoutAnimation(final int reactTag, final int count) {
        ThreadUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                if (DBNavigateModule.this.isMatchingReactTag(reactTag)) {
                    int res = AppManager.getInstance().finishTop(count);
                    if (res < 0) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", "finish top count activities is failed");
                    }
                }

            }
        });
    }

    /**
     * Chooses which activity class the helper launches for a push. Animation types the navigation
     * animator reports as translucent get DbNativeActivity, and all others get DbReactActivity. A
     * null helper is only logged.
     */
    private void setPushRouteActivity(NavigateHelper helper, int animType) {
        if (helper == null) {
            AdapterCore.getLogHandler().w("DBNavigateModule", "setPushRouteActivity help is null");
        } else {
            if (ReactSDKEnvironment.get().getReactInterface().getNavigationAnimator().isTranslucentAnimation(animType)) {
                helper.setLaunchActivity(DbNativeActivity.class);
            } else {
                helper.setLaunchActivity(DbReactActivity.class);
            }
        }

    }

    /**
     * These three are assigned once in each primary constructor and read by push and backToPage.
     */
    private final String PROPS_STRING;

    private final String NAVIGATION_START;

    private final String SHOPEE_HOST;

    /**
     * Works in two phases. First, when render monitoring is enabled, it records a navigation start
     * time on the calling thread. Then it performs the push on the UI thread. A failure in the
     * monitoring phase is caught and logged, and the push still happens.
     */
    @Override
    @ReactMethod
    public void push(final int reactTag, final String pageName, final String url, final int animType, final String param) {
        try {
            RenderMonitorConfig monitorConfig = ServiceLocator2.getInstance().get(RenderMonitorConfig.class);
            if(monitorConfig != null && monitorConfig.isMdapRnRenderMonitorEnabled()) {
                // The props value is itself a JSON string and is parsed a second time. For
                // example, with the keys held in the final fields, {P:"{\"N\":1700}"} gives
                // navigationStart 1700. A missing key or non-numeric value throws into the catch
                // below.
                JSONObject dataJson = new JSONObject(param);
                String paramStr = dataJson.getString(this.PROPS_STRING);
                JSONObject propsJson = new JSONObject(paramStr);
                long navigationStart = propsJson.getLong(this.NAVIGATION_START);
                // String.replace removes every occurrence of the host constant, not only a leading
                // one.
                String dst = url.replace(this.SHOPEE_HOST, "");
                AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("05161010391418134C55", "uwwuwuuvv") + dst + StringDecoder.applyKey("1817011C1214021F181825031407014C56", "vvwuuuvvw") + navigationStart);
                AdapterCore.getActivityRecordService().recordNavigationStart(dst, navigationStart);
            } else {
                AdapterCore.getLogHandler().d("DBNavigateModule", "pageMonitor Enabled false");
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("DBNavigateModule", "push data parse error: ", e.toString());
        }

        ApmEventTrackerManager.getInstance().pushRnPage(url);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0603061E5E", "vvuvvvvuw") + reactTag + StringDecoder.applyKey("5A56", "vvvvuwwvv") + pageName + StringDecoder.applyKey("5B56", "wvwwwuuuu") + url + StringDecoder.applyKey("5B55", "wuuvvuvvv") + animType + StringDecoder.applyKey("5A56", "vvuuwwwuu") + param + StringDecoder.applyKey("5E", "wvuwuwvvv"));
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0700061E571E04381703161D1F191025101714012117105711141A04104F", "wuuvwwwuv") + url + StringDecoder.applyKey("57555604121715032116124C", "wuvvwvvwu") + reactTag);
                NavigateHelper helper = DBNavigateModule.this.getHelper();
                // Falls back to AppManager's top activity when the module has no current activity.
                // The value may still be null and is passed on as it is.
                Activity activity = DBNavigateModule.this.getCurrentActivity() != null ? DBNavigateModule.this.getCurrentActivity() : AppManager.getInstance().getTopActivity();
                // With a helper, the push start time is recorded against the URL with a decoded
                // prefix removed, the launch class is chosen, popActivityRef is updated, and then
                // the push runs. Any exception is caught and logged with its stack trace.
                if (helper != null) {
                    try {
                        String dstUrl = url.replace(StringDecoder.applyKey("36061F180510105805185A", "vuwwuuuuw"), "");
                        AdapterCore.getActivityRecordService().recordPushStart(dstUrl, System.currentTimeMillis());
                        DBNavigateModule.this.setPushRouteActivity(helper, animType);
                        DBNavigateModule.popActivityRef = new WeakReference<>(activity);
                        helper.push(activity, pageName, url, animType, param);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("33343916031E121702123B1813001B10560602051F5710050719044D", "wvwwuwuvv") + Log.getStackTraceString(e));
                    }
                } else {
                    AdapterCore.getLogHandler().w("DBNavigateModule", "NavigateHelper was null when rn push.");
                    // Without a helper, a temporary one is built for this push only. The push
                    // start is not recorded and popActivityRef is left unchanged on this path.
                    NavigateHelper tmpHelper = DBNavigateModule.this.initHelper(null);

                    try {
                        DBNavigateModule.this.setPushRouteActivity(tmpHelper, animType);
                        tmpHelper.push(activity, pageName, url, animType, param);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("31353917001F121403103A1812031A10551910003F131A061007570502041E5613070718074D", "uwwvvvuuw") + Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Does nothing for an empty url, and only logs for a url that does not start with the host
     * constant. Otherwise the work continues on the main thread.
     */
    @Override
    @ReactMethod
    public void backToPage(final int reactTag, final String pageName, final String url, final int animType, final String param) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith(this.SHOPEE_HOST)) {
                AdapterCore.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("1517141E221827141112561A1A12021B1038161B124F", "wvwuvwwuv") + url + StringDecoder.applyKey("561C04551B180355060214050155001E011D56331B1235041F1A0513105A071B", "vuwuuwwuu"));
            } else {
                ThreadUtils2.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A NavigationInterface returning true has fully handled the request, so
                        // the default return-to-page logic is skipped.
                        if (DBNavigateModule.this.navigateInterface != null && DBNavigateModule.this.navigateInterface.backToPage(reactTag, pageName, url, animType, param)) {
                            return;
                        }

                        // The decoded prefix is stripped, and the remainder is resolved through
                        // processPath before use.
                        String dst = url.replace(StringDecoder.applyKey("37051E1A0512125A041959", "wvvuuwwwv"), "");
                        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0617111239171813551F0556", "vvvwwvuvu") + dst);
                        Activity activity = DBNavigateModule.this.getCurrentActivity();

                        if (activity == null) {
                            activity = AppManager.getInstance().getTopActivity();
                        }
                        String url2 = DBNavigateModule.this.processPath(dst);
                        // AppManager first tries to return to an existing page for the path. Only
                        // when that fails is the page opened fresh through the router, using the
                        // React host plus the path and an options bundle.
                        if (!AppManager.getInstance().backToTargetPage(url2)) {
                            AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1517141E2119221607101303251411134D", "wvwuuvvwu") + ReactSDKEnvironment.get().getReactInterface().getHost() + dst);
                            Bundle options = new Bundle();
                            options.putStringArray(StringDecoder.applyKey("1E130C281E19011305161305031805", "uvuwwwuvw"), new String[]{StringDecoder.applyKey("1C1B021007151006021A0729071B", "uuvuuvuvv")});
                            AdapterCore.getRouterAdapter().open(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + url2, options);
                        }
                    }
                });
            }
        }
    }

    /**
     * Navigation itself is done by the parent; this override only adds a log line after it.
     */
    @Override
    @ReactMethod
    public void jump(final int reactTag, final String param) {
        super.jump(reactTag, param);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1F021B065E", "uwvvvvuuw") + reactTag + StringDecoder.applyKey("5956", "uvwuwvvvv") + param + StringDecoder.applyKey("5F", "vuwuvvwuv"));
    }

    /**
     * Despite its name, url carries a JSON object string that becomes the route parameters. A
     * NavigationInterface returning true takes over completely.
     */
    @Override
    @ReactMethod
    public void pushWithBackPage(final String backPage, final String backDst, final String url) {
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0502061D201C021E3514141E251612134C", "uwuuwuvvw") + backPage + StringDecoder.applyKey("5555561414141E26161210381718124F", "uuvvuwuvw") + backDst);
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (DBNavigateModule.this.navigateInterface != null) {
                    boolean res = DBNavigateModule.this.navigateInterface.pushWithBackPage(backPage, backDst, url);
                    if (res) {
                        return;
                    }
                }

                // If a DbReactActivity or DbNativeActivity already shows backDst, backPage is
                // pushed directly with url's JSON fields. Otherwise backDst is pushed with
                // backPage and the raw url under two decoded keys. For example, with backPage "A"
                // and backDst "B": an open B pushes A with url's fields, while no open B pushes B
                // with {key1:"A", key2:url}.
                String dstPageName = backDst;
                MultiBundleReactActivity activity = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DbReactActivity.class);
                MultiBundleReactActivity activity2 = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DbNativeActivity.class);
                Map<String, String> params = new HashMap();
                if ((activity != null && TextUtils.equals(activity.getPageName(), dstPageName)) || (activity2 != null && TextUtils.equals(activity2.getPageName(), dstPageName))) {
                    // Gson parses into a HashMap<String,Object>, so values may be numbers (parsed
                    // as Double), booleans or nested maps even though params is declared
                    // Map<String,String>. The raw casts let this compile.
                    params = (Map) GsonUtils.getGson().fromJson(url, (new TypeToken<HashMap<String, Object>>() {
                    }).getType());
                    dstPageName = backPage;
                } else {
                    ((Map) params).put(StringDecoder.applyKey("2722243F2821362430322328313B32", "wwwwwuwvw"), backPage);
                    ((Map) params).put(StringDecoder.applyKey("2722243F292134273032232833372134", "wwwwvuuuw"), url);
                }

                Activity currentActivity = DBNavigateModule.this.getCurrentActivity();
                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                // The chosen page name goes through processPath, and the React host is prepended
                // before the push.
                String url2 = DBNavigateModule.this.processPath(dstPageName);
                ReactSDKEnvironment.get().push(currentActivity, ReactSDKEnvironment.get().getReactInterface().getHost() + url2, (Map) params);
            }
        });
    }

    /**
     * Runs on the calling thread without a hop to the main thread. If url contains a decoded
     * segment and NavigationGuard.shouldBlock() returns true, the call is dropped.
     */
    @Override
    @ReactMethod
    public void navigateAppRL(final int reactTag, final String url, final String param) {
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("15161A1A571B14011E11160213360505253B5E", "vwvvwuuww") + reactTag + StringDecoder.applyKey("5957", "uwvvvwuuv") + url + StringDecoder.applyKey("5A57", "vwvvwvwvu") + param);
        if ((!TextUtils.isEmpty(url)) && url.contains(StringDecoder.applyKey("185903051305591B18111F18", "vvvvvwvww"))){
            if (NavigationGuard.shouldBlock()){
                return;
            }
        }
        if (url.startsWith(ROUTER_NATIVE_FLG)) {
            // LaunchContext splits the URL into a route path and a JSON object of parameters.
            LaunchContext launchContext = new LaunchContext(url);
            String path = launchContext.getPath();
            JsonObject urlParams = launchContext.getParams();
            Activity currentActivity = this.getCurrentActivity();
            if (currentActivity == null) {
                currentActivity = AppManager.getInstance().getTopActivity();
            }

            // The bundle gathers the URL parameters first and then the param JSON entries, so a
            // key present in both ends up with the param value. It stays null when neither source
            // supplies anything.
            Bundle bundle = null;
            if (urlParams != null) {
                bundle = new Bundle();
                Iterator<String> keyIterator = urlParams.keySet().iterator();

                while(keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    // A JsonElement's toString yields JSON text. A decoded string is removed from
                    // that text, and the resulting value goes into the bundle.
                    String value = urlParams.get(key).toString().replace(StringDecoder.applyKey("54", "vwwwvvwvv"), "");
                    // On a login path, a matching tab key also asks the current activity to switch
                    // tab through SwitchMainTabInterface. If the activity does not implement that
                    // interface, the mismatch is only logged. The key is still put into the bundle
                    // either way.
                    if (TextUtils.equals(key, StringDecoder.applyKey("1019221614", "wvvwvvuvw")) && path.contains(ROUTER_LOGIN_PATH)) {
                        AdapterCore.getLogHandler().d("DBNavigateModule", "appRL to Login with key is goTab");
                        if (currentActivity instanceof SwitchMainTabInterface) {
                            ((SwitchMainTabInterface)currentActivity).loginSuccessSwitch(value);
                        } else {
                            AdapterCore.getLogHandler().e("DBNavigateModule", StringDecoder.applyKey("1917031F11160113370706273A56140004041218013715031C001F030F4F", "wvuvvwuvv") + (currentActivity == null ? StringDecoder.applyKey("1C04571B03191A", "uwwuvuvvu") : currentActivity.getClass().getCanonicalName()) + StringDecoder.applyKey("561E0556191A025724011E02151F38171E192216143F1901130511171413", "vwvvwuvww"));
                        }
                    }

                    bundle.putString(key, value);
                }
            }

            if (!TextUtils.isEmpty(param)) {
                Map<String, String> mapParams;
                try {
                    // Malformed param JSON is logged, and the URL parameters alone are used.
                    mapParams = GsonUtils.jsonToStringMap(param);
                } catch (Exception e) {
                    mapParams = null;
                    AdapterCore.getLogHandler().e("DBNavigateModule", StringDecoder.applyKey("3104191823021C1905581A170630041A183C0518184C", "vwvvvvuuv") + param + StringDecoder.applyKey("56320F151006031C1A184D", "vwwvuvwuu"), e);
                }

                if (mapParams != null && !mapParams.isEmpty()) {
                    Iterator<String> paramIterator = mapParams.keySet().iterator();

                    while(paramIterator.hasNext()) {
                        String key = paramIterator.next();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }

                        String value = (String)mapParams.get(key);
                        // Null or empty values are skipped. cleanValue is only passed to
                        // loginSuccessSwitch, while the bundle stores the value unchanged.
                        if (value != null && !TextUtils.isEmpty(value)) {
                            String cleanValue = value.replace(StringDecoder.applyKey("55", "wuvwwvwuu"), "");
                            if (TextUtils.equals(key, StringDecoder.applyKey("1218221615", "uwvwwuvww")) && path.contains(ROUTER_LOGIN_PATH)) {
                                AdapterCore.getLogHandler().d("DBNavigateModule", "appRL to Login with key is goTab");
                                if (currentActivity instanceof SwitchMainTabInterface) {
                                    ((SwitchMainTabInterface)currentActivity).loginSuccessSwitch(cleanValue);
                                } else {
                                    AdapterCore.getLogHandler().e("DBNavigateModule", StringDecoder.applyKey("1914001F10170110370705243A5715000704121B023714021C031F030C4C", "wuvvwvuuv") + (currentActivity == null ? StringDecoder.applyKey("1C065519001A1B", "uuuwuvwuw") : currentActivity.getClass().getCanonicalName()) + StringDecoder.applyKey("571E04551B18035624001E03161D3A161F192316153C1B03120411161412", "wwwuuwwvw"));
                                }
                            }

                            bundle.putString(key, value);
                        }
                    }
                }
            }

            // Dispatch on the path. The home path opens mainPage and posts an UnusedHolder2 event.
            // The web path opens a web page for a result. The React flag path opens a React page.
            // Any other path is treated as a native route.
            if (TextUtils.equals(path, ROUTER_HOME_PATH)) {
                AdapterCore.getRouterAdapter().open(currentActivity, this.mainPage, bundle);
                EventBus.getInstance().post(new UnusedHolder2());
            } else if (TextUtils.equals(path, ROUTER_WEB_PATH)) {
                // Both url2 and data start empty. If param fails to parse or lacks the address
                // key, url2 stays empty or null and the method returns after logging.
                String url2 = "";
                String data = "";

                try {
                    Map<String, String> mapParams = GsonUtils.jsonToStringMap(param);
                    url2 = (String)mapParams.get(WEB_KEY_URL);
                    data = (String)mapParams.get(WEB_KEY_DATA);
                    AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1D00571C0557", "vvwuvwwvw") + mapParams + StringDecoder.applyKey("5600051A551F0456", "vuwvuvwvu") + url2 + StringDecoder.applyKey("595513160217561C0455", "uuwwvvvuw") + data);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("DBNavigateModule", StringDecoder.applyKey("07041A0504551F0457", "wvuuwuvww") + param + StringDecoder.applyKey("56271604051F18115633252539244C", "vwwvvvvvv"), e);
                }

                if (TextUtils.isEmpty(url2)) {
                    AdapterCore.getLogHandler().e("DBNavigateModule", "url is empty");
                    return;
                }

                // The request code is fixed at 888, so the -1 fallback passed to openForResult
                // never applies on this path.
                WebParam webParam = WebParam.create().setUrl(url2).setRequestCode(888);
                webParam.setOffline(true);

                // The optional payload is wrapped in its own extras bundle on the WebParam. The
                // WebParam itself is then placed in a separate bundle for the router.
                if (!TextUtils.isEmpty(data)) {
                    Bundle webExtra = new Bundle();
                    webExtra.putString(WEB_KEY_DATA, data);
                    webParam.setExtras(webExtra);
                }

                Bundle webExtras = new Bundle();
                webExtras.putParcelable(StringDecoder.applyKey("302D222536292133342A2537253A37", "uuvwwvvvv"), webParam);
                webExtras.putStringArray(StringDecoder.applyKey("1D120F2A1F19021004151206011905", "vwvuvwvuv"), new String[]{StringDecoder.applyKey("1F180113051612060319042A1E42", "vvuvwuwvw")});
                AdapterCore.getRouterAdapter().openForResult(currentActivity, StringDecoder.applyKey("194F5A58011017011F12025A13131314021A03", "wuuwvuuwv"), webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, webExtras);
            } else if (TextUtils.equals(path, ROUTER_RN_FLG)) {
                if (!TextUtils.isEmpty(path)) {
                    Bundle options = new Bundle();
                    options.putStringArray(StringDecoder.applyKey("1D120E291C18031207151207021A04", "vwwvuvwwu"), new String[]{StringDecoder.applyKey("1E1B0112071412060218072A051B", "wuuwuwwvv")});
                    // The React route is resolved through processPath and opened under the React
                    // host. Only the options bundle is passed here, not the collected parameters.
                    path = this.processPath(path);
                    AdapterCore.getRouterAdapter().open(currentActivity, ReactSDKEnvironment.get().getReactInterface().getHost() + path, options);
                }
            } else {
                // A native path gets the begin prefix added once. For example, "x" becomes
                // prefix+"x", and a path that already starts with the prefix is left as it is.
                if (!path.startsWith(ROUTER_NATIVE_BEGIN)) {
                    path = ROUTER_NATIVE_BEGIN + path;
                }

                AdapterCore.getRouterAdapter().open(currentActivity, path, bundle);
            }
        }

    }

    /**
     * Routing is done by the parent; this override only logs the call afterwards.
     */
    @Override
    @ReactMethod
    public void pushAppRL(final int reactTag, final String path, final String param) {
        super.pushAppRL(reactTag, path, param);
        AdapterCore.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0503041D34050627395D", "uvwuuuvuu") + reactTag + StringDecoder.applyKey("5957", "uwvwuvwuw") + path + StringDecoder.applyKey("5B57", "wwwwwvuwv") + param + StringDecoder.applyKey("5E", "wwwwwuvuv"));
    }

    /**
     * Resolves on a background thread with a JSON string of a map holding one boolean. It is true
     * when the top activity's canonical class name equals a decoded class name. With no top
     * activity, an empty map is serialized instead.
     */
    @ReactMethod
    public void isInLogin(final Promise promise) {
        AdapterCore.getLogHandler().d("DBNavigateModule", "isInLogin");
        ThreadUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = AppManager.getInstance().getTopActivity();
                HashMap<String, Object> data = new HashMap();
                if (topActivity != null) {
                    data.put(StringDecoder.applyKey("1C043F1825161012", "uwvvuwwwv"), StringDecoder.applyKey("1C12591419591414191E141C121B18141C1B1058131E111E02141B1717191C58121E1B041A1E1859051617101F1A1945474E46434545414144", "uvwwvwvuw").equals(topActivity.getClass().getCanonicalName()));
                }

                promise.resolve(Json.gson.toJson(data));
            }
        });
    }

}
