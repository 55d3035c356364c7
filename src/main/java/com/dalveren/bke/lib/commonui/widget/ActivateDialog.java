/*
 * A bottom-aligned dialog with a title, a description and two buttons, inflated from a layout and
 * not closable with back or an outside touch. The negative button cancels the dialog and then
 * notifies the callback. The positive button only notifies, so closing is left to the caller. Each
 * show, dismiss and hide sends DialogData a prefix and the title text, falling back to the
 * description when the title is empty. The Builder collects resource ids or strings and uses an id
 * ahead of a string.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.DensityUtils;

public class ActivateDialog extends Dialog {

    /**
     * Found by id in the inflated layout during initView; click wiring is added only for buttons
     * that are found.
     */
    private TextView mDialogTitle, mDialogDesc, mPositiveView, mNegativeView;
    private DialogClickCallback dialogClickCallback;
    private DismissCallback dismissCallback;

    public ActivateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ActivateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public ActivateDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.bke_activate_touch_id, null);
        setContentView(inflate);
        // The dialog cannot be closed by the back key or an outside touch, only by code or the
        // buttons.
        setCancelable(false);
        mDialogTitle = inflate.findViewById(R.id.tv_dialog_activate_touch_id_title);
        mDialogDesc = inflate.findViewById(R.id.tv_dialog_activate_touch_id_desc);
        mNegativeView = inflate.findViewById(R.id.btn_cancel_fingerprint);
        mPositiveView = inflate.findViewById(R.id.btn_confirm_fingerprint);
        if (mNegativeView != null) {
            mNegativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel calls dismiss, so the overridden dismiss and its "dismiss_" report
                    // run before negativeClick does.
                    cancel();
                    if (dialogClickCallback != null) {
                        dialogClickCallback.negativeClick();
                    }
                }
            });
        }
        if (mPositiveView != null) {
            mPositiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only notifies; the dialog stays open until the caller dismisses it.
                    if (dialogClickCallback != null) {
                        dialogClickCallback.positiveClick();
                    }
                }
            });
        }
        // The dismiss callback is reached through the standard dismiss listener, so it runs
        // however the dialog was closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.dialogDismiss();
                }
            }
        });
        // Window styling is applied only when built with an Activity context; any other context
        // keeps the theme's default window.
        if (context instanceof Activity) {
            Window window = this.getWindow();
            if (window != null) {
                // The decor view gets 8dp padding at the sides, 12dp at the top and none at the
                // bottom.
                window.getDecorView().setPadding(DensityUtils.dpToPx(context, 8F), DensityUtils.dpToPx(context, 12F), DensityUtils.dpToPx(context, 8F), 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // With BOTTOM gravity, y lifts the dialog 12dp above the bottom edge.
                attributes.y = DensityUtils.dpToPx(context, 12F);
                window.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background_activate);
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.Theme_Bke_activate_touch_id_dialog_style);
            }
        }
    }

    public void setDialogClickCallback(DialogClickCallback dialogClickCallback) {
        this.dialogClickCallback = dialogClickCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setMsg(String msg) {
        mDialogDesc.setText(msg);
    }

    public void setMsgId(int msgId) {
        mDialogDesc.setText(msgId);
    }

    public void setNegative(String negative) {
        mNegativeView.setText(negative);
    }

    public void setNegativeId(int negativeId) {
        mNegativeView.setText(negativeId);
    }

    public void setPositive(String positive) {
        mPositiveView.setText(positive);
    }

    public void setPositiveId(int positiveId) {
        mPositiveView.setText(positiveId);
    }

    public void setTitleId(int titleId) {
        mDialogTitle.setText(titleId);
    }

    public void setTitleMsg(String titleMsg) {
        mDialogTitle.setText(titleMsg);
    }

    public interface DialogClickCallback {

        void positiveClick();

        void negativeClick();
    }

    public interface DismissCallback {
        void dialogDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        reportEvent("dismiss_");
    }

    @Override
    public void hide() {
        super.hide();
        // hide uses the same "dismiss_" prefix as dismiss, so the two look the same in the
        // reported data.
        reportEvent("dismiss_");
    }

    /**
     * Example: an empty title and the description "Enable?" report "Enable?". If both are empty,
     * an empty label is sent.
     */
    public void reportEvent(String prefix) {
        String title = "";
        if (mDialogTitle != null && mDialogTitle.getText() != null) {
            title = mDialogTitle.getText().toString();
        }
        if (TextUtils.isEmpty(title)) {
            if (mDialogDesc != null && mDialogDesc.getText() != null) {
                title = mDialogDesc.getText().toString();
            }
        }
        DialogData.reportData(prefix, title);
    }

    @Override
    public void show() {
        super.show();
        // Reported after super.show, so the event happens only once the dialog has been shown.
        reportEvent("show_");
    }

    public static class Builder {

        /**
         * -1 means unset. For each field, build uses the id if one is set, or else a non-empty
         * string. If neither is given, the layout's own text stays.
         */
        private int titleId = -1;
        private int msgId = -1;
        private int negativeId = -1;
        private int positiveId = -1;

        private String titleMsg;
        private String msg;
        private String negative;
        private String positive;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ActivateDialog build() {
            // Theme 0 makes Dialog fall back to the context's default dialog theme.
            ActivateDialog activateDialog = new ActivateDialog(context, 0);
            if (titleId != -1) {
                activateDialog.setTitleId(titleId);
            } else if (!TextUtils.isEmpty(titleMsg)) {
                activateDialog.setTitleMsg(titleMsg);
            }

            if (msgId != -1) {
                activateDialog.setMsgId(msgId);
            } else if (!TextUtils.isEmpty(msg)) {
                activateDialog.setMsg(msg);
            }

            if (positiveId != -1) {
                activateDialog.setPositiveId(positiveId);
            } else if (!TextUtils.isEmpty(positive)) {
                activateDialog.setPositive(positive);
            }

            if (negativeId != -1) {
                activateDialog.setNegativeId(negativeId);
            } else if (!TextUtils.isEmpty(negative)) {
                activateDialog.setNegative(negative);
            }

            return activateDialog;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgId(int msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setNegative(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder setNegativeId(int negativeId) {
            this.negativeId = negativeId;
            return this;
        }

        public Builder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setPositiveId(int positiveId) {
            this.positiveId = positiveId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setTitleMsg(String titleMsg) {
            this.titleMsg = titleMsg;
            return this;
        }
    }
}
