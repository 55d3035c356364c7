/*
 * Shows toasts, loading indicators and auto-dismissing dialog toasts requested from JavaScript.
 * showToast parses a JSON string into a ToastMessage and takes one of three paths: type "loading"
 * sends a show message to a main-looper Handler that calls showLoading, a true "disable" flag
 * posts showBlockedToast to that handler, and anything else calls ToastUtils2 directly. hideToast
 * sends a hide message through the same handler. The handler field is created lazily by
 * sureHandler, which runs before each use of it.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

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
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.StatusResponse3;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import org.json.JSONObject;

@ReactModule(name = ReactNativeToastModule.NAME)
public class ReactNativeToastModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ReactNativeToastModule";
    public static final String NAME = "GAToast";
    /**
     * JSON key that, when true, sends a non-loading toast to the dialog path.
     */
    private static final String PARAM_BLOCKED = "disable";
    private static final int SHOW_DIALOG = 1;
    private static final int HID_DIALOG = 2;
    /**
     * Milliseconds before a blocked dialog toast dismisses itself.
     */
    private static final int BLOCKED_TOAST_DURATION = 3000;

    /**
     * Null until sureHandler runs; shared by the loading messages, the posted blocked toast and
     * its delayed dismiss.
     */
    private Handler handler;

    public ReactNativeToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public @NonNull String getName() {
        return NAME;
    }


    /**
     * Creates the handler on first call and reuses it afterwards; messages it receives run on the
     * main thread, where the activity UI calls are made.
     */
    private void sureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case SHOW_DIALOG:
                            String content = (String) msg.obj;
                            showLoading(content);
                            break;
                        case HID_DIALOG:
                            hideLoading();
                            break;
                        default:
                            AdapterCore.getLogHandler().w(TAG, "unknow message:" + msg);
                    }
                }
            };
        }
    }

    @ReactMethod
    public void hideToast(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call hideToast");
        sureHandler();
        Message message = new Message();
        message.what = HID_DIALOG;
        // Resolves with whether sendMessage queued the message, not whether a loading indicator
        // was actually hidden.
        promise.resolve(handler.sendMessage(message));
    }

    @ReactMethod
    public void showToast(String content, Promise promise) {
        // The current react context is used only in the log line below.
        ReactInstance2 reactContext = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        AdapterCore.getLogHandler().d(TAG, "call showToast(" + content + ", " + promise + ") context is " + (reactContext != null ? reactContext.getClass().getSimpleName() : "null"));
        PromiseResolver<StatusResponse3> resolver = new PromiseResolver<>(promise);
        if (content != null && !content.isEmpty()) {
            try {
                // The content is parsed twice: by Gson into ToastMessage and as a JSONObject just
                // to read the "disable" flag, which defaults to false.
                ToastMessage toastMessage = GsonUtils.jsonToObject(content, ToastMessage.class);
                JSONObject object = new JSONObject(content);
                boolean isBlocked = object.optBoolean(PARAM_BLOCKED, false);
                // A toast needs a non-empty message; otherwise control falls through to status 0.
                if (toastMessage != null && !TextUtils.isEmpty(toastMessage.getMessage())) {
                    // The loading type wins over the blocked flag, so a loading request is never
                    // shown as a dialog.
                    if ("loading".equals(toastMessage.getType())) {
                        AdapterCore.getLogHandler().d(TAG, "call show loading");
                        sureHandler();
                        Message message = new Message();
                        message.what = SHOW_DIALOG;
                        message.obj = toastMessage.getMessage();
                        handler.sendMessage(message);
                    } else if (isBlocked) {
                        AdapterCore.getLogHandler().d(TAG, "call show blocked Toast");
                        sureHandler();
                        handler.post(() -> showBlockedToast(toastMessage));
                    } else {
                        ToastUtils2.showStatusToast(toastMessage);
                    }
                    // Status 1 means the toast was dispatched; on the two handler paths the UI
                    // appears later on the main thread.
                    resolver.resolve(new StatusResponse3(1));
                    return;
                }
            } catch (Exception e) {
                // Parse or display errors are only logged, and the promise then resolves with 0.
                AdapterCore.getLogHandler().d(TAG, "call showToast Exception ", e);
            }
        }
        // Reached for null or empty content, a missing message, or an exception.
        resolver.resolve(new StatusResponse3(0));
    }

    private void hideLoading() {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module hideLoading");
        // Falls back to AppManager's top activity when the module has no current activity.
        Activity currentActivity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getTopActivity();

        if (currentActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading");
            return;
        }
        // Only a BaseActivity can hide loading; any other activity is just logged.
        if (currentActivity instanceof BaseActivity) {
            AdapterCore.getLogHandler().d(TAG, "currentActivity is " + currentActivity.getClass().getCanonicalName());
            ((BaseActivity) currentActivity).hideLoading();
        } else {
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading in:" + currentActivity.getComponentName().getClassName());
        }
    }

    private void showLoading(String content) {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module showLoading");
        Activity currentActivity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getTopActivity();
        if (currentActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not show loading");
            return;
        }
        if (currentActivity instanceof BaseActivity) {
            AdapterCore.getLogHandler().d(TAG, "currentActivity is " + currentActivity.getClass().getCanonicalName());
            // Empty content shows the activity's default loading indicator without text.
            if (!TextUtils.isEmpty(content)) {
                ((BaseActivity) currentActivity).showLoading(content);
            } else {
                ((BaseActivity) currentActivity).showLoading();
            }
        } else {
            AdapterCore.getLogHandler().w(TAG, "Can not show loading in:" + currentActivity.getComponentName().getClassName());
        }
    }

    private void showBlockedToast(ToastMessage toastMessage) {
        AdapterCore.getLogHandler().d(TAG, "--showBlockedToast--");
        // Unlike the loading paths, there is no fallback to the top activity, and a null activity
        // fails the instanceof check below.
        Activity activity = getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            AdapterCore.getLogHandler().w(TAG, "--showBlockedToast-- activity is " + activity);
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        CommonDialog dialog = ToastUtils2.createToastDialog(baseActivity, toastMessage);
        // Back dismisses the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        final Runnable dismissRunnable = () -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- dismissRunnable");
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // Schedules the dismissal after 3000 ms; the isShowing check covers a dialog already
        // closed.
        handler.postDelayed(dismissRunnable, BLOCKED_TOAST_DURATION);
        // On any dismissal the pending timer is removed so it cannot fire later, the listener is
        // cleared, and the activity is told the dialog is gone.
        dialog.setOnDismissListener(di -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- onDismiss");
            handler.removeCallbacks(dismissRunnable);
            dialog.setOnDismissListener(null);
            baseActivity.onConfirmDialogDismiss(dialog);
        });
        // Clears any dialog the activity already holds before installing and showing this one.
        baseActivity.cancelDialog();
        baseActivity.setConfirmDialog(dialog);
        baseActivity.showConfirmDialog();
    }
}
