/*
 * A non-cancelable, centered message dialog with one text line and one button. The button cancels
 * the dialog and then runs an optional click callback, while every dismissal runs an optional
 * dismiss callback. Each show, dismiss and hide call reports an event through DialogData, tagged
 * with the message text, or with the class name when that text is empty. The nested Builder
 * collects the message and button label, either as resource ids or as strings, and applies them to
 * a dialog created with theme id 0.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

/**
 * 自定义通用弹框
 */
public class TipsDialog extends Dialog {
    private static final String TAG = TipsDialog.class.getSimpleName();

    /**
     * This is the share of the display width used as the dialog width. For example, a 1080 px wide
     * display gives (int)(1080 * 0.84) = 907 px.
     */
    private final float dialogPercentOfScreen = 0.84f;

    private TextView mDialogDesc;
    private Button mBtnDialogCancel;

    private DialogClickCallback dialogClickCallback;
    private DismissCallback dismissCallback;

    public TipsDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with a null parent, so its root layout params are ignored, and
        // the window sizing below sets width and height instead.
        View root = LayoutInflater.from(context).inflate(R.layout.bke_tips_dialog, null);
        setContentView(root);
        // The back key does not cancel the dialog, so it closes only through the button or an
        // explicit dismiss, hide or cancel call.
        setCancelable(false);

        mDialogDesc = (TextView) root.findViewById(R.id.dialog_text);
        mDialogDesc.setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif),
                Typeface.NORMAL));

        // The button lookup is null-checked here, but setPositive and setPositiveId call the
        // button without that check.
        mBtnDialogCancel = (Button) root.findViewById(R.id.btn_got_it);
        if (mBtnDialogCancel != null) {
            mBtnDialogCancel.setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif),
                    Typeface.NORMAL));
            mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog.cancel() calls dismiss(), so the overridden dismiss and its
                    // "dismiss_" report run before click().
                    cancel();
                    if (dialogClickCallback != null) {
                        dialogClickCallback.click();
                    }
                }
            });
        }
        setOnDismissListener(new OnDialogDismissListener());
        // The window is only sized and given a background for an Activity context. With any other
        // context, the window keeps its theme defaults.
        if (context instanceof Activity) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams wl = window.getAttributes();
                // set dialog position center of screen
                wl.gravity = Gravity.CENTER;
                // set dialog width 84% of screen
                wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * dialogPercentOfScreen);
                // height depend content
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // set background
                window.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background);
                window.setAttributes(wl);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The report runs after super.dismiss() and reads the message text, which the dialog still
        // holds at that point.
        reportEvent("dismiss_");
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding reports the same "dismiss_" prefix as dismiss, so the reported data does not tell
        // the two apart.
        reportEvent("dismiss_");
    }

    /**
     * Prefixes such as "show_" or "dismiss_" go to DialogData together with the message text. The
     * text falls back to TAG when the view is missing or its text is null or empty, so the
     * description is never empty.
     */
    public void reportEvent(String dialogEvent) {
        String desc = "";
        if (mDialogDesc != null) {
            if (mDialogDesc.getText() != null) {
                desc = mDialogDesc.getText().toString();
            }
        }
        if (TextUtils.isEmpty(desc)) {
            desc = TAG;
        }
        DialogData.reportData(dialogEvent, desc);
    }

    @Override
    public void show() {
        super.show();
        reportEvent("show_");
    }

    public void hasDesc(boolean hasDesc) {
        // GONE removes the message from the layout, so it takes no space.
        mDialogDesc.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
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

    public void setMsgId(int resId) {
        mDialogDesc.setText(resId);
    }

    public void setPositive(String content) {
        mBtnDialogCancel.setText(content);
    }

    public void setPositiveId(int resId) {
        mBtnDialogCancel.setText(resId);
    }

    public interface DialogClickCallback {
        void click();
    }

    public interface DismissCallback {
        void dialogDismiss();
    }

    private class OnDialogDismissListener implements OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dismissCallback != null) {
                dismissCallback.dialogDismiss();
            }
        }
    }

    public static class Builder {

        private Context context;
        private String msg;
        private String positive;

        /**
         * -1 marks an id as unset. A set resource id takes precedence over the matching string,
         * and a null or empty string leaves the layout's default text.
         */
        private int msgId = -1;
        private int positiveId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public TipsDialog build() {
            // Theme id 0 makes Dialog resolve the default dialog theme from the context.
            TipsDialog tipsDialog = new TipsDialog(context, 0);
            if (msgId != -1) {
                tipsDialog.setMsgId(msgId);
            } else if (!TextUtils.isEmpty(msg)) {
                tipsDialog.setMsg(msg);
            }
            if (positiveId != -1) {
                tipsDialog.setPositiveId(positiveId);
            } else if (!TextUtils.isEmpty(positive)) {
                tipsDialog.setPositive(positive);
            }
            return tipsDialog;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgId(int msgId) {
            this.msgId = msgId;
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
    }
}
