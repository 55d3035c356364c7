/*
 * Lets JavaScript signal native code before a dismissal. beforeDismiss posts a LoginDismissEvent
 * on the shared AppEventBus and then resolves true.
 */
package com.dalveren.bke.biz.user.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AppEventBus;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.LoginDismissEvent;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.StringDecryptor;

@ReactModule(name = "GALogin")
public class LoginModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecryptor.decrypt("3B18121F1B3B1912031B12", "wwuvuvvvv");


    public LoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NeverNull
    public String getName() {
        return StringDecryptor.decrypt("30363B18101C18", "wwwwwuvvu");
    }

    @ReactMethod
    public void beforeDismiss(Promise promise) {
        Logger2.logger().d("LoginModule", "beforeDismiss");
        // Posted before resolving, so JavaScript awaiting the call continues only after the post
        // call returns.
        AppEventBus.getInstance().post(new LoginDismissEvent());
        promise.resolve(true);
    }

}
