/*
 * Two-button click callback used by bindTwoButtonDialog. For a BaseActivity it cancels the dialog
 * and reports the dismissal, then passes the tapped button to the listener so the listener can
 * tell confirm from cancel.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public class DualButtonClickCallback implements CommonDialog.CommonDialogClickCallback {
    private final Activity activity;
    private final CommonDialog dialog;
    private final View.OnClickListener listener;
    private final Button cancelButton;
    private final Button confirmButton;

    public DualButtonClickCallback(Activity activity, CommonDialog dialog, View.OnClickListener listener, Button cancelButton, Button confirmButton) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public void positiveButtonClick() {
        // Only a BaseActivity is told about the dismissal; for other activities the dialog is not
        // cancelled here. The listener is called either way, if present.
        if (activity instanceof BaseActivity) {
            dialog.cancel();
            ((BaseActivity) activity).onConfirmDialogDismiss(dialog);
        }
        if (listener != null) {
            listener.onClick(confirmButton);
        }
    }

    @Override
    public void negativeButtonClick() {
        // Mirrors positiveButtonClick, but hands the listener cancelButton, which may be null if
        // the layout has no cancel button.
        if (activity instanceof BaseActivity) {
            dialog.cancel();
            ((BaseActivity) activity).onConfirmDialogDismiss(dialog);
        }
        if (listener != null) {
            listener.onClick(cancelButton);
        }
    }
}
