/*
 * Wraps a confirmation dialog, as wide as the screen, with cancel and discard actions. The
 * constructor builds the dialog and looks up its views, so the text setters work right away. The
 * title and content stay hidden until text is set. Button taps and cancellation by back key or
 * outside touch go to the current DiscardListener. release dismisses the dialog and drops both the
 * dialog and the listener, after which showDialog does nothing.
 */
package com.dalveren.react_lib.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;

public class DiscardDialog {

    public interface DiscardListener {

        void onCancel(Dialog dialog);

        void onDiscard(Dialog dialog);
    }

    public Dialog dialog;
    public DiscardListener listener;
    public RobotoTextView tvCancel;
    public RobotoTextView tvDiscard;
    public RobotoTextView tvTitle;
    public RobotoTextView tvContent;
    public JsonObject extraData;

    public DiscardDialog(Context context) {
        // Starts as an empty JsonObject, so getExtraData returns non-null unless setExtraData was
        // given null.
        extraData = new JsonObject();
        dialog = createDialog(context);
    }

    public void setContentText(String text) {
        tvContent.setText(text);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void showDialog(Context context) {
        if (dialog == null) {
            return;
        }
        // Exceptions from show are logged, not thrown to the caller.
        try {
            dialog.show();
        } catch (Exception e) {
            Logger9.logError(e, "showLoadingDialog error");
        }
    }

    /**
     * After this the dialog field is null, so later showDialog calls return at once and
     * dismissSafely finds nothing to dismiss.
     */
    public void release() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            listener = null;
        }
    }

    public void dismissSafely(Context context) {
        // Skips dismissal when ActivityUtils reports the context's activity as finishing; unlike
        // release, this keeps the dialog and listener for reuse.
        if (ActivityUtils.isActivityFinishing(context)) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final Dialog createDialog(final Context context) {
        int styleResId = R.style.MediaSDKCommomDlg;
        final Dialog dialog = new Dialog(context, styleResId);
        // Touching outside or pressing back cancels the dialog, which runs the cancel listener
        // below, so those paths reach the same onCancel as the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.media_sdk_dialog_common_discard);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is set to the screen width so the dialog spans it.
            params.width = ResourceUtils.getScreenWidth();
            window.setAttributes(params);
        }
        tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read when the click happens, so a listener set after
                    // construction still receives it.
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });
        dialog.setOnCancelListener(
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });
        tvDiscard = dialog.findViewById(R.id.tv_discard);
        tvDiscard.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDiscard(dialog);
                    }
                }
            });
        tvTitle = dialog.findViewById(R.id.tv_title);
        tvContent = dialog.findViewById(R.id.tv_content);
        // Hidden until setTitleText or setContentText supplies text and makes the view visible.
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        return dialog;
    }

    public void setListener(DiscardListener listener) {
        this.listener = listener;
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public JsonObject getExtraData() {
        return extraData;
    }

    public void setDiscardText(String text) {
        tvDiscard.setText(text);
    }

    public void setExtraData(JsonObject extraData) {
        this.extraData = extraData;
    }
}
