package com.dalveren.react.sdk.bridge.modules.base;

/**
 * Base of the per-page helpers that ReactBaseModule keeps on the IReactHost activity.
 */
public abstract class ReactBaseModuleHelper {

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
