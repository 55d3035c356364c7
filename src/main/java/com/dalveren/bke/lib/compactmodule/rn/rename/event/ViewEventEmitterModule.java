package com.dalveren.bke.lib.compactmodule.rn.rename.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * The view event channel between JS and the native page: JS hands a back press it does not handle
 * back to the page's default back handler; native code emits app events to JS through
 * RCTDeviceEventEmitter.
 */
@ReactModule(name = ViewEventEmitterModule.NAME)
public class ViewEventEmitterModule extends ReactContextBaseJavaModule {

    public static final String NAME = "ViewEventEmitter";

    /**
     * The JS event emitter that native code sends app events to.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@NonNull String eventName, @Nullable Object data);
    }

    private final DefaultHardwareBackBtnHandler backBtnHandler;

    public ViewEventEmitterModule(ReactApplicationContext reactContext, DefaultHardwareBackBtnHandler backBtnHandler) {
        super(reactContext);
        this.backBtnHandler = backBtnHandler;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Runs the default back press on the UI thread; without a handler nothing happens.
     */
    @ReactMethod
    public void invokeDefaultOnBackPressed() {
        if (backBtnHandler == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(backBtnHandler::invokeDefaultOnBackPressed);
    }
}
