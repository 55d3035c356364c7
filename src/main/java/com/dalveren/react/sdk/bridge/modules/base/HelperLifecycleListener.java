package com.dalveren.react.sdk.bridge.modules.base;

/**
 * A helper that follows its host page: onInit right after ReactBaseModule creates it, then the
 * page's resume, pause and destroy.
 */
public interface HelperLifecycleListener {

    void onInit();

    void onResume();

    void onPause();

    void onDestroy();
}
