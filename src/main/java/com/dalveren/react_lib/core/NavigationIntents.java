package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Helpers of the navigator around the navigation Intent: opening an activity with data, the
 * launch data of a route key and reading the data back on the other side.
 */
public class NavigationIntents {

    public static Intent createActivityIntent(Activity activity, Class<? extends Activity> target, JsonObject data) {
        return new NavigationIntentBuilder(activity, target).setObject(data).prepare().build();
    }

    /**
     * The data with the key's query parameters added ("a?x=1" adds x: "1"); the data's own values
     * win over the query's.
     */
    public static JsonObject buildLaunchExtras(String key, JsonObject data) {
        JsonObject extras = new JsonObject();
        String query = new RouteKey(key).getQuery();
        if (!TextUtils.isEmpty(query)) {
            Uri uri = Uri.parse("?" + query);
            for (String name : uri.getQueryParameterNames()) {
                extras.addProperty(name, uri.getQueryParameter(name));
            }
        }
        if (data != null) {
            for (String name : data.keySet()) {
                extras.add(name, data.get(name));
            }
        }
        return extras;
    }

    /**
     * A screen that stays opens the next one for a result, so the pop/push relays of NavigatorImpl
     * reach it in onActivityResult; a screen that finishes hands its caller's result on.
     */
    public static void startIntent(Activity activity, Intent intent, boolean finishCurrent) {
        if (finishCurrent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, NavigatorImpl.REQUEST_CODE_NAVIGATE);
        }
    }

    /**
     * The data object of a navigation Intent as the given class; null without data.
     */
    public static <T> T parseExtras(Intent intent, Class<T> type) {
        if (intent == null) {
            return null;
        }
        String data = intent.getStringExtra(NavigationIntent.EXTRA_DATA);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return GsonUtil.GSON.fromJson(data, type);
    }
}
