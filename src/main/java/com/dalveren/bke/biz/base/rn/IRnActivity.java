/*
 * Sets out what a host of React Native screens must provide: intent extra keys for props, router
 * id and photo count, plus hooks for showing and hiding loading, resume, finish and photo picker
 * registration. Photo-picker setup is split into a method that reads a count from the intent and a
 * method that registers a launcher on a component activity.
 */
package com.dalveren.bke.biz.base.rn;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.dalveren.react_lib.core.ActivityLifecycleListener5;

import org.jetbrains.annotations.NotNull;

public interface IRnActivity extends ActivityLifecycleListener5 {
    String TAG = "IRnActivity";

    String PARAM_PROPS_STRING = "propsString";

    String PARAM_ROUTER_ID = "routerId";

    String EXTRAS_PHOTO_MAX_COUNT = "photoMaxCount";

    boolean hideLoading(Activity activity);

    boolean showLoading(Activity activity);

    ActivityResultLauncher<PickVisualMediaRequest> registerPhotoPickerIfNeed(ComponentActivity activity, Intent intent);

    int needRegisterPhotoPicker(@NotNull Intent intent);

    boolean resume(Activity activity);

    boolean finish(Activity activity);
}
