package com.dalveren.react.sdk.bridge.modules.ui.progress;

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest;

/**
 * The host page's loading indicator, as ProgressModule shows and hides it.
 */
public abstract class ProgressHelper extends ReactBaseModuleHelper {

    public abstract void showLoading(ProgressRequest request);

    public abstract void hideLoading();
}
