/*
 * Shows centered toasts built from a custom layout. Each overload resolves a string resource or
 * takes text, chooses a short or long duration and whether the icon shows, and then calls
 * showToast. A single static toast is shared, so every new toast first cancels the one still
 * showing. showNoWifiOnce relies on a static flag, so it shows its message only until noWifiShown
 * is set.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalveren.sz.mediasdk.R;

public class ToastUtils {
    /**
     * Holds the last toast shown so the next call can cancel it before showing its own; it is null
     * before the first toast.
     */
    public static Toast toast = null;
    /**
     * Set once the no-WiFi toast has been shown. While it is true, showNoWifiOnce does nothing,
     * and nothing shown here resets it.
     */
    public static boolean noWifiShown = false;

    public static void showNoWifiOnce(Context context) {
        if (!noWifiShown) {
            showShortToastWithIcon(context, R.string.media_sdk_toast_nowifi);
            noWifiShown = true;
        }
    }

    public static void showToast(Context context, String string, int duration, boolean showIcon) {
        if (context == null) {
            return;
        }
        // The application context is used so the shared static toast does not keep the caller's
        // context alive.
        Context applicationContext = context.getApplicationContext();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(applicationContext);

        // The layout is inflated with no parent, so its root layout parameters are not applied;
        // the view is only sized by the toast window.
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.media_sdk_layout_toast, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);

        TextView toastText = toast.getView().findViewById(R.id.toast_message);
        // These null checks let the layout leave out the message or icon view without crashing.
        if(toastText != null){
            toastText.setText(string);
        }
        ImageView toastIcon = toast.getView().findViewById(R.id.toast_icon);
        if(toastIcon != null){
            // The icon is set to GONE rather than hidden so that it takes no space when showIcon
            // is false.
            if(showIcon){
                toastIcon.setVisibility(View.VISIBLE);
            }else{
                toastIcon.setVisibility(View.GONE);
            }
        }
        toast.show();
    }

    public static void showShortToast(Context context, int stringId) {
        // The string is resolved through ResourceUtils, not through the context that was passed
        // in.
        ToastUtils.showShortToast(context, ResourceUtils.getString(stringId));
    }

    public static void showShortToast(Context context, String string) {
        ToastUtils.showToast(context, string, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToastWithIcon(Context context, int stringId) {
        ToastUtils.showShortToastWithIcon(context, ResourceUtils.getString(stringId));
    }

    public static void showLongToast(Context context, int stringId) {
        ToastUtils.showLongToast(context, ResourceUtils.getString(stringId));
    }

    public static void showLongToast(Context context, String string) {
        ToastUtils.showToast(context, string, Toast.LENGTH_LONG, false);
    }

    public static void showLongToastWithIcon(Context context, int stringId) {
        ToastUtils.showLongToastWithIcon(context, ResourceUtils.getString(stringId));
    }

    public static void showLongToastWithIcon(Context context, String string) {
        ToastUtils.showToast(context, string, Toast.LENGTH_LONG, true);
    }

    public static void showShortToastWithIcon(Context context, String string) {
        ToastUtils.showToast(context, string, Toast.LENGTH_SHORT, true);
    }

    public static void showLongToastAsync(Context context, String string) {
        // Returns at once; the toast is then shown from whichever thread TaskExecutor runs the
        // task on.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLongToast(context, string);
            }
        });
    }
}
