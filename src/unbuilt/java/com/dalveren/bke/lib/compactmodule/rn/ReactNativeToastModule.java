/*
 * Lets React Native JavaScript show and hide a loading indicator, show plain toasts, and show a
 * dismissible confirm dialog for blocked toasts. Loading requests travel as Message objects to a
 * main-looper Handler that sureHandler creates lazily, and its handleMessage calls showLoading or
 * hideLoading. Blocked toasts are posted to the same handler as runnables. Both loading paths act
 * on the current React activity, or failing that the top activity, and only when it implements
 * LoadingHost. hideToast and showToast settle their promises at once, before any posted work has
 * run.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.LoadingHost;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastResult;
import com.dalveren.react_lib.core.ToastUtils;

import org.json.JSONObject;

@ReactModule(name = ReactNativeToastModule.NAME)
public class ReactNativeToastModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAToast";
    private static final String TAG = "ReactNativeToastModule";
    /**
     * Message codes read in sureHandler's handleMessage: SHOW_DIALOG carries the caption in
     * msg.obj, while HID_DIALOG carries nothing.
     */
    private static final int SHOW_DIALOG = 1;
    private static final int HID_DIALOG = 2;
    /**
     * JSON key whose true value turns a non-loading toast into the auto-dismissing dialog built by
     * showBlockedToast.
     */
    private static final String PARAM_BLOCKED = "disable";
    /**
     * Milliseconds before the blocked-toast dialog is dismissed automatically.
     */
    private static final int BLOCKED_TOAST_DURATION = 3000;

    /**
     * Stays null until sureHandler builds it on the main looper; the loading and blocked-toast
     * work runs through it.
     */
    private Handler handler;

    public ReactNativeToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Resolves with the boolean from sendMessage, which reports whether the message was queued,
     * not whether a loading view was actually hidden.
     */
    @ReactMethod
    public void hideToast(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call hideToast");
        sureHandler();
        Message message = new Message();
        message.what = HID_DIALOG;
        boolean gotoMess = handler.sendMessage(message);
        promise.resolve(gotoMess);
    }

    /**
     * Resolves ToastResult(1) once the request is handed off. It resolves ToastResult(0) for null
     * or empty JSON, missing content, or any exception. A type of "loading" queues SHOW_DIALOG
     * with the content as caption. For any other type, the disable flag chooses between the
     * blocked dialog on the handler and ToastUtils.show called directly on the bridge thread.
     */
    @ReactMethod
    public void showToast(String json, Promise promise) {
        ReactContext context = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        AdapterCore.getLogHandler().d(TAG, "call showToast(" + json + ", " + promise + ") context is " + (context != null ? context.getClass().getSimpleName() : "null"));
        PromiseResolver<ToastResult> promiseResolver = new PromiseResolver<>(promise);
        if (json != null && !json.isEmpty()) {
            try {
                ToastMessage toastMessage = GsonUtil.GSON.fromJson(json, ToastMessage.class);
                // The JSON is parsed a second time as a JSONObject because the disable flag is
                // read apart from the ToastMessage fields; optBoolean gives false when the key is
                // absent.
                JSONObject jsonObject = new JSONObject(json);
                boolean isBlocked = jsonObject.optBoolean(PARAM_BLOCKED, false);
                if (toastMessage == null || TextUtils.isEmpty(toastMessage.getContent())) {
                    promiseResolver.resolve(new ToastResult(0));
                    return;
                }
                if ("loading".equals(toastMessage.getType())) {
                    AdapterCore.getLogHandler().d(TAG, "call show loading");
                    sureHandler();
                    Message message = new Message();
                    message.what = SHOW_DIALOG;
                    message.obj = toastMessage.getContent();
                    handler.sendMessage(message);
                } else {
                    if (isBlocked) {
                        AdapterCore.getLogHandler().d(TAG, "call show blocked Toast");
                        sureHandler();
                        handler.post(() -> {
                            showBlockedToast(toastMessage);
                        });
                    } else {
                        ToastUtils.show(toastMessage);
                    }
                }
                promiseResolver.resolve(new ToastResult(1));
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "call showToast Exception ", e);
                promiseResolver.resolve(new ToastResult(0));
            }
        } else {
            promiseResolver.resolve(new ToastResult(0));
        }
    }

    /**
     * Runs on the main thread from handleMessage. A null or empty caption calls the host's
     * no-argument showLoading variant instead of passing the text.
     */
    private void showLoading(String data) {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module showLoading");
        Activity activity;
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getTopActivity();
        }

        if (activity == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not show loading");
            return;
        }
        if (activity instanceof LoadingHost) {
            AdapterCore.getLogHandler().d(TAG, "currentActivity is " + activity.getClass().getCanonicalName());
            if (!TextUtils.isEmpty(data)) {
                ((LoadingHost) activity).showLoading(data);
            } else {
                ((LoadingHost) activity).showLoading();
            }
        } else {
            AdapterCore.getLogHandler().w(TAG, "Can not show loading in:" + activity.getComponentName().getClassName());
        }
    }

    /**
     * Uses the same activity lookup as showLoading; an activity that is not a LoadingHost is only
     * logged.
     */
    private void hideLoading() {
        AdapterCore.getLogHandler().d(TAG, "RN Toast Module hideLoading");
        Activity activity;
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getTopActivity();
        }

        if (activity == null) {
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading");
            return;
        }
        if (activity instanceof LoadingHost) {
            AdapterCore.getLogHandler().d(TAG, "currentActivity is " + activity.getClass().getCanonicalName());
            ((LoadingHost) activity).hideLoading();
        } else {
            AdapterCore.getLogHandler().w(TAG, "Can not hide loading in:" + activity.getComponentName().getClassName());
        }
    }

    /**
     * Unlike the loading paths, this uses only getCurrentActivity and has no top-activity
     * fallback, so a null activity fails the instanceof check and returns after logging. The back
     * key can cancel the dialog but a touch outside cannot, and it closes itself after
     * BLOCKED_TOAST_DURATION unless dismissed first.
     */
    private void showBlockedToast(ToastMessage toastMessage) {
        AdapterCore.getLogHandler().d(TAG, "--showBlockedToast--");
        Activity activity = getCurrentActivity();

        if (!(activity instanceof LoadingHost)) {
            AdapterCore.getLogHandler().w(TAG, "--showBlockedToast-- activity is " + activity);
            return;
        }

        LoadingHost loadingHost = (LoadingHost) activity;

        CommonDialog dialog = ToastUtils.createConfirmDialog(loadingHost, toastMessage);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Runnable dismissRunnable = () -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- dismissRunnable");
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // The dismiss runnable is scheduled before the dialog is shown. The dismiss listener
        // removes it, so a manual dismissal within 3000 ms leaves nothing pending.
        handler.postDelayed(dismissRunnable, BLOCKED_TOAST_DURATION);

        // The listener clears itself from the dialog and then passes the dismissed dialog to the
        // host.
        dialog.setOnDismissListener(dialog1 -> {
            AdapterCore.getLogHandler().d(TAG, "--showBlockedToast-- onDismiss");
            handler.removeCallbacks(dismissRunnable);
            dialog.setOnDismissListener(null);
            loadingHost.onConfirmDialogDismiss(dialog);
        });

        // The host's cancelDialog runs before this dialog is installed and shown.
        loadingHost.cancelDialog();
        loadingHost.setConfirmDialog(dialog);
        loadingHost.showConfirmDialog();
    }

    /**
     * Builds the main-looper handler on first call. Callers invoke it before each use of handler,
     * because the field is null until then.
     */
    private void sureHandler() {
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case SHOW_DIALOG:
                            String msgCaption = (String) msg.obj;
                            showLoading(msgCaption);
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
}
