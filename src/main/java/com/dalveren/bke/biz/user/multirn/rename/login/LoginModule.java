/*
 * Bridges a JavaScript call into a native event: beforeDismiss logs, posts a new
 * BeforeDismissEvent on the EventBus2 singleton, then resolves the caller's promise with true. The
 * module's registered name is produced at runtime by NativeCipher.applyKey in getName.
 */
package com.dalveren.bke.biz.user.multirn.rename.login;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BeforeDismissEvent;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

@ReactModule(name = "GALogin")
public class LoginModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("3B18101C1B3A1A13001B12", "wwwuuwuwu");

    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.applyKey("32363918101F18", "uwuwwvvvv");
    }

    public LoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void beforeDismiss(Promise promise) {
        AdapterCore.getLogHandler().d("LoginModule", "beforeDismiss");
        EventBus2.getInstance().post(new BeforeDismissEvent());
        // The promise always resolves true. Nothing about how the posted event was handled is
        // reported back to the caller.
        promise.resolve(true);
    }
}
