/*
 * Routes a navigation request from a chat bubble. A null path is logged and dropped. A path
 * starting with APP_ROUTE_PREFIX opens an in-app page through the router, with params converted
 * into a Bundle. A path containing H5_PATH_MARKER is opened through BubbleBridge. Paths that match
 * neither, and path objects whose hasPath is false, are ignored without logging. The four public
 * key constants are decoded once, when the class loads, and navigate never reads its activity
 * parameter.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath;

public class LivechatBubbleNavigator implements NavigatorProvider {
    public static final String BUBBLE_PREFIX = StringDecoder.applyKey("391E0010161D14023400151419103B14001F1216021A07250719001C131307", "uwvuuuuvv");
    public static final String APP_ROUTE_PREFIX = StringDecoder.applyKey("071858", "uvwvuwvuu");
    public static final String H5_PATH_MARKER = StringDecoder.applyKey("14051701", "wvvuwuuuv");
    public static final String BUBBLE_ID_KEY = StringDecoder.applyKey("292814181F1A2A29", "vwuvvwuvv");

    @Override
    public void navigate(
            @Nullable Activity activity,
            @Nullable NavigationPath navigationPath,
            @Nullable JsonObject params) {
        if (navigationPath == null) {
            Logger2.getLogger().w("LivechatBubbleNavigatorProvider", "navigationPath is null");
            return;
        }
        if (navigationPath.hasPath()) {
            String appRoute = navigationPath.getPath();
            // Null or empty strings are rejected here, so the prefix and marker checks below never
            // see null.
            if (TextUtils.isEmpty(appRoute)) {
                Logger2.getLogger().e("LivechatBubbleNavigatorProvider", "navigationPath.getAppRL is null or empty");
                return;
            }
            // The prefix test runs first, so a route that both starts with the prefix and contains
            // the marker goes to openAppRoute.
            if (appRoute.startsWith(APP_ROUTE_PREFIX)) {
                openAppRoute(params, appRoute);
            } else if (appRoute.contains(H5_PATH_MARKER)) {
                // This branch uses the application from AppProxy and passes empty strings as the
                // three leading arguments.
                BubbleBridge.INSTANCE.open(AppProxy.getInstance().getApplication(), "", "", "", appRoute);
            }
        }
    }

    public final void openAppRoute(@Nullable JsonObject params, String appRoute) {
        // Every top-level field of params reaches the Bundle through its JSON string. Null params
        // give an empty Bundle, so the extras added below are present either way.
        Bundle bundle = params != null ? RouterUtils.parseJsonToBundle(params.toString()) : new Bundle();
        if (params != null && params.has(BUBBLE_ID_KEY)) {
            JsonElement bubbleIdElement = params.get(BUBBLE_ID_KEY);
            // Only primitive values are read. getAsInt throws NumberFormatException for a
            // non-numeric string such as "abc"; that is logged, the int extra is left unset, and
            // the page still opens.
            if (bubbleIdElement.isJsonPrimitive()) {
                try {
                    int bubbleId = bubbleIdElement.getAsInt();
                    bundle.putInt(StringDecoder.applyKey("0702041D331903100536191E18", "wwwuvwwuw"), bubbleId);
                } catch (NumberFormatException e) {
                    Logger2.getLogger().e("LivechatBubbleNavigatorProvider", StringDecoder.applyKey("3B021A171007301805181603300D161307031C181955104F", "uwwuuuvww") + e);
                }
            }
        }
        // This string array is added on every call, after any id, as a one-element array.
        bundle.putStringArray(StringDecoder.applyKey("1C130E291C18031007141307021A04", "wvwvuvwuu"), new String[]{StringDecoder.applyKey("1E18021005161207011804290719", "wvvuwuwwu")});
        // The page opens on the currently visible top activity from AppManager, with a decoded
        // string put in front of the route before it goes to the router.
        AdapterCore.getRouter().openPage(AppManager.getInstance().getVisibleTopActivity(), StringDecoder.applyKey("58", "wwuwwuvvu") + appRoute, bundle);
    }
}
