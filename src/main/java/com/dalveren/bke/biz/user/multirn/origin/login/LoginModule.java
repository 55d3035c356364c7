/*
 * React Native bridge module that lets script code announce an upcoming dismissal. Its callable
 * method logs, posts a new BeforeDismissEvent on the EventBus2 singleton for any subscribers, then
 * resolves the caller's promise; getName hands the bridge a name built by NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.multirn.origin.login;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BeforeDismissEvent;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.EventBus2;

@ReactModule(name = "GALogin")
public class LoginModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeCipher.applyKey("3A19121F193A1913031A13", "vvuvwwvwv");

    public LoginModule(ReactApplicationContext context) {
        super(context);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("31373A18101C19","vvvwwuwuu");
    }

    @ReactMethod
    public void beforeDismiss(Promise promise) {
        AdapterCore.getLogHandler().d("LoginModule", "beforeDismiss");
        EventBus2.getInstance().post(new BeforeDismissEvent());
        // Resolves with true no matter what happens to the event, so the script side has no
        // failure path from this call.
        promise.resolve(true);
    }

}
