/*
 * Lets JavaScript open a YouTube video through a VideoPlayerModuleHelper, on top of
 * ReactBaseLifecycleModule. The call moves to the UI thread and is ignored unless
 * isMatchingReactTag accepts the tag. It then hands the parsed OpenYouTubeVideoRequest, the
 * current activity and a PromiseResolver to the helper, which settles the promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.video;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.ixtefen.devalert.library.DevAlert;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = VideoPlayerModule.NAME)
public abstract class VideoPlayerModule extends ReactBaseLifecycleModule<VideoPlayerModuleHelper> {

    public static final String NAME = "GAVideoPlayer";

    public VideoPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void openYoutubeVideo(final int reactTag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    // Malformed JSON or a helper failure is caught and passed to
                    // DevAlert.reportException with the module name, so no exception escapes the
                    // Runnable.
                    try {
                        OpenYouTubeVideoRequest request = GsonUtil.GSON.fromJson(params, OpenYouTubeVideoRequest.class);
                        getHelper().openYoutubeVideo(getCurrentActivity(), request, new PromiseResolver<>(promise));
                    } catch (Exception e) {
                        DevAlert.reportException(NAME, e);
                        // The promise is rejected with the same exception, so the JavaScript side
                        // gets the failure instead of an unsettled promise.
                        promise.reject(e);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        // This name must match the one in the @ReactModule annotation, because JavaScript looks
        // the module up by it.
        return NAME;
    }
}
