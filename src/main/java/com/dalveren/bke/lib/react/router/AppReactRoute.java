/*
 * Launcher that opens any route key in the React activity. Its path matches every name, and the
 * launch data wraps the key's module name and the request data, as a props string, in a fixed
 * bundle.
 */
package com.dalveren.bke.lib.react.router;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react_lib.core.ActivityLauncher2;
import com.dalveren.react_lib.core.RegexRoutePath;
import com.dalveren.react_lib.core.RouteKey;
import com.dalveren.react_lib.core.RoutePath2;

public class AppReactRoute extends ActivityLauncher2 {

    @Override
    public JsonObject getLaunchData(Activity activity, RouteKey key, JsonObject data) {
        // Example: a key whose module name is Cart, with data {"id":1}, yields activity data with
        // module Cart and props string {"id":1}.
        ReactActivityData componentData = new ReactActivityData.Builder()
                .bundleName("shopee")
                .moduleName(key.getModuleName())
                .propsString(data.toString())
                .build();
        return componentData.toJsonObject();
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return ReactSDKEnvironment.get().getReactInterface().getReactActivity();
    }

    @Override
    public RoutePath2 getPath() {
        // The pattern .* matches any path, so this launcher works as a catch-all.
        return new RegexRoutePath(".*");
    }

    @Nullable
    @Override
    public Class<? extends Activity> getTransparentActivity() {
        return ReactSDKEnvironment.get().getReactInterface().getTransparentActivity();
    }
}
