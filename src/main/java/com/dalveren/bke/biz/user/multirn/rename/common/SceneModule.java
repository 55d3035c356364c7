/*
 * Bridges scene flows to React Native: facial verification, forgotten PIN and password flows, and
 * opening the change-password page. Facial verification goes through a FacialHelper created by
 * initHelper and retrieved with getHelper. Activity results are forwarded to it, and it is
 * unregistered from EventBus2 when the host is destroyed. Error and popup signals from JS are
 * posted to EventBus2 as ErrorInfo with types 1 and 2. The constructor registers the module as a
 * lifecycle listener, which is what triggers onHostDestroy.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.rn.module.scene.FacialHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ErrorInfo;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ForgotPinHelper;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ThreadUtils2;

import org.json.JSONObject;

/**
 * 业务场景管理器
 */
@ReactModule(name = "GASceneCenter")
public class SceneModule extends ReactBaseActivityResultModule<FacialHelper> implements LifecycleEventListener {

    private static final String TAG = NativeCipher.applyKey("2415121812381911021B13", "wvwvwuvuw");


    public SceneModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onHostDestroy is never called, and the helper would stay
        // registered on the event bus.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    /**
     * The destroyed page's helper leaves the event bus, which it joined when it was built.
     */
    @Override
    public void onHostDestroy() {
        FacialHelper helper = getHelper(false);
        if (helper != null) {
            EventBus2.getInstance().unregister(helper);
        }
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("32372516101B1234131B021307", "uvvuuuwwv");
    }

    @Override
    public FacialHelper initHelper(IReactHost iReactHost) {
        // Creates a fresh FacialHelper bound to the host passed in.
        return new FacialHelper(iReactHost);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper, the activity result is dropped with a warning instead of throwing.
        if (getHelper() == null) {
            AdapterCore.getLogHandler().w("SceneModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * 人脸认证
     *
     * @param param
     * @param promise
     */
    @ReactMethod
    public void facialVerify(String param, final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", NativeCipher.applyKey("1317161E171A2110051C100C4D", "uvuwvvwuw") + param);
        // When the bridge has no current activity, the top activity from AppManager is used
        // instead; that can still be null and is passed on as it is.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        // Without a helper, the promise resolves with a fixed string rather than rejecting.
        if (getHelper() == null) {
            promise.resolve(NativeCipher.applyKey("0C0A", "wwwvwuuvw"));
            return;
        }
        // PromiseResolver wraps the promise so that the helper settles it when verification
        // finishes.
        getHelper().facialVerification(activity, param, new PromiseResolver<>(promise));

    }

    @ReactMethod
    public void forgotPin(String data, final Promise promise) {
        // Type stays 0 when data is null, is not valid JSON or lacks the field; the forgot-PIN
        // flow still starts.
        int type = 0;
        try {
            JSONObject p = new JSONObject(data);
            type = p.getInt(NativeCipher.applyKey("0619053619001B01", "vvuuvuuuv"));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SceneModule", NativeCipher.applyKey("101A04101802251E195610040518044F", "vuvwwvuww") + e, e);
        }
        final int finalType = type;
        // Runs on the main thread; getCurrentActivity() is read when the runnable runs, not when
        // forgotPin was called.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                ForgotPinHelper.startForgotPin(getCurrentActivity(), finalType, true, new ForgotPinHelper.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        // The callback's success flag is returned to JS as a JSON string built
                        // with Gson.
                        JsonObject result = new JsonObject();
                        result.addProperty(NativeCipher.applyKey("1514192502170403", "vuwvvvvww"), success);
                        promise.resolve(GsonUtils.toJsonString(result));
                    }
                });
            }
        });
    }

    @ReactMethod
    public void loggedForgotPassword(final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "loggedForgotPassword");
        Activity activity = getCurrentActivity();
        // The promise resolves true right after this call returns, without a result from the flow
        // itself.
        ServiceLocator2.getInstance().getService(IFacailVerify.class).loggedForgotPassword(activity);
        promise.resolve(true);
    }


    /**
     * 人脸认证错误
     *
     * @param param
     * @param promise
     */
    @ReactMethod
    public void facialVerifyError(String param, final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", NativeCipher.applyKey("1317161C16192112041C100C30050718054C", "uvuuwuwwv") + param);
        // Type 1 marks a verification error; the promise resolves true whether or not anything is
        // registered on the bus.
        EventBus2.getInstance().post(new ErrorInfo(1, param));
        promise.resolve(true);
    }

    @ReactMethod
    public void facialVerifyPop(String param, final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", NativeCipher.applyKey("1114151C171A2310051E130F2519064F", "wuvuvvuuw") + param);
        // Type 2 distinguishes the popup case from the error case above.
        EventBus2.getInstance().post(new ErrorInfo(2, param));
        promise.resolve(true);
    }


    @ReactMethod
    public void facialVerifyCheck(final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "facialVerifyCheck");
        // Resolves true only when an IFacailVerify service is registered; checkConfig is called
        // and its effect is not awaited.
        if (ServiceLocator2.getInstance().getService(IFacailVerify.class) != null) {
            ServiceLocator2.getInstance().getService(IFacailVerify.class).checkConfig();
            promise.resolve(true);
            return;
        }
        promise.resolve(false);
    }

    @ReactMethod
    public void startChangePassword(final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "startChangePassword");
        // With an activity the page opens inside it; otherwise it opens from the application
        // context with a null extra. Each route string comes from its own applyKey call.
        if (getCurrentActivity() != null) {
            AdapterCore.getRouter().openPageInActivity(getCurrentActivity(), NativeCipher.applyKey("5A020412055900071114031228070111", "uwwwwvuwu"));
        } else {
            AdapterCore.getRouter().openPage(getReactApplicationContext(), NativeCipher.applyKey("5803041004590007121602122A060111", "wvwuvvuwv"), null);
        }
        promise.resolve(true);
    }

}
