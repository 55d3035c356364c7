/*
 * Click callback used by bindAndShowDialog for dialogs with a single confirm button. A positive
 * tap cancels the dialog for a BaseActivity and then passes the confirm button to the listener,
 * while a negative tap is ignored.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public class SingleButtonClickCallback implements CommonDialog.CommonDialogClickCallback {
    private final Activity activity;
    private final CommonDialog dialog;
    private final View.OnClickListener listener;
    private final Button confirmButton;

    public SingleButtonClickCallback(Activity activity, CommonDialog dialog, View.OnClickListener listener, Button confirmButton) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
        this.confirmButton = confirmButton;
    }

    @Override
    public void positiveButtonClick() {
        // The dismissal is reported only to a BaseActivity; the listener is still called for any
        // activity.
        if (activity instanceof BaseActivity) {
            dialog.cancel();
            ((BaseActivity) activity).onConfirmDialogDismiss(dialog);
        }
        if (listener != null) {
            listener.onClick(confirmButton);
        }
    }

    /**
     * Left empty because these dialogs only offer a confirm button.
     */
    @Override
    public void negativeButtonClick() {

    }
}
