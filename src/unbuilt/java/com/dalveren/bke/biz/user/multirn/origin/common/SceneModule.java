/*
 * Native module that starts identity and password flows: forgot PIN, forgot password while logged
 * in, facial verification and change password. It also relays facial-verification errors to native
 * listeners through EventBus2. Facial verification goes to a FacialHelper that initHelper creates
 * from the React host. onActivityResult routes activity results back to that same helper.
 * forgotPin moves to the main thread before starting its flow and resolves only when the helper's
 * callback reports a result.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import android.app.Activity;
import android.content.Intent;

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
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ErrorInfo;
import com.dalveren.react_lib.core.ForgotPasswordHelper;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.EventBus2;

import org.json.JSONObject;

@ReactModule(name = "GASceneCenter")
public class SceneModule extends ReactBaseActivityResultModule<FacialHelper> {
    private static final String TAG = StringDecoder.applyKey("24141218103A1912031B12", "wwwvuwvvv");

    public SceneModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return StringDecoder.applyKey("30342615131813361319011004", "wuuvvvvuv");
    }

    @ReactMethod
    public void forgotPin(String params, final Promise promise) {
        // mode stays 0 when params is unparsable or lacks the field. For example, "{}" makes
        // getInt throw, so the flow starts with mode 0.
        int mode = 0;
        try {
            JSONObject json = new JSONObject(params);
            mode = json.getInt(StringDecoder.applyKey("071906351A001B02", "wvvvuuuvv"));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SceneModule", StringDecoder.applyKey("131A05101A02251E18551005051A044F", "uuwwuvuwv") + e, e);
        }
        // Copied into a final local because the anonymous Runnable can only capture effectively
        // final variables.
        final int finalMode = mode;
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // getCurrentActivity is read when the Runnable runs on the main thread, so it
                // reflects the activity at that moment rather than at call time.
                ForgotPasswordHelper.forgotPassword(getCurrentActivity(), finalMode, true, new ForgotPasswordHelper.Callback() {
                    @Override
                    public void onResult(boolean success) {
                        JsonObject object = new JsonObject();
                        // The promise receives a JSON string with a single boolean field taken
                        // from the helper's result.
                        object.addProperty(StringDecoder.applyKey("1616182502170403", "uwvvvvvwu"), success);
                        promise.resolve(GsonUtils.toJsonString(object));
                    }
                });
            }
        });
    }

    @ReactMethod
    public void loggedForgotPassword(final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "loggedForgotPassword");
        Activity activity = getCurrentActivity();
        // The promise resolves true right after the flow is started. Its outcome is never reported
        // back to JS.
        ServiceLocator2.getInstance().getService(IFacailVerify.class).loggedForgotPassword(
                activity);
        promise.resolve(true);
    }

    @ReactMethod
    public void facialVerify(String params, final Promise promise) {
        String logStr = StringDecoder.applyKey("1016151F171A2313051F110F4C", "vwvvvvuvw");
        AdapterCore.getLogHandler().d("SceneModule", logStr + params);
        Activity activity = getCurrentActivity();
        // Falls back to the top activity tracked by AppManager when the module has no current
        // activity.
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        if (getHelper() == null) {
            // With no helper, verification is not started and a fixed string is resolved instead.
            promise.resolve(StringDecoder.applyKey("0C08", "wuvuvuwvu"));
            return;
        }
        // The promise is wrapped in a PromiseResolver, so the helper settles it when verification
        // finishes.
        getHelper().facialVerification(activity, params, new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void facialVerifyCheck(final Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "facialVerifyCheck");
        if (ServiceLocator2.getInstance().getService(IFacailVerify.class) != null) {
            // checkConfig runs only when an IFacailVerify service is registered with
            // ServiceLocator2.
            ServiceLocator2.getInstance().getService(IFacailVerify.class).checkConfig();
            promise.resolve(true);
        }
        promise.resolve(false);
    }

    @ReactMethod
    public void facialVerifyError(String param, final Promise promise) {
        String logStr = StringDecoder.applyKey("1314161C171B2013051C130C30040519044D", "uuuuvwvvw");
        AdapterCore.getLogHandler().d("SceneModule", logStr + param);
        // Posted as ErrorInfo type 1, distinct from the type 2 used by facialVerifyPop, so
        // subscribers can tell the two apart.
        EventBus2.getDefault().post(new ErrorInfo(1, param));
        promise.resolve(true);
    }

    @ReactMethod
    public void facialVerifyPop(String params, final Promise promise) {
        String logStr = StringDecoder.applyKey("1014161F16192310041F130C2618054F", "vuuvwuuuv");
        AdapterCore.getLogHandler().d("SceneModule", logStr + params);
        EventBus2.getDefault().post(new ErrorInfo(2, params));
        promise.resolve(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getHelper() != null) {
            // Activity results are forwarded unchanged, so the helper must recognise its own
            // request codes.
            getHelper().onActivityResult(requestCode, resultCode, data);
        } else {
            AdapterCore.getLogHandler().w("SceneModule", "onActivityResult getHelper is null");
        }
    }

    /**
     * New intents are ignored by this module.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public FacialHelper initHelper(IReactHost reactHost) {
        return new FacialHelper(reactHost);
    }

    @ReactMethod
    public void startChangePassword(Promise promise) {
        AdapterCore.getLogHandler().d("SceneModule", "startChangePassword");
        // Opens the page from the current activity when one exists, otherwise from the application
        // context. The promise resolves true in both cases.
        if (getCurrentActivity() != null) {
            AdapterCore.getNavigationHandler().openPage(getCurrentActivity(), StringDecoder.applyKey("58020613055803061316031029070012", "wwuvwwvvw"));
        } else {
            AdapterCore.getNavigationHandler().openPageFromContext(getReactApplicationContext(), StringDecoder.applyKey("59030412045902051217021228060113", "vvwwvvwuv"));
        }
        promise.resolve(true);
    }
}
