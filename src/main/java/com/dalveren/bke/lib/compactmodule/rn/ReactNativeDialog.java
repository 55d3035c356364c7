/*
 * Shows a two-button dialog built from a DialogParam and reports show and dismiss events through
 * DialogData.reportData. show(DialogParam) fills the banner, title, message and buttons, stores
 * the param, shows the dialog, then reports "show_". The stored param is shared with dismiss, hide
 * and reportEvent, which skip their param-related work until a param has been set.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dalveren.bke.lib.commonui.widget.DialogData;
import com.dalveren.bke.lib.commonui.widget.DialogParam;
import com.dalveren.bke.lib.compactmodule.R;

/**
 * rn 展示弹窗的工具类
 *
 */
public class ReactNativeDialog extends Dialog {

    private Context context;
    /**
     * Set by initView and kept after dismissal; it stays null until a non-null param is shown, and
     * reportEvent does nothing while it is null.
     */
    private DialogParam dialogParam;

    public ReactNativeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Bke_dialogStyle);
        this.context = context;
    }

    /**
     * A null param returns before setContentView, so the dialog keeps its current content and the
     * stored param is not replaced.
     */
    private void initView(Context context, DialogParam dialogParam) {
        if(dialogParam == null) {
            return;
        }
        this.dialogParam = dialogParam;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.bke_dialog_two_btn, null, false);
        // A drawable takes precedence over a URL; with neither, the banner view is left as the
        // layout defines it.
        if (dialogParam.getDrawable() != null) {
            ImageView banner = view.findViewById(R.id.banner);
            banner.setImageDrawable(dialogParam.drawable);
            banner.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(dialogParam.getDrawableUrl())) {
            ImageView banner = view.findViewById(R.id.banner);
            Glide.with(context).load(dialogParam.getDrawableUrl()).into(banner);
            banner.setVisibility(View.VISIBLE);
        }

        // title
        if (!TextUtils.isEmpty(dialogParam.getTitle())) {
            TextView textTitleView = view.findViewById(R.id.text_title);
            textTitleView.setText(dialogParam.getTitle());
            textTitleView.setVisibility(View.VISIBLE);
        }

        // message
        TextView textView = view.findViewById(R.id.text_message);
        textView.setText(dialogParam.getMessage());

        View btnLine = view.findViewById(R.id.btn_line);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        // An empty label hides that button and also the divider line, so hiding either button
        // removes the divider.
        if (!TextUtils.isEmpty(dialogParam.getLeftButtonText())) {
            btnCancel.setText(dialogParam.getLeftButtonText());
        } else {
            btnCancel.setVisibility(View.GONE);
            btnLine.setVisibility(View.GONE);
        }
        // A supplied listener replaces the default one, so the dialog only closes on that click if
        // the listener dismisses it.
        if (dialogParam.getLeftListener() != null) {
            btnCancel.setOnClickListener(dialogParam.getLeftListener());
        } else {
            btnCancel.setOnClickListener(v -> dismiss());
        }

        if (!TextUtils.isEmpty(dialogParam.getRightButtonText())) {
            btnConfirm.setText(dialogParam.getRightButtonText());
        } else {
            btnConfirm.setVisibility(View.GONE);
            btnLine.setVisibility(View.GONE);
        }
        if (dialogParam.getRightListener() != null) {
            btnConfirm.setOnClickListener(dialogParam.getRightListener());
        } else {
            btnConfirm.setOnClickListener(v -> dismiss());
        }

        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the drawable's callback detaches it from the banner view it was drawing into.
        if(dialogParam != null && dialogParam.getDrawable() != null) {
            dialogParam.getDrawable().setCallback(null);
        }
        reportEvent("dismiss_");
    }


    @Override
    public void hide() {
        // Reported with the same "dismiss_" prefix as dismiss.
        super.hide();
        reportEvent("dismiss_");
    }

    /**
     * 状态的上报
     */
    public void reportEvent(String event){
        if(dialogParam == null){
            return;
        }
        // The label is the title, or the message when the title is empty.
        String title = dialogParam.getTitle();
        DialogData.reportData(event, TextUtils.isEmpty(title) ? dialogParam.getMessage() : title);
    }
    /**
     * The content is built before show(), and the event is reported only after the param has been
     * stored.
     */
    public void show(DialogParam dialogParam) {
        initView(context, dialogParam);
        show();
        reportEvent("show_");
    }
}
