package com.dalveren.react.sdk.bridge.modules.ui.video;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest;

/**
 * Opens the page's video for VideoPlayerModule and settles the resolver with the outcome.
 */
public abstract class VideoPlayerModuleHelper extends ReactBaseModuleHelper {

    public abstract void openYoutubeVideo(Activity activity, OpenYouTubeVideoRequest request, PromiseResolver<?> resolver);
}
