/*
 * Shows short and long toasts, custom-view toasts and toast-style dialogs, and can be called from
 * any thread. Each show method first compares the current looper with the main looper. If they
 * differ, it posts a post* wrapper to MainHandler.handler, which calls the same show method again.
 * State is kept in static fields: the current Toast, the application context loaded lazily by
 * ensureContext from AppProxy, and one reusable toast view with its message and icon children
 * built by ensureToastViews. Icon, status and bitmap toasts inflate bke_beautiful_toast and go
 * through showToastView.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public final class ToastUtils2 {

    public static final String TAG = "ToastUtils";

    /**
     * Loaded on first use by ensureContext; each method that builds a toast or inflates from it
     * calls ensureContext first.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Volatile so a toast assigned on one thread is visible to another; each new show cancels or
     * replaces it.
     */
    public static volatile Toast toast;
    /**
     * One inflated view shared by showIconTextToast and showStatusToast, so each call overwrites
     * the previous text and icon.
     */
    @SuppressLint("StaticFieldLeak")
    public static View toastView;
    @SuppressLint("StaticFieldLeak")
    public static TextView messageView;
    @SuppressLint("StaticFieldLeak")
    public static ImageView iconView;

    /**
     * The string is resolved on the calling thread; showToast then handles the thread switch and
     * drops empty strings.
     */
    public static void showToastRes(int id) {
        ensureContext();
        showToast(appContext.getResources().getString(id));
    }

    /**
     * Cancel any visible toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference lets later show calls skip cancelling a toast that is already
            // gone.
            toast = null;
        }
    }

    /**
     * On Huawei devices, clears the focus of a focused password field.
     */
    public static void clearHuaweiEditFocus(Activity act) {
        // Case-insensitive match on Build.MANUFACTURER; on other manufacturers the method does
        // nothing.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            // A thread with no looper has a null myLooper(), so both that case and any non-main
            // looper defer the view access by posting.
            if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
                MainHandler.handler.post(() -> postClearHuaweiFocus(act));
            } else {
                final View focusView = act.getWindow().getDecorView().findFocus();
                if (focusView instanceof EditText) {
                    EditText editText = (EditText) focusView;
                    // Whole input types are compared for equality, so a password field with extra
                    // flags, or a numeric password, keeps its focus.
                    if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        editText.clearFocus();
                    }
                }
            }
        }
    }

    public static void ensureContext() {
        if (appContext == null) {
            appContext = AppProxy.getInstance().getContext();
        }
    }

    /**
     * Builds a transparent dialog showing the toast layout for the given message.
     */
    @UiThread
    public static CommonDialog createToastDialog(final Context context, ToastMessage message) {
        // Inflated with a null parent; the layout becomes the dialog content below.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.bke_beautiful_toast, null);
        final TextView tvToastMessage = contentView.findViewById(R.id.toast_message);
        ImageView ivToastIcon = contentView.findViewById(R.id.toast_icon);
        // Zero means no icon: a null type, or any type other than "success" or "failure", hides
        // the icon view; for example "failure" selects the attention icon.
        int icon = 0;

        if (message.getType() != null) {
            switch (message.getType()) {
                case "success":
                    icon = R.mipmap.bke_ic_toast_successed;
                    break;
                case "failure":
                    icon = R.mipmap.bke_ic_toast_attention;
                    break;
            }
        }

        if (icon != 0) {
            ivToastIcon.setImageResource(icon);
        } else {
            ivToastIcon.setVisibility(View.GONE);
        }
        tvToastMessage.setText(message.getMessage());
        // The instance initializer runs after the CommonDialog constructor, so setContentView and
        // getWindow already work on the dialog.
        CommonDialog dialog = new CommonDialog(context, R.style.Theme_Bke_transparentNoTitleDialogStyle, false) {
            {
                setContentView(contentView);
                setOnDismissListener(null);
                // Window sizing is only adjusted for an Activity context; other contexts keep the
                // theme's window attributes.
                if (context instanceof Activity) {
                    Window window = getWindow();
                    if (window != null) {
                        // Zero decor padding, wrap-content size and a transparent background leave
                        // only the toast layout visible, at its own size.
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setAttributes(layoutParams);
                    }
                }
            }
        };
        // Returned unshown; the caller decides when to show and dismiss it.
        return dialog;
    }

    /**
     * 在主线程立即显示短弹框，如果当前处于其他线程中，会丢到主线程中执行
     *
     * @param message 显示文本
     */
    public static void showToast(final String message) {
        // Null or empty text returns before any thread switch, so nothing is posted.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postToast(message));
        } else {
            // Cancelling first keeps consecutive toasts from queueing behind each other.
            cancelToast();

            ensureContext();

            // If makeText throws, the warning is logged and toast stays null because cancelToast
            // already cleared it.
            try {
                toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
            } catch (Exception ex) {
                AdapterCore.getLogger().w(TAG, "toastMsg Exception: " + ex);
                return;
            }

            // Centred vertically with zero x and y offsets.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows a toast with the given bitmap as icon and the given text.
     */
    public static void showBitmapToast(final Bitmap image, final String toastMessage) {
        // Unlike showToast there is no empty-text check, so an empty message still shows the icon.
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postBitmapToast(image, toastMessage));
        } else {
            ensureContext();
            // A fresh view per call rather than the shared toastView; the local iconView hides the
            // static field of the same name.
            final View view = LayoutInflater.from(appContext).inflate(R.layout.bke_beautiful_toast, null);
            final ImageView iconView = (ImageView) view.findViewById(R.id.toast_icon);
            final TextView textView = (TextView) view.findViewById(R.id.toast_message);
            iconView.setImageBitmap(image);
            textView.setText(toastMessage);
            showToastView(view);
        }
    }

    /**
     * Shows a short toast with the given custom view.
     */
    public static void showToastView(final View view) {
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postToastView(view));
        } else {
            // The old toast is cancelled but not cleared, because the field is reassigned right
            // after.
            if (toast != null) {
                toast.cancel();
            }

            ensureContext();

            // A plain Toast with setView is used so the custom layout replaces the default text
            // toast.
            toast = new Toast(appContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Shows the shared toast view with an optional icon resource and a text.
     */
    public static synchronized void showIconTextToast(final int drawable, final String toastMessage) {
        // Like showStatusToast, this is static synchronized, so the two lock the same class
        // monitor while filling the shared views.
        ensureContext();

        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postIconTextToast(drawable, toastMessage));
        } else {
            ensureToastViews();

            // Visibility is set on both branches because an earlier call may have hidden the
            // shared icon view.
            if (drawable != 0) {
                iconView.setImageResource(drawable);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            messageView.setText(toastMessage);
            // Reuses the one shared view; showToastView cancels the previous toast before
            // attaching it to a new one.
            showToastView(toastView);
        }
    }

    public static void ensureToastViews() {
        // The layout is inflated only once; later calls just look up whichever of messageView or
        // iconView is still null.
        ensureContext();
        if (null == toastView) {
            toastView = LayoutInflater.from(appContext).inflate(R.layout.bke_beautiful_toast, null);
            if (null == messageView) {
                messageView = (TextView) toastView.findViewById(R.id.toast_message);
            }
            if (null == iconView) {
                iconView = (ImageView) toastView.findViewById(R.id.toast_icon);
            }
        } else {
            if (null == messageView) {
                messageView = (TextView) toastView.findViewById(R.id.toast_message);
            }
            if (null == iconView) {
                iconView = (ImageView) toastView.findViewById(R.id.toast_icon);
            }
        }
    }

    /**
     * Shows the shared toast view with an icon matching the message type.
     */
    public static synchronized void showStatusToast(final ToastMessage message) {
        ensureContext();

        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postStatusToast(message));
        } else {
            ensureToastViews();

            int icon = 0;

            // Same type-to-icon mapping as createToastDialog: "success", "failure", otherwise no
            // icon.
            if (message.getType() != null) {
                switch (message.getType()) {
                    case "success":
                        icon = R.mipmap.bke_ic_toast_successed;
                        break;
                    case "failure":
                        icon = R.mipmap.bke_ic_toast_attention;
                        break;
                }
            }

            // Resetting visibility matters because the icon view is shared across calls.
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            messageView.setText(message.getMessage());
            showToastView(toastView);
        }
    }

    /**
     * Shows a simple short text message, only when toasts are enabled.
     */
    public static void showToastIfEnabled(final String toastMessage) {
        // When AppProxy reports toasts disabled, nothing is shown or posted.
        if (AppProxy.getInstance().isToastEnabled()) {
            showToast(toastMessage);
        }
    }

    /**
     * Show toast with duration: Toast.LENGTH_LONG
     */
    public static void showLongToast(final String message) {
        // Same flow as showToast, but with LENGTH_LONG and its own log text.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            MainHandler.handler.post(() -> postLongToast(message));
        } else {
            cancelToast();

            ensureContext();
            try {
                toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG);
            } catch (Exception ex) {
                AdapterCore.getLogger().w(TAG, "toastLongMsg Exception: " + ex);
                return;
            }

            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    public static void postClearHuaweiFocus(Activity act) {
        // Posted by clearHuaweiEditFocus; it re-enters that method, which repeats the looper check
        // before touching views.
        clearHuaweiEditFocus(act);
    }

    public static void postStatusToast(ToastMessage message) {
        // Posted target that re-enters showStatusToast, repeating its looper check.
        showStatusToast(message);
    }

    public static void postIconTextToast(int drawable, String toastMessage) {
        // Posted target that re-enters showIconTextToast with the same icon and text.
        showIconTextToast(drawable, toastMessage);
    }

    public static void postLongToast(String message) {
        // Posted target that re-enters showLongToast, which checks the text again.
        showLongToast(message);
    }

    public static void postToast(String message) {
        // Posted target that re-enters showToast, which checks the text again.
        showToast(message);
    }

    public static void postToastView(View view) {
        // Posted target that re-enters showToastView with the same view.
        showToastView(view);
    }

    public static void postBitmapToast(Bitmap image, String toastMessage) {
        // Posted target that re-enters showBitmapToast with the same bitmap and text.
        showBitmapToast(image, toastMessage);
    }

}
