/*
 * Provides static hooks for a React Native host activity: four lifecycle intercept checks, photo
 * picker registration, and a lookup of a photo count from the launching intent. getPhotoMaxCount
 * reads the intent's push data as JSON, takes the nested propsString JSON, finds the router named
 * by its routerId, and parses the "photoMaxCount" entry in that router's options extra. A missing
 * step, a parse failure or an older Android version yields 0. registerPhotoPickerIfNeeded instead
 * takes its count from rnActivity.needRegisterPhotoPicker.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.base.rn.module.PhotoPickerHelper;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RnActivityHelper {
    /**
     * Each of the four intercept checks returns false whatever is passed, so pause, resume, finish
     * and back are never intercepted here.
     */
    public static boolean shouldInterceptPause(IRnActivity rnActivity, Activity activity) { return false; }

    public static boolean shouldInterceptResume(IRnActivity rnActivity, Activity activity) { return false; }

    public static boolean shouldInterceptFinish(IRnActivity rnActivity, Activity activity) { return false; }

    public static boolean shouldInterceptBack(IRnActivity rnActivity, Activity activity) { return false; }

    /**
     * Returns null unless the count is positive, so callers must null-check; a count of 3
     * registers a picker through PhotoPickerHelper with 3.
     */
    public static ActivityResultLauncher registerPhotoPickerIfNeeded(IRnActivity rnActivity, ComponentActivity componentActivity, Intent intent) {
        int photoMaxCount = rnActivity.needRegisterPhotoPicker(intent);
        ActivityResultLauncher launcher = null;
        if (photoMaxCount > 0) {
            AdapterCore.getLogHandler().d("IRnActivity", "needRegisterPhotoPicker, photoMaxCount: " + photoMaxCount);
            launcher = PhotoPickerHelper.registerPhotoPicker(componentActivity, photoMaxCount);
        }
        return launcher;
    }

    public static int getPhotoMaxCount(IRnActivity rnActivity, @NotNull Intent intent) {
        // Only API 33 (Tiramisu) and above can produce a nonzero count; older versions fall
        // through to return 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int photoMaxCount = 0;
            String pushData = intent.getStringExtra("PUSH_DATA_KEY");
            // The outer catch logs any exception from parsing or from getAsString on an unexpected
            // JSON shape, and the method then returns 0.
            try {
                // The push data holds a JSON string under "propsString" whose "routerId" selects the router
                JsonObject jsonObject = GsonUtils.parseJsonObject(pushData);
                if (jsonObject != null && jsonObject.has("propsString")) {
                    String propsString = jsonObject.get("propsString").getAsString();
                    JsonObject propsJson = GsonUtils.parseJsonObject(propsString);
                    if (propsJson != null && propsJson.has("routerId")) {
                        String routerId = propsJson.get("routerId").getAsString();
                        AdapterCore.getLogHandler().d("IRnActivity", "routerId: " + routerId);
                        SuperRouterModel superRouterModel = SuperRouterManager.getInstance().findRouter(routerId);
                        // A missing router, identifier, options, extra map or key each returns 0
                        // early.
                        if (superRouterModel == null) {
                            return photoMaxCount;
                        }
                        SuperRouterIdentifier identifier = superRouterModel.identifier;
                        if (identifier == null || identifier.options == null) {
                            return photoMaxCount;
                        }
                        SuperRouterOptions options = identifier.options;
                        Map<String, String> extra = options.extra;
                        if (extra == null || !extra.containsKey("photoMaxCount")) {
                            return photoMaxCount;
                        }
                        String photoMaxCountStr = extra.get("photoMaxCount");
                        AdapterCore.getLogHandler().d("IRnActivity", "extra: " + photoMaxCountStr);
                        try {
                            // "9" yields 9 and "-1" is returned as is; "abc" throws, is logged,
                            // and leaves the count at 0.
                            photoMaxCount = Integer.parseInt(photoMaxCountStr);
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e("IRnActivity", "parse error photoMaxCount");
                        }
                    }
                }
            } catch (Exception e) {
                // parse error
                AdapterCore.getLogHandler().e("IRnActivity", "parse error " + e);
            }
            // Also reached with 0 when propsString or routerId is absent.
            return photoMaxCount;
        }
        return 0;
    }
}
