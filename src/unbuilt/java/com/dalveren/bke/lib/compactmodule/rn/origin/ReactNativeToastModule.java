/*
 * Lets React Native JavaScript show toasts and a loading indicator on the current screen.
 * showToast parses a JSON message and picks one of three paths: a loading type is sent as a
 * message to a handler on the main looper, a true disable flag posts a dialog-style toast that
 * closes itself after a few seconds, and anything else goes straight to ToastUtils. hideToast
 * sends the matching hide message through the same handler. Loading views and blocked toasts
 * appear only on a BaseActivity, which owns the loading view and the dialog.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ReactContextProxy;
import com.dalveren.react_lib.core.StatusResponse;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

@ReactModule(name = ReactNativeToastModule.NAME)
public class ReactNativeToastModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAToast";
    private static final String TAG = "ReactNativeToastModule";
    /**
     * JSON key read with optBoolean; when it is true and the type is not loading, the toast is
     * shown as a dialog.
     */
    private static final String PARAM_BLOCKED = "disable";
    // loading message
    private static final int SHOW_DIALOG = 1;
    /**
     * what codes for the main-thread handler; SHOW_DIALOG carries the loading text in obj.
     */
    private static final int HID_DIALOG = 2;
    /**
     * Created lazily by sureHandler on the main looper; each path that uses it runs only after
     * sureHandler.
     */
    private Handler handler;
    /**
     * Milliseconds before a blocked toast dismisses itself.
     */
    private static final int BLOCKED_TOAST_DURATION = 3000;

    public ReactNativeToastModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showToast(String message, Promise promise) {
        // The React context is read only for the debug line below.
        ReactContextProxy context = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        String info = "call showToast(" + message + ", " + promise + ") context is " + (context != null ? context.getClass().getSimpleName() : "null");
        AdapterCore.getLogHandler().d(TAG, info);
        PromiseResolver<StatusResponse> resolver = new PromiseResolver<>(promise);
        boolean success = false;
        if (message != null && !message.isEmpty()) {
            try {
                // The same string is parsed twice: Gson fills the toast fields and JSONObject
                // reads the disable flag.
                ToastMessage data = GsonUtils.jsonToObject(message, ToastMessage.class);
                JSONObject json = new JSONObject(message);
                boolean isBlocked = json.optBoolean(PARAM_BLOCKED, false);
                if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                    // Loading wins over the disable flag: a JSON with type loading and disable
                    // true still shows the loading view.
                    if ("loading".equals(data.getType())) {
                        AdapterCore.getLogHandler().d(TAG, "call show loading");
                        sureHandler();
                        Message msg = new Message();
                        msg.what = SHOW_DIALOG;
                        msg.obj = data.getMessage();
                        // Loading is shown on the main thread through the handler, not on the
                        // calling thread.
                        handler.sendMessage(msg);
                    } else if (isBlocked) {
                        AdapterCore.getLogHandler().d(TAG, "call show blocked Toast");
                        sureHandler();
                        // Posted to the main thread because showBlockedToast creates and shows a
                        // dialog.
                        handler.post(() -> {
                            showBlockedToast(data);
                        });
                    } else {
                        // Plain toasts are handed to ToastUtils directly from the calling thread.
                        ToastUtils.showStatusToast(data);
                    }
                    // Success means only that the request was accepted; a loading or blocked toast
                    // that later finds no suitable activity still reports 1.
                    success = true;
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "call showToast Exception ", e);
            }
        }
        // The promise is always resolved, never rejected: status 1 for an accepted toast, 0 for
        // empty input, a missing message or a parse error.
        StatusResponse response = new StatusResponse(success ? 1 : 0);
        resolver.resolve(response);
    }

    @ReactMethod
    public void hideToast(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call hideToast");
        sureHandler();
        Message msg = new Message();
        msg.what = HID_DIALOG;
        // Resolves with sendMessage's boolean, that is whether the message was queued, not whether
        // a loading view was hidden.
        promise.resolve(handler.sendMessage(msg));
    }

    private void sureHandler() {
        if (handler == null) {
            // Bound to the main looper so showLoading, hideLoading and the blocked dialog run on
            // the UI thread.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case SHOW_DIALOG:
                            String message = (String) msg.obj;
                            showLoading(message);
                            break;
                        case HID_DIALOG:
                            hideLoading();
                            break;
                        default:
                            AdapterCore.getLogHandler().w(TAG, "unknow message:" + msg);
                            break;
                    }
                }
            };
        }
    }

    private void hideLoading() {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module hideLoading");
        Activity activity;
        // Prefers the module's current activity and falls back to the app's top activity when none
        // is attached.
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getTopActivity();
        }
        if (!ActivityUtil.isActivityValid(activity)) {
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading");
            return;
        }
        // Only BaseActivity knows how to hide the loading view; other activities are logged and
        // left alone.
        if (activity instanceof BaseActivity) {
            String activityName = activity.getClass().getCanonicalName();
            AdapterCore.getLogHandler().d(TAG, "currentActivity is " + activityName);
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.hideLoading();
        } else {
            String activityName = activity.getComponentName().getClassName();
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading in:" + activityName);
        }
    }

    private void showLoading(String message) {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module showLoading");
        Activity currentActivity;
        if (getCurrentActivity() != null) {
            currentActivity = getCurrentActivity();
        } else {
            currentActivity = AppManager.getInstance().getTopActivity();
        }
        if (currentActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not show loading");
            return;
        }
        if (!(currentActivity instanceof BaseActivity)) {
            String activityName = currentActivity.getComponentName().getClassName();
            AdapterCore.getLogHandler().w(TAG, "Can not show loading in:" + activityName);
            return;
        }
        String activityName = currentActivity.getClass().getCanonicalName();
        AdapterCore.getLogHandler().d(TAG, "currentActivity is " + activityName);
        BaseActivity baseActivity = (BaseActivity) currentActivity;
        // An empty or null message shows the activity's default loading view without text.
        if (!TextUtils.isEmpty(message)) {
            baseActivity.showLoading(message);
        } else {
            baseActivity.showLoading();
        }
    }

    private void showBlockedToast(@NonNull ToastMessage message) {
        AdapterCore.getLogHandler().d(TAG, "--showBlockedToast--");
        // No top-activity fallback here: without a valid current BaseActivity the blocked toast is
        // dropped, while showToast still reports success.
        Activity activity = getCurrentActivity();
        if (!ActivityUtil.isActivityValid(activity)) {
            AdapterCore.getLogHandler().w(TAG, "Activity not active， activity is " + activity);
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            AdapterCore.getLogHandler().w(TAG, "--showBlockedToast-- activity is " + activity);
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;
        final CommonDialog dialog = ToastUtils.createToastDialog(baseActivity, message);
        // A back press closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The delayed runnable reaches the activity only through this weak reference and checks
        // that it is still valid before touching the dialog.
        WeakReference<BaseActivity> reference = new WeakReference<>(baseActivity);
        final Runnable dismissRunnable = () -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- dismissRunnable");
            BaseActivity ac = reference.get();
            if (!ActivityUtil.isActivityValid(ac)) {
                AdapterCore.getLogHandler().w(TAG, "Activity not active， activity is " + ac);
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // Auto-dismiss after BLOCKED_TOAST_DURATION, 3000 ms.
        handler.postDelayed(dismissRunnable, BLOCKED_TOAST_DURATION);
        // Any dismissal, by timer or back press, cancels the pending timer, detaches this listener
        // and lets the activity clear its dialog state.
        dialog.setOnDismissListener(di -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- onDismiss");
            handler.removeCallbacks(dismissRunnable);
            dialog.setOnDismissListener(null);
            baseActivity.onConfirmDialogDismiss(dialog);
        });
        // The activity's existing dialog is cancelled first, then this one is stored and shown as
        // its confirm dialog.
        baseActivity.cancelDialog();
        baseActivity.setConfirmDialog(dialog);
        baseActivity.showConfirmDialog();
    }
}
