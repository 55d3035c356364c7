package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Dialog;

import com.dalveren.sz.mediasdk.R;

/**
 * Leave-camera prompt: start over, discard, or cancel. Cancel reports onCheck(dialog, false) and the
 * host dismisses; back/outside cancels report onCheck(dialog, true) as the dialog is already closing.
 */
public class TipDialog {
    public interface Callback {
        void onDiscard(Dialog dialog);

        void onCheck(Dialog dialog, boolean disable);

        void onStartOver(Dialog dialog);
    }

    private final Dialog dialog;
    private Callback callback;

    public TipDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.media_sdk_dialog_tip);
        dialog.findViewById(R.id.tv_start_over).setOnClickListener(v -> { if (callback != null) callback.onStartOver(dialog); });
        dialog.findViewById(R.id.tv_discard).setOnClickListener(v -> { if (callback != null) callback.onDiscard(dialog); });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> { if (callback != null) callback.onCheck(dialog, false); });
        dialog.setOnCancelListener(d -> { if (callback != null) callback.onCheck(dialog, true); });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss(Activity activity) {
        if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
