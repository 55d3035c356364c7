/*
 * Exposes facial verification and password scenes to React Native JavaScript through promise-based
 * bridge methods. facialVerify delegates to the FacialHelper built in initHelper, and activity
 * results are forwarded to that same helper. The pop and error calls post an ErrorInfo on
 * EventBus2, with codes 2 and 1. The remaining methods either open router pages or call the
 * IFacailVerify service from ServiceLocator2. Each promise is resolved before its method returns,
 * except facialVerify with a helper, which hands the promise to the helper wrapped in a
 * PromiseResolver.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.ErrorInfo;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ServiceLocator2;
import androidx.annotation.Keep;

@ReactModule(name = "GASceneCenter")
public class SceneModule extends ReactBaseActivityResultModule<FacialHelper> {
    private static final String TAG = StringDecryptor.decrypt("2614101B103B1A13031912","uwuuuvuwv");

    public SceneModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void facialVerify(String params, Promise promise) {
        Logger2.getInstance().d("SceneModule", StringDecryptor.decrypt("1114151F161A2013041E130F4C","wuvvwvvvv") + params);
        // When the module has no current activity, the app's top activity is used instead.
        Activity ac = getCurrentActivity();
        if (ac == null) {
            ac = AppManager.getInstance().getTopActivity();
        }
        // Without a helper, no verification runs and the promise resolves at once with a fixed
        // string.
        if(getHelper() == null){
            promise.resolve(StringDecryptor.decrypt("0C0A","wwuuwvvuu"));
        } else {
            // The helper settles the promise later through the PromiseResolver wrapper, so
            // JavaScript waits for the verification flow.
            getHelper().facialVerification(ac, params, new PromiseResolver<>(promise));
        }
    }

    @ReactMethod
    public void facialVerifyPop(String params, Promise promise) {
        Logger2.getInstance().d("SceneModule", StringDecryptor.decrypt("1317151F171A2010051C100F2619064C","uvvvvvvuw") + params);
        // The raw params string is posted with code 2, and the promise resolves true right after
        // posting, whether or not anything handles the event.
        EventBus2.getDefault().post(new ErrorInfo(2, params));
        promise.resolve(Boolean.TRUE);
    }

    @ReactMethod
    public void facialVerifyError(String params, Promise promise) {
        Logger2.getInstance().d("SceneModule", StringDecryptor.decrypt("1117141E14192013041E100E32070719044C","wvwwuuvvv") + params);
        // Same as the pop call, but with code 1.
        EventBus2.getDefault().post(new ErrorInfo(1, params));
        promise.resolve(Boolean.TRUE);
    }

    @ReactMethod
    public void startChangePassword(Promise promise) {
        Logger2.getInstance().d("SceneModule", "startChangePassword");
        // With a current activity, the page opens inside it; otherwise it goes through the
        // application context with a different route string and null as the third argument.
        if(getCurrentActivity() != null){
            AdapterCore.getRouter().openPageInActivity(getCurrentActivity(), StringDecryptor.decrypt("5903061007580207131702102A050013","vvuuuwwww"));
        } else {
            AdapterCore.getRouter().openPage(getReactApplicationContext(), StringDecryptor.decrypt("59000413045A03071217011229060212","vuwvvuvwv"), null);
        }
        promise.resolve(Boolean.TRUE);
    }

    @ReactMethod
    public void facialVerifyCheck(Promise promise) {
        Logger2.getInstance().d("SceneModule", "facialVerifyCheck");
        // Resolves true only when the service is registered, after checkConfig runs on it; an
        // unregistered service yields false.
        if (ServiceLocator2.getInstance().getService(IFacailVerify.class) != null) {
            ServiceLocator2.getInstance().getService(IFacailVerify.class).checkConfig();
            promise.resolve(Boolean.TRUE);
            return;
        }
        promise.resolve(Boolean.FALSE);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public FacialHelper initHelper(IReactHost reactHost) {
        // Builds the helper type this module's base class is parameterised with, bound to the
        // given React host.
        FacialHelper helper = new FacialHelper(reactHost);
        return helper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper, the result is dropped and a warning is logged.
        if (getHelper() == null) {
            Logger2.getInstance().w("SceneModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @ReactMethod
    public void loggedForgotPassword(Promise promise) {
        Logger2.getInstance().d("SceneModule", "loggedForgotPassword");
        Activity activity = getCurrentActivity();
        // The current activity is passed to the service as is, and the promise resolves true once
        // this call returns, not when the flow it starts ends.
        ServiceLocator2.getInstance().getService(IFacailVerify.class).loggedForgotPassword(activity);
        promise.resolve(Boolean.TRUE);
    }

    @Override
    @Keep
    public String getName() {
        // This string is the name JavaScript uses to look up the module on the bridge.
        return StringDecryptor.decrypt("30362615131912351319031004","wwuvvwwvv");
    }
}
