/*
 * Bridges React Native navigation calls to Android screens by extending NavigateModule.
 * navigateAppRL parses a route string into a path and parameters, merges them with a JSON data map
 * into a Bundle, and hands the result to AdapterCore's router for the home, web, RN or
 * native-style paths. push, pop, pushWithBackPage and backToPage switch to the main thread, where
 * an optional NavigationInterceptor can take over or rewrite paths before the NavigateHelper or
 * router acts. push and pop record the activity they acted on in a static weak reference.
 * onActivityResult reads that reference to decide whether to forward a result to the superclass.
 */
package com.dalveren.bke.biz.base.multirn.rename.navigate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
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
import com.dalveren.react.sdk.bridge.modules.ui.navigate.rename.NavigateModule;
import com.dalveren.react_lib.core.Logger2;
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
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.EventBus;

import id.co.zennevik.digitalbank.anim.DbAnimReactActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each constructor stores the page used for the home route, and the last two constructors also
 * store the interceptor; without an interceptor every hook below falls back to the default
 * routing.
 */
public class DBNavigateModule extends NavigateModule implements IDBNavigatorModule {
    private static final String TAG = StringDecoder.applyKey("32373B16001C11170213381A13031913", "vuuwvuvvv");

    /**
     * Page name that the home route hands to the router in navigateAppRL.
     */
    private String mainPage;
    /**
     * Optional hooks, null for the constructors without an interceptor argument, so every use is
     * null-checked first.
     */
    private NavigationInterceptor navigateInterface;
    /**
     * Key of the string field inside the push props JSON that itself holds a second JSON object
     * with the navigation start time.
     */
    private final String PROPS_STRING;
    private final String NAVIGATION_START;
    private final String SHOPEE_HOST;

    /**
     * When the instance's context is not a ReactApplicationContext, null is passed up as the
     * context.
     */
    public DBNavigateModule(@NonNull ReactInstance2 reactInstance, NavigatorBase navigator, Class<? extends Activity> activityClass, String mainPage) {
        this(reactInstance.getContext() instanceof ReactApplicationContext ? (ReactApplicationContext) reactInstance.getContext() : null, navigator, activityClass, mainPage);
    }

    public DBNavigateModule(@NonNull ReactInstance2 reactInstance, NavigatorBase navigator, Class<? extends Activity> activityClass, String mainPage, NavigationInterceptor navigationInterceptor) {
        this(reactInstance.getContext() instanceof ReactApplicationContext ? (ReactApplicationContext) reactInstance.getContext() : null, navigator, activityClass, mainPage, navigationInterceptor);
    }

