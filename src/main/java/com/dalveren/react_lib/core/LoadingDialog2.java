/*
 * Shows a non-cancelable progress dialog whose wheel percentage drives its own closing. The
 * constructor builds the dialog, and createDialog also fills the wheel and percentage fields as a
 * side effect. show animates the wheel from 0 toward 98%, and only finishProgress pushes it to
 * 100%. At that point the wheel's progress callback dismisses the dialog and then notifies the
 * optional completion listener. Showing and dismissing are skipped when ActivityTracker reports
 * the context as not alive.
 */
package com.dalveren.react_lib.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sz.mediasdk.R;

public class LoadingDialog2 {
    public final Context context;
    public Dialog dialog;

    public ProgressWheel progressWheel;
    public TextView progressNumber;
    public OnCompleteListener2 callback;


    public LoadingDialog2(Context context) {
        this.context = context;
        // Must run before any other method, since show, finishProgress and setWindowPosition rely
        // on fields that createDialog assigns.
        dialog = createDialog(context);
    }

    public void setWindowPosition(int x, int y) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
    }

    public void show() {
        if (dialog != null && ActivityTracker.isActivityAlive(context)) {
            try {
                dialog.show();
                // Resetting instantly to zero first makes each show start the animation from 0%
                // rather than from the last value.
                progressWheel.setInstantProgress(0.0f);
                progressWheel.setProgress(0.98f);
            } catch (Exception e) {
                Logger9.logError(e, "show ProgressDialog error");
            }
        }
    }

    public final Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.MediaSDKLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.media_sdk_progress_dialog);
        // Assigns the instance fields, not locals, so the constructor's call also wires up
        // progressWheel and progressNumber.
        progressWheel = (ProgressWheel) dialog.findViewById(R.id.progress_wheel);
        progressWheel.setLinearProgress(true);
        progressNumber = (TextView) dialog.findViewById(R.id.progress_number);
        TextView textView = (TextView) dialog.findViewById(R.id.proceeding);
        String translated = String.format("%s...", textView.getText());
        textView.setText(translated);

        // Shows the percentage and closes the dialog once the wheel reaches 100%
        final ProgressWheel.ProgressCallback listener = new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float f) {
                // For example, f = 0.98 rounds to 98 and shows 98%; only f of at least 0.995
                // rounds to 100 and closes the dialog.
                int value = Math.round(f * 100f);
                String number = value + "%";
                getProgressNumber(LoadingDialog2.this).setText(number);
                if (value == 100) {
                    // The listener below still runs even when dismiss returns early because the
                    // activity is gone.
                    LoadingDialog2.this.dismiss();
                    if (getCallback(LoadingDialog2.this) != null) {
                        getCallback(LoadingDialog2.this).onComplete();
                    }
                }
            }
        };

        progressWheel.setCallback(listener);
        return dialog;
    }

    public void dismiss() {
        if (!ActivityTracker.isActivityAlive(context)) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static TextView getProgressNumber(LoadingDialog2 loadingDialog) {
        return loadingDialog.progressNumber;
    }

    public static OnCompleteListener2 getCallback(LoadingDialog2 loadingDialog) {
        return loadingDialog.callback;
    }

    public void setCallback(OnCompleteListener2 onCompleteListener) {
        this.callback = onCompleteListener;
    }

    public interface OnCompleteListener2 {
        void onComplete();
    }


    public void finishProgress()
    {
        progressWheel.setProgress(1.0f);
    }
}
