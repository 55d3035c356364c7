/*
 * Handles navigation requests from the web bridge by inspecting the request URL and opening a
 * routed page or a web view. LaunchContext splits the URL into a path (the action) and JSON
 * parameters, which become string Bundle extras. URLs starting with NAV_PREFIX branch on the
 * action. LOGIN_ACTION opens targetPage and posts an event, and an action equal to LAUNCH_PREFIX
 * opens baseUrl plus the action. A URL also starting with NATIVE_PAGE_PREFIX opens its decoded
 * remainder in an offline web view, and anything else is routed with DEFAULT_PREFIX in front. URLs
 * starting with LAUNCH_PREFIX open baseUrl plus the action.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dalveren.bke.biz.base.webview.rn.NavAppJSRequest;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;

public class NavigatorBridge extends BaseBridgeModule<NavAppJSRequest, WebDataResponse<Jsonable>> {

    public static final String ALT_SCHEME = NativeCipher.applyKey("32353916031E12140319053A1811021910", "vwwwuwuuw");
    public static final String NAV_PREFIX = NativeCipher.applyKey("1959", "wvwwvvuuu");
    public static final String LAUNCH_PREFIX = NativeCipher.applyKey("051B5A", "wuuvvwvvv");
    public static final String DEFAULT_PREFIX = NativeCipher.applyKey("59", "vwvvvwvwu");
    public static final String LOGIN_ACTION = NativeCipher.applyKey("28293D3A3B3328253630332A2A", "wvuuvvwuw");
    public static final String NATIVE_PAGE_PREFIX = NativeCipher.applyKey("1B581605075A0113154A0205194A", "uwwuwuvvw");

    /**
     * Joined directly with the action path when launch pages are opened; no separator is added.
     */
    public String baseUrl;
    /**
     * Page opened for LOGIN_ACTION, together with the URL's parameters.
     */
    public String targetPage;

    public NavigatorBridge(final Context context, String baseUrl, String targetPage) {
        super(context, NavAppJSRequest.class, (Class) WebDataResponse.class);
        this.baseUrl = baseUrl;
        this.targetPage = targetPage;
    }

    @Override
    @NonNull
    public String getModuleName() {
        return NativeCipher.applyKey("1B16031C12170110", "uwuuuvuuw");
    }

    /**
     * Wraps the request data in a one-entry Bundle. A JSON primitive is stored as its plain string
     * and any other element as its JSON text, each under the key for its kind. Null gives null, so
     * the caller leaves the extras unset.
     */
    public Bundle toBundle(JsonElement elem) {
        if (elem != null) {
            AdapterCore.getLogHandler().d("DBNavigatorModule", NativeCipher.applyKey("121601164F56", "vwuwuvuwv") + elem);
            Bundle b = new Bundle();
            if (elem instanceof JsonPrimitive) {
                b.putString(NativeCipher.applyKey("11140114", "uuuuuwuvu"), ((JsonPrimitive) elem).getAsString());
            } else {
                b.putString(NativeCipher.applyKey("11170116", "uvuwwuuvv"), elem.toString());
            }
            return b;
        }
        return null;
    }

    @Override
    public void onBridgeCalled(NavAppJSRequest req) {
        String url = req.getUrl();
        // A null or empty URL is ignored, and no response is sent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdapterCore.getLogHandler().d("DBNavigatorModule", NativeCipher.applyKey("1614191956181B34041C1112103516191A13115514050625394B", "uuuuvwuvv") + url);

        LaunchContext launch = new LaunchContext(url);

        String action = launch.getPath();

        if (url.startsWith(NAV_PREFIX)) {
            // The default args hold one fixed entry. When the URL carries parameters they are
            // replaced entirely, not merged.
            Bundle args = new Bundle();
            args.putString(NativeCipher.applyKey("191C2807190302120529051602291004181A", "vwwuvvvww"), NativeCipher.applyKey("05131716022A1916031E0013", "wvvuvuwww"));
            JsonObject params = launch.getParams();
            if (params != null) {
                args = new Bundle();
                for (String key : params.keySet()) {
                    // Each value is the parameter's JSON text with every occurrence of a fixed
                    // string removed.
                    args.putString(key, params.get(key).toString().replace(NativeCipher.applyKey("55", "wuwvuvuuu"), ""));
                }
            }

            if (TextUtils.equals(action, LOGIN_ACTION)) {
                // Login opens targetPage with the args and then posts an UnusedHolder2 event on
                // EventBus2.
                AdapterCore.getRouterAdapterHandler().openPage(getContext(), targetPage, args);
                EventBus2.getInstance().post(new UnusedHolder2());
                return;
            } else if (TextUtils.equals(action, LAUNCH_PREFIX)) {
                if (!TextUtils.isEmpty(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray(NativeCipher.applyKey("1C100F291E18031204141006021804", "wuvvwvwwv"), new String[]{NativeCipher.applyKey("1C19011005141007011A052A0719", "uwuuwwuwu")});
                    AdapterCore.getRouterAdapterHandler().openPage(getContext(), baseUrl + action, bundle);
                }
                return;
            } else if (url.startsWith(NATIVE_PAGE_PREFIX)) {
                // The remainder after the prefix must start with a fixed marker; otherwise a
                // warning is logged and nothing opens.
                String window = url.substring(NATIVE_PAGE_PREFIX.length());
                if (!window.startsWith(NativeCipher.applyKey("1E020105", "vvuuvuvvw"))) {
                    AdapterCore.getLogHandler().w("DBNavigatorModule", NativeCipher.applyKey("00041B57", "uvwwvvwuu") + window + NativeCipher.applyKey("551E0456181801551F0103075A56001C191B5505120203051B", "uwwvvwuuw"));
                    return;
                }
                // Decoding happens only after the marker check, so that check runs on the
                // still-encoded text.
                window = Uri.decode(window);
                AdapterCore.getLogHandler().d("DBNavigatorModule", NativeCipher.applyKey("111216181112220419554D", "uwuwuwwvu") + window);
                // Every such web view gets request code 888 and offline mode, and the request data
                // is added as extras when present.
                WebParam webParam = WebParam.create().setUrl(window).setRequestCode(888);
                webParam.setOffline(true);
                Bundle extras = toBundle(req.getData());
                if (extras != null) {
                    webParam.setExtras(extras);
                }
                WebManager.getInstance().openWeb(AppProxy.getInstance().getCurrentActivity(), webParam);
            } else {
                // Makes sure the routed path begins with DEFAULT_PREFIX: with prefix P and action
                // "x" the result is "Px", and an action already starting with P is used unchanged.
                String window = DEFAULT_PREFIX;
                if (!action.startsWith(window)) {
                    window += action;
                } else {
                    window = action;
                }
                AdapterCore.getRouterAdapterHandler().openPage(getContext(), window, args);
            }
        } else if (url.startsWith(LAUNCH_PREFIX)) {
            String window = baseUrl + action;
            JsonObject params = launch.getParams();
            Bundle args = null;
            if (params != null) {
                args = new Bundle();
                for (String key : params.keySet()) {
                    args.putString(key, params.get(key).toString().replace(NativeCipher.applyKey("55", "wvwuvuvuu"), ""));
                }
            }
            if (args == null) {
                args = new Bundle();
            }
            args.putStringArray(NativeCipher.applyKey("1E100C291F19021007161005021905","uuuvvwvuu"),
                    new String[]{NativeCipher.applyKey("1E18021205161006011804290519","wvvwwuuvu")});
            AdapterCore.getRouterAdapterHandler().openPage(getContext(), window, args);
        }
    }
}