    /**
     * The three key strings are set per instance from StringDecoder.applyKey before any bridge
     * call can read them.
     */
    public DBNavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> activityClass, String mainPage) {
        super(reactContext, navigator, activityClass);
        PROPS_STRING = StringDecoder.applyKey("05051906052401041F1B10", "uwvvvwuvv");
        NAVIGATION_START = StringDecoder.applyKey("1917031E1014031F18192501160501", "wvuwwuwvw");
        SHOPEE_HOST = StringDecoder.applyKey("36051D190713125B051859", "vvuvwvwvw");
        this.mainPage = mainPage;
    }

    public DBNavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> activityClass, String mainPage, NavigationInterceptor navigationInterceptor) {
        super(reactContext, navigator, activityClass);
        PROPS_STRING = StringDecoder.applyKey("07041A07062603051E1911", "wvuwuuwww");
        NAVIGATION_START = StringDecoder.applyKey("1914001F1216031E18192602170703", "wuvvuwwww");
        SHOPEE_HOST = StringDecoder.applyKey("35051E1905131058041B59", "uvvvuvuuv");
        this.mainPage = mainPage;
        this.navigateInterface = navigationInterceptor;
    }

    /**
     * Lets the host app rewrite paths and take over two navigation calls; a true return from
     * either boolean method means the call was handled and the default routing is skipped.
     */
    public interface NavigationInterceptor {
        /**
         * Default keeps the path unchanged, so implementations need to override only the methods
         * they use.
         */
        default String resolvePath(String url) {
            return url;
        }

        boolean pushWithBackPage(String backPage, String dbNavPage, String props);

        boolean backToPage(int reactTag, String backPage, String destPage, int requestCode, String props);
    }

    /**
     * Returns the interceptor's rewrite of the path, but keeps the original when there is no
     * interceptor or the rewrite is null or empty.
     */
    private String processPath(String path) {
        if (navigateInterface != null) {
            String resolved = navigateInterface.resolvePath(path);
            if (!TextUtils.isEmpty(resolved)) {
                path = resolved;
            }
        }
        return path;
    }

    /**
     * The launch activity depends on the request code: codes that the navigation animator marks as
     * custom animations open DbAnimReactActivity, all others DbBaseReactActivity. This must run
     * before helper.push so the helper launches the chosen class.
     */
    private void setPushRouteActivity(NavigateHelper helper, int requestCode) {
        if (helper != null) {
            if (ReactSDKEnvironment.get().getReactInterface().getNavigationAnimator().isCustomAnimation(requestCode)) {
                helper.setLaunchActivity(DbAnimReactActivity.class);
            } else {
                helper.setLaunchActivity(DbBaseReactActivity.class);
            }
        } else {
            Logger2.getLogHandler().w("DBNavigateModule", "setPushRouteActivity help is null");
        }

    }

    /**
     * Keys read from the web route's data JSON: the page URL, and an optional payload that is
     * forwarded as an extra under the same key.
     */
    private static final String WEB_KEY_URL = StringDecoder.applyKey("00071B", "uuwuuvvwv");
    private static final String WEB_KEY_DATA = StringDecoder.applyKey("11140116", "uuuwvuvwv");
    private static final String KEY_POP_ANIM = StringDecoder.applyKey("120F1C01230C0613", "wwuuwuvvv");
    /**
     * Paths compared against LaunchContext.getPath() in navigateAppRL to pick a route; anything
     * matching none of them falls to the generic router branch.
     */
    private static final String ROUTER_HOME_PATH = StringDecoder.applyKey("2A283F3A3A302A26363232282A", "uwwuwuuvw");
    private static final String ROUTER_WEB_PATH = StringDecoder.applyKey("1405065A021017", "uuvuuuuuu");
    private static final String ROUTER_LOGIN_PATH = StringDecoder.applyKey("03051004581B19111F18", "vvuvwwvvv");
    private static final String ROUTER_NATIVE_FLG = StringDecoder.applyKey("1858", "vwwwwvvuv");
    private static final String ROUTER_RN_FLG = StringDecoder.applyKey("07195A", "uwuvuvvuu");
    /**
     * Prefix added to the path in the generic router branch when the path does not already begin
     * with it.
     */
    private static final String ROUTER_NATIVE_BEGIN = StringDecoder.applyKey("5A", "uuwwuuvuw");

    /**
     * Delegates to the superclass first, so logging happens only after the jump call returns
     * without throwing.
     */
    @ReactMethod
    @Override
    public void jump(int tag, String page) {
        super.jump(tag, page);

        Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1F031B065F", "uvvvwuuwu") + tag + StringDecoder.applyKey("5A57", "vwuwuuwuu") + page + StringDecoder.applyKey("5F", "vwvvuuuwv"));
    }

    /**
     * 既支持跳转RN 也支持跳转原生
     * @param tag The reactTag of the calling view.
     * @param page The page to navigator to.
     * @param data Extra data of a page, format is a json string.
     */
    @Override
    @ReactMethod
    public void navigateAppRL(int tag, String page, String data) {
        Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("15171A1B571B16001F11170212360507243A5E", "vvvwwuwvv") + tag + StringDecoder.applyKey("5A57", "vwuwuwwvu") + page + StringDecoder.applyKey("5A56", "vvuwwvuvu") + data);

        // When the page contains a specific segment and NavigationGuard reports a block, the
        // request is dropped with no log or callback.
        if (!TextUtils.isEmpty(page) && page.contains(StringDecoder.applyKey("1958020512045A1918101E19", "wwwvwvuuw")) && NavigationGuard.isBlocked()) {
            return;
        }
        //for native
        if (page != null && page.startsWith(ROUTER_NATIVE_FLG)) {
            // LaunchContext splits the page string into a path, used to choose the route below,
            // and a JSON object of parameters.
            LaunchContext launchContext = new LaunchContext(page);
            String path = launchContext.getPath();
            JsonObject p = launchContext.getParams();

            Bundle bundle = null;
            // Falls back to the top activity from AppManager when the module has no current
            // activity; the result may still be null and is passed on as is.
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getTopActivity();
            }
            // Parameters embedded in the page string go into the bundle first, so a key repeated
            // in the data JSON below overwrites them.
            if (p != null) {
                bundle = new Bundle();
                Set<String> keys = p.keySet();
                String goTab;
                for (String key : keys) {
                    // JsonElement.toString yields the JSON form of the value, and a fixed
                    // character sequence is removed from it before storing.
                    String value = p.get(key).toString().replace(StringDecoder.applyKey("57", "uuuuvwvvv"), "");
                    // For the login path, one particular parameter is also passed to
                    // loginSuccessSwitch, which only hosts implementing SwitchMainTabInterface
                    // support; other hosts get an error log and the key still lands in the bundle.
                    if (TextUtils.equals(key, StringDecoder.applyKey("121A231415", "uuwuwuvvu")) && path.contains(ROUTER_LOGIN_PATH)) {
                        Logger2.getLogHandler().d("DBNavigateModule", "appRL to Login with key is goTab");
                        if (activity instanceof SwitchMainTabInterface) {
                            goTab = value;
                            ((SwitchMainTabInterface) activity).loginSuccessSwitch(goTab);
                        } else {
                            Logger2.getLogHandler().e("DBNavigateModule", new StringBuilder()
                                    .append(StringDecoder.applyKey("1916031F11160113360707273A56140004051219013715031C001E030E4F", "wwuvvwuvw"))
                                    .append(activity == null ? StringDecoder.applyKey("1F065719001B19", "vuwwuwuvv") : activity.getClass().getCanonicalName())
                                    .append(StringDecoder.applyKey("551C05561B18015624021C02151D3A141F192114143F1B03100411141613", "uuvvuwuvw")).toString());
                        }
                    }
                    bundle.putString(key, value);
                }
            }

            // The data argument is an optional JSON object of string values; a parse failure is
            // logged, and navigation continues with only the page parameters.
            if (!TextUtils.isEmpty(data)) {
                //解析bundle
                Map<String, String> dMap = null;
                try {
                    dMap = GsonUtils.jsonToStringMap(data);
                } catch (Exception e) {
                    Logger2.getLogHandler().e("DBNavigateModule",StringDecoder.applyKey("3006181B22011E1A06591816053107181B3F041A194F", "wuwuwuwvu") + data + StringDecoder.applyKey("55300D141305031F181B4F", "uuuwvuwvw") , e);
                }
                // The bundle is created lazily here, so it stays null when neither the page nor
                // the data supplies any entries.
                if (dMap != null && !dMap.isEmpty()) {
                    Set<String> keys = dMap.keySet();
                    String goTab;
                    for (String key : keys) {
                        if (null == bundle) {
                            bundle = new Bundle();
                        }
                        String value = dMap.get(key);
                        // Null or empty values are skipped and never reach the bundle.
                        if (null != value && !TextUtils.isEmpty(value)) {
                            // The stripped copy is used only for loginSuccessSwitch; the bundle
                            // below receives the unstripped value.
                            goTab = value.replace(StringDecoder.applyKey("54", "vvwwvwwuw"), "");
                            if (TextUtils.equals(key, StringDecoder.applyKey("1018211714", "wwuvvvuuu")) && path.contains(ROUTER_LOGIN_PATH)) {
                                Logger2.getLogHandler().d("DBNavigateModule", "appRL to Login with key is goTab");
                                if (activity instanceof SwitchMainTabInterface) {
                                    ((SwitchMainTabInterface) activity).loginSuccessSwitch(goTab);
                                } else {
                                    Logger2.getLogHandler().e("DBNavigateModule", new StringBuilder()
                                            .append(StringDecoder.applyKey("1B16011F11140212360507253A56160305051019033715011F011E010E4D", "uwwvvuvww"))
                                            .append(activity == null ? StringDecoder.applyKey("1F045718001A1B", "vwwvuvwuw") : activity.getClass().getCanonicalName())
                                            .append(StringDecoder.applyKey("551C0656181A025524021C01151E38171C192114173F1801130711141610", "uuuvvuvuw")).toString());
                                }
                            }
                            bundle.putString(key, value);
                        }

                    }
                }
            }

            // The home route opens mainPage with the merged bundle, then posts an UnusedHolder2
            // event on the shared EventBus.
            if (TextUtils.equals(path, ROUTER_HOME_PATH)) {
                AdapterCore.getRouter().navigate(activity, mainPage, bundle);
                EventBus.getInstance().post(new UnusedHolder2());
            } else if (TextUtils.equals(path, ROUTER_WEB_PATH)) {
                // The web route ignores the merged bundle and parses data again for the URL and
                // the payload.
                String url = "";
                String webData = "";
                try {
                    Map<String, String> maps = GsonUtils.jsonToStringMap(data);
                    url = maps.get(WEB_KEY_URL);
                    webData = maps.get(WEB_KEY_DATA);
                    Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1D03561E0555", "vuvwvuwwv") + maps + StringDecoder.applyKey("55000719551E0456", "uuuuuwwvw") + url + StringDecoder.applyKey("595713170214561F0455", "uwwvvuvvw") + webData);
                } catch (Exception e) {
                    Logger2.getLogHandler().e("DBNavigateModule", StringDecoder.applyKey("0704180506551E0655", "wvwuuuwuu") + data + StringDecoder.applyKey("57251404041E19105532272739254D", "wuuvwwwwu") , e);
                }
                // Without a URL, either because data was empty, did not parse, or lacked the key,
                // the web route stops here and opens nothing.
                if (TextUtils.isEmpty(url)) {
                    Logger2.getLogHandler().e("DBNavigateModule", "url is empty");
                    return;
                }
                // The request code is fixed at 888, so the web screen's result comes back under
                // that code; the page is also flagged for offline use.
                WebParam webParam = WebParam.create().setUrl(url).setRequestCode(888);
                webParam.setOffline(true);

                if (!TextUtils.isEmpty(webData)) {
                    Bundle ext = new Bundle();
                    ext.putString(WEB_KEY_DATA, webData);
                    webParam.setExtras(ext);
                }

                // Holds the WebParam plus a string array under a second key; the merged parameter
                // bundle from above is not passed on this route.
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable(StringDecoder.applyKey("302E212436282133372A2634243A36", "uvuvwwvvu"), webParam);
                bundle2.putStringArray(StringDecoder.applyKey("1C100F281F1B031205141006031907", "wuvwvuwww"), new String[]{StringDecoder.applyKey("1E190113051410070118052A1E42", "wwuvwwuwu")});
                // A request code of zero would be sent as -1; with 888 set above, 888 is passed.
                AdapterCore.getRouter().openActivityForResult(activity, StringDecoder.applyKey("184C5859021217001F13015812101114031A02", "vvwvuwuvv"), webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, bundle2);
            } else if (TextUtils.equals(path, ROUTER_RN_FLG)) {
                if (!TextUtils.isEmpty(path)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putStringArray(StringDecoder.applyKey("1E100F291F1B031305161006021907", "uuvvvuwvw"), new String[]{StringDecoder.applyKey("1F190113051512070319052A0419", "vwuvwvwww")});
                    // The interceptor may rewrite the path before it is appended to the React host
                    // to form the target URI.
                    String uri = processPath(path);
                    AdapterCore.getRouter().navigate(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + uri, bundle2);
                }
            } else {
                // Ensures the target begins with the native prefix, adding it only when absent,
                // then opens it with the merged bundle, which may be null.
                String target = ROUTER_NATIVE_BEGIN;
                if (!path.startsWith(target)) {
                    target = target + path;
                } else {
                    target = path;
                }
                AdapterCore.getRouter().navigate(activity, target, bundle);
            }
        }
    }

    /**
     * Resolves a JSON string with one boolean entry telling whether the top activity's canonical
     * class name equals a fixed class name; with no top activity the map stays empty and "{}" is
     * resolved.
     */
    @ReactMethod
    public void isInLogin(Promise promise) {
        Logger2.getLogHandler().d("DBNavigateModule", "isInLogin");

        // The check and the resolve run on a worker from ThreadUtils, so the promise settles
        // asynchronously.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();

                HashMap<String, Object> map = new HashMap<>();
                if (activity != null) {
                    map.put(StringDecoder.applyKey("1C063C1926171110", "uuuwvvvuu"), StringDecoder.applyKey("1E125914195B1717191C141C121B1A171F1B1258131E111C01171B1517191C58101D1804181E1859051414131F181945474E44404645434144", "wvwwvuuvw").equals(activity.getClass().getCanonicalName()));
                }

                promise.resolve(GsonUtil.GSON.toJson(map));
            }
        });
    }

    /**
     * Used by pop and popWithoutAnimation to ignore calls coming from a view that is not in the
     * current screen.
     */
    @Override
    public boolean isMatchingReactTag(int tag) {
        Activity currentActivity = getCurrentActivity();
        // Any AppCompatActivity holding at least one fragment matches regardless of tag; otherwise
        // the activity must be an IReactHost whose reactTag equals the given tag.
        if (currentActivity instanceof AppCompatActivity && ((AppCompatActivity) currentActivity).getSupportFragmentManager().getFragments().size() > 0) {
            return true;
        } else if (currentActivity instanceof IReactHost && ((IReactHost) currentActivity).getReactTag() == tag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the render start when render monitoring is enabled, then pushes the page on the UI thread.
     */
    @ReactMethod
    @Override
    public void push(final int tag, final String pageName, final String url, final int requestCode, final String props) {
        // Render monitoring is best effort: any missing service, malformed props or absent key is
        // caught and logged, and the push still goes ahead.
        try {
            RenderMonitorConfig renderMonitorConfig = ServiceLocator2.getInstance().get(RenderMonitorConfig.class);
            if (renderMonitorConfig != null && renderMonitorConfig.isMdapRnRenderMonitorEnabled()) {
                // Props is a JSON object whose PROPS_STRING field is a string containing more
                // JSON, so it is parsed twice to reach the long navigation start value.
                JSONObject dataJSONObject = new JSONObject(props);
                JSONObject propsJSONObject = new JSONObject(dataJSONObject.getString(PROPS_STRING));
                long navigationStart = propsJSONObject.getLong(NAVIGATION_START);

                // The host prefix is removed so the monitor keys the page by its relative URL, the
                // same way setPageTime is keyed below.
                String renderUrl = url.replace(SHOPEE_HOST, "");
                Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0714101339171B104C57", "wuwvwvvuv") + renderUrl + StringDecoder.applyKey("1B16001E1114021C181B24021604014C55", "uwvwvuvuw") + navigationStart);
                AdapterCore.getPageMonitorAdapterHandler().setNavigationStart(renderUrl, navigationStart);
            } else {
                Logger2.getLogHandler().d("DBNavigateModule", "pageMonitor Enabled false");
            }
        } catch (Exception e) {
            Logger2.getLogHandler().e("DBNavigateModule", "push data parse error: ", e.toString());
        }

        // The page is reported to the APM tracker before the UI work is queued, even when the push
        // later fails.
        ApmEventTrackerManager.getInstance().pushRnPage(url);

        Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0600061D5E", "vuuuvuwvu") + tag + StringDecoder.applyKey("5B57", "wwvvwvuvw") + pageName + StringDecoder.applyKey("5A55", "vuuvuvvuw") + url + StringDecoder.applyKey("5A56", "vvuvvvuwv") + requestCode + StringDecoder.applyKey("5A57", "vwwvvvvuv") + props + StringDecoder.applyKey("5F", "vuwvvuwwu"));
        // The NavigateHelper and activity launch must run on the UI thread, so all of the
        // following work is posted there.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0503041D571C04381601151F1C191225101616022314105511141B06134D", "uvwuwuwuw") + url + StringDecoder.applyKey("57555504131615022316124F", "wuuvvwvvw") + pageName);
                NavigateHelper helper = getHelper();
                // Prefers the module's current activity and falls back to AppManager's top
                // activity.
                Activity activity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getTopActivity();
                // Recording the pushing activity lets onActivityResult recognise it later and skip
                // forwarding a result to it.
                popActivityWrf = new WeakReference<>(activity);
                if (null != helper) {
                    try {

                        // Stamps the page's push time under the relative URL before the launch
                        // activity is chosen and the page is started.
                        String renderUrl = url.replace(StringDecoder.applyKey("37041D1A0512125A051958", "wwuuuwwww"), "");
                        AdapterCore.getPageMonitorAdapterHandler().setPageTime(renderUrl, System.currentTimeMillis());
                        setPushRouteActivity(helper, requestCode);
                        helper.push(activity, pageName, url, requestCode, props);
                    } catch (Exception e) {
                        Logger2.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("33353816001C101403123A1913031912550702041E571307051A054D", "wwvwvuwuw") + Log.getStackTraceString(e));
                    }
                } else {
                    Logger2.getLogHandler().w("DBNavigateModule", "NavigateHelper was null when rn push.");
                    // With no helper yet, one is created on the spot so the push can proceed;
                    // failures are caught and logged as warnings.
                    NavigateHelper newHelper = initHelper(null);
                    try {
                        setPushRouteActivity(newHelper, requestCode);
                        newHelper.push(activity, pageName, url, requestCode, props);
                    } catch (Exception e) {
                        Logger2.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("33353817001F121402123A1912031A10551812003E131A061007560702051E5613070719054D", "wwvvvvuuv") + Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Behaviour comes from the superclass; this override only adds a debug log after it.
     */
    @Override
    @ReactMethod
    public void pushAppRL(int tag, String page, String data) {
        super.pushAppRL(tag, page, data);
        Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0502041D370507273A5D", "uwwuvuwuv") + tag + StringDecoder.applyKey("5A55", "vuuwvwwvw") + page + StringDecoder.applyKey("5955", "uuwuuuwuu") + data + StringDecoder.applyKey("5E", "wvvvuvvvv"));
    }

    /**
     * Pushes {@code backPage} with the props when an open react activity already shows {@code dbNavPage},
     * otherwise pushes {@code dbNavPage} carrying the back page and props.
     */
    @ReactMethod
    @Override
    public void pushWithBackPage(final String backPage, final String dbNavPage, final String props) {

        Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0602061D221F021F3417141E251411134D", "vwuuuvvwv") + backPage + StringDecoder.applyKey("5656551417151D251411133B171B134C", "vvuvvvvuu") + dbNavPage);
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {

                // The interceptor gets the first chance; if it returns true, no activity lookup or
                // push happens.
                if (navigateInterface != null && navigateInterface.pushWithBackPage(backPage, dbNavPage, props)) {
                    return;
                }
                // Looks up open screens of both react activity classes to see whether either
                // already shows dbNavPage.
                MultiBundleReactActivity reactActivity = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DbBaseReactActivity.class);
                MultiBundleReactActivity reactActivity2 = (MultiBundleReactActivity) AppManager.getInstance().findActivity(DbAnimReactActivity.class);
                HashMap<String, Object> r = new HashMap<>();
                String newDbNavPage = dbNavPage;

                // If neither open screen shows dbNavPage, dbNavPage is pushed with a two-entry map
                // holding the back page and the raw props string.
                if (!(reactActivity != null && TextUtils.equals(reactActivity.getPageName(), dbNavPage)) && !(reactActivity2 != null && TextUtils.equals(reactActivity2.getPageName(), dbNavPage))) {
                    r.put(StringDecoder.applyKey("2522253E2922372432302329303A31", "uwvvvvvvu"), backPage);
                    r.put(StringDecoder.applyKey("2723243F2A2334253132222833342334", "wvwwuwuwv"), props);
                } else {
                    // Otherwise props must be a JSON object that becomes the param map; if parsing
                    // fails or yields null, the map stays empty.
                    try {
                        HashMap<String, Object> parsed = (HashMap<String, Object>) GsonUtils.getGson().fromJson(props, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        if (parsed != null) {
                            r = parsed;
                        }
                    } catch (Exception e) {
                        Logger2.getLogHandler().w("DBNavigateModule", "pushWithBackPage props parse error: " + Log.getStackTraceString(e));
                    }
                    // In this case backPage is pushed instead of dbNavPage.
                    newDbNavPage = backPage;
                }

                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }

                // The chosen page passes through the interceptor's path rewrite before it is
                // joined to the React host and pushed.
                String uri = processPath(newDbNavPage);
                ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + uri, r);

            }
        });

    }

    /**
     * Returns to the page given by {@code url}; when no open page matches, navigates to it instead.
     */
    @Override
    @ReactMethod
    public void backToPage(final int tag, final String pageName, final String url, final int requestCode, final String props) {
        // Empty URLs and URLs not starting with the host prefix are dropped on the calling thread,
        // before any main-thread work.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith(SHOPEE_HOST)) {
            Logger2.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("1714151C221927141210551B1812031B103B1418134D", "uuvwvvwuu") + url + StringDecoder.applyKey("561E0457191A0355040216050357021E011F56311B1037061F1A0713125A0519", "vwwwwuwuw"));
            return;
        }

        // Interceptor check, activity lookup and routing all run on the main thread.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // A true return from the interceptor means it handled the back navigation itself.
                if (null != navigateInterface && navigateInterface.backToPage(tag, pageName, url, requestCode, props)) {
                    return;
                }

                // Strips the host prefix, so a URL of host prefix plus path leaves just the path
                // for the interceptor and AppManager.
                String uri = url.replace(StringDecoder.applyKey("35051F1A05101358051B59", "uvwuuuvuw"), "");
                Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("0716101338141B13561E0457", "wwwvvuvvv") + uri);

                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                String path = processPath(uri);
                // AppManager tries to return to an open page matching the path; only when it
                // reports false is a new page opened at host plus the rewritten path.
                if (!AppManager.getInstance().backToTargetPage(path)) {
                    Logger2.getLogHandler().d("DBNavigateModule", StringDecoder.applyKey("1417161E2219231604111301251711124D", "vvuuvvwwv") + ReactSDKEnvironment.get().getReactInterface().getHost() + uri);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray(StringDecoder.applyKey("1C120C291E18031305141205021804", "wwuvwvwvw"), new String[]{StringDecoder.applyKey("1E1903100716120601180528071B", "wwwuuuwvu")});
                    AdapterCore.getRouter().navigate(activity, ReactSDKEnvironment.get().getReactInterface().getHost() + path, bundle);
                }
            }
        });

    }

    /**
     * Ignored when the tag does not match the current screen; otherwise the helper pops the
     * current activity.
     */
    @Override
    @ReactMethod
    public void pop(final int tag, final String props) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    NavigateHelper helper = getHelper();
                    Activity activity = getCurrentActivity();
                    // Both the helper and the activity are needed; if either is missing, only
                    // warnings with their values are logged.
                    if (null != helper && null != activity) {
                        // Animation defaults to 0 and is replaced only when props parses as JSON
                        // and carries the integer animation field; bad props still let the pop go
                        // ahead.
                        int animation = 0;
                        try {
                            JSONObject json = new JSONObject(props);
                            if (json.has(StringDecoder.applyKey("120F1E02230F0612", "wwwvwvvww"))) {
                                animation = json.getInt(StringDecoder.applyKey("120D1E01230E0710", "wuwuwwwuv"));
                            }
                        } catch (Exception e) {
                            Logger2.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop params wrong");
                        }
                        // Records the popped activity for the check in onActivityResult.
                        popActivityWrf = new WeakReference<Activity>(activity);
                        helper.pop(activity, animation, props);
                    } else {
                        Logger2.getLogHandler().w("DBNavigateModule", "DBNavigateModule pop failed");
                        Logger2.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("31353917011C101601103A181202191257051A07571E12190712074F", "uwwvwuwwu") + helper);
                        Logger2.getLogHandler().w("DBNavigateModule", StringDecoder.applyKey("31343B14001F111402103B1A11031A1355061A06551415021F031F010F4F", "uvuuvvvuv") + activity);
                    }
                }

            }
        });
    }

    /**
     * Closes count activities from the top of AppManager's stack without the helper, and only when
     * the tag matches the current screen.
     */
    @ReactMethod
    public void popWithoutAnimation(final int tag, final int count) {

        // Runs on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    // finishTop returns a negative number on failure, which is only logged.
                    if (AppManager.getInstance().finishTop(count) < 0) {
                        Logger2.getLogHandler().w("DBNavigateModule", "finish top count activities is failed");
                    }
                }
            }
        });
    }

    /**
     * Static and volatile, so every module instance and thread sees the last activity recorded by
     * push, pop or onActivityResult.
     */
    private static volatile WeakReference<Activity> popActivityWrf;

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Results are forwarded only when a helper exists; without one, they are dropped with a
     * warning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NavigateHelper navigateHelper = getHelper();
        if (navigateHelper != null) {

            // When the current activity is the one last recorded by push, pop or an earlier
            // result, this result is not forwarded.
            if (popActivityWrf != null && popActivityWrf.get() == getCurrentActivity()) {
                return;
            }
            // Records the current activity before forwarding, so another result arriving while
            // that same activity is current is skipped by the check above.
            popActivityWrf = new WeakReference<>(getCurrentActivity());
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger2.getLogHandler().w("DBNavigateModule", "onActivityResult the helper is null");
        }
    }
}
