/*
 * Builds a centered alert dialog from one of two layouts, with buttons either side by side or
 * stacked, holding a title, a description, an optional custom view and up to two buttons.
 * Construction inflates the layout and wires each button to update a trace id, cancel the dialog
 * and then notify CommonDialogClickCallback. Dismissal is routed to CommonDialogDismissCallback.
 * show, hide and dismiss each post a navigate event through DialogData, labelled with the title
 * or, when the title is empty, with the description. Builder gathers texts and resource ids, picks
 * the layout through IAdjustBtnOrientation, and applies everything on build.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickableLinkMovementMethod;
import com.dalveren.react_lib.core.DisplayUtils;

public class CommonDialog extends Dialog {

    private TextView mTextView;
    private Button mBtnDialogCancel;
    private Button mBtnDialogConfirm;
    private TextView mDialogesc;
    private CommonDialogClickCallback commonDialogClickCallback;
    private CommonDialogDismissCallback commonDialogDismissCallback;
    /**
     * Fraction of the screen width the dialog takes when created from an Activity. On a 1080 px
     * wide display this gives 1080 × 0.84 = 907.2, cast to 907 px.
     */
    private final float dialogPercentOfScreen = 0.84f;

    private RelativeLayout root;
    private View mBtnLayout;
    /**
     * Custom view most recently added by setView, kept so that a later call can detach it first.
     */
    private View mView = null;

    /**
     * True selects the stacked-button layout and false the side-by-side one. It is final because
     * the layout is inflated only once, in initView.
     */
    private final boolean vertical;

    /**
     * Every constructor sets vertical before calling initView, because initView reads it to choose
     * which layout to inflate.
     */
    public CommonDialog(@NonNull Context context, boolean vertical) {
        super(context);
        this.vertical = vertical;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(vertical ? R.layout.bke_common_dialog_vertical : R.layout.bke_common_dialog, null);
        setContentView(view);
        // Back key and outside taps do not close the dialog, only the buttons or code do. This
        // runs after the super constructor, so it also replaces the cancelable flag passed to the
        // four-argument constructor.
        setCancelable(false);
        root = (RelativeLayout) view.findViewById(R.id.common_dialog_root);
        mBtnLayout = (View) view.findViewById(R.id.btnLayout);
        mTextView = (TextView) view.findViewById(R.id.dialog_title);
        mDialogesc = (TextView) view.findViewById(R.id.dialog_desc);
        // The trace key is read once, here, from the text the inflated layout already holds: the
        // title first, else the description. Text set later through setTitleMsg or setMsg does not
        // change it.
        String separateId = !TextUtils.isEmpty(mTextView.getText()) ? mTextView.getText().toString() : mDialogesc.getText().toString();
        mBtnDialogCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        // Each button is looked up and wired only if the inflated layout contains it.
        if (mBtnDialogCancel != null) {
            mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace id is updated first. Then cancel() closes the dialog, which also
                    // runs this class's dismiss() and its report. Only after that is the negative
                    // callback told.
                    AdapterCore.getTraceIdHandler().updateTraceId("btnDN_" + separateId);
                    cancel();
                    if (commonDialogClickCallback != null) {
                        commonDialogClickCallback.negativeButtonClick();
                    }
                }
            });
        }
        mBtnDialogConfirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
        if (mBtnDialogConfirm != null) {
            mBtnDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the negative button, but with the btnDP_ prefix and the
                    // positive callback.
                    AdapterCore.getTraceIdHandler().updateTraceId("btnDP_" + separateId);
                    cancel();
                    if (commonDialogClickCallback != null) {
                        commonDialogClickCallback.positiveButtonClick();
                    }
                }
            });
        }

        // The listener reads the callback field at the moment of dismissal, so
        // setCommonDialogDismissCallback may be called any time before the dialog closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (commonDialogDismissCallback != null) {
                    commonDialogDismissCallback.dialogDismiss();
                }
            }
        });

        // Window sizing applies only for an Activity context; other contexts keep the theme's
        // default window size and background.
        if (context instanceof Activity) {
            Window window = getWindow();
            if (window != null) {
                // Zeroing the decor padding keeps theme insets from shrinking the content inside
                // the computed width.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                DisplayMetrics d = context.getResources().getDisplayMetrics();
                lp.width = (int) (d.widthPixels * dialogPercentOfScreen);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Dims the content behind the window to 0.4 on the 0 (no dim) to 1 (opaque) scale.
                lp.dimAmount = 0.4f;
                window.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background);
                window.setAttributes(lp);
            }
        }
    }

    /**
     *  弹框消失，上报事件
     */
    @Override
    public void dismiss() {
        // The report is posted after the window is removed. Because the buttons call cancel(),
        // which ends in dismiss(), button closes are reported here as well.
        super.dismiss();
        reportEvent(DialogData.NAVIGATE_DISMISS);
    }


    /**
     * 显示或隐藏标题
     */
    public void hashTitle(Boolean ish) {
        // When the title is hidden, the description gets a 28 dp top margin in its place. The cast
        // requires the description's parent to be a RelativeLayout.
        mTextView.setVisibility(ish ? View.VISIBLE : View.GONE);
        if (!ish && mDialogesc != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDialogesc.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(getContext(), 28);
            mDialogesc.setLayoutParams(params);
        }
    }

    /**
     * 弹框隐藏，上报事件
     */
    @Override
    public void hide() {
        // hide() keeps the dialog for a later show() but is still reported as a dismiss, so one
        // show/hide pair posts show_ and then dismiss_.
        super.hide();
        reportEvent(DialogData.NAVIGATE_DISMISS);
    }

    /**
     *  数据上报
     */
    public void reportEvent(String prefix) {
        // The label falls back from the title to the description. For example, an empty title with
        // the description "Network error" posts "Network error". DialogData then cuts the label to
        // 20 characters.
        String title = mTextView != null && mTextView.getText() != null? mTextView.getText().toString():"";
        if (TextUtils.isEmpty(title) && mDialogesc != null && mDialogesc.getText() != null) {
            title = mDialogesc.getText().toString();
        }
        DialogData.reportData(prefix, title);
    }

    /**
     * Showing either button also shows the shared button row that contains both.
     */
    public CommonDialog setNegative(String noButtonMsg) {
        mBtnDialogCancel.setText(noButtonMsg);
        mBtnDialogCancel.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resource-id variant; TextView.setText(int) throws if the id is not a string resource.
     */
    public CommonDialog setNegativeId(int noButtonId) {
        mBtnDialogCancel.setText(noButtonId);
        mBtnDialogCancel.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setPositive(String yesButtonMsg) {
        mBtnDialogConfirm.setText(yesButtonMsg);
        mBtnDialogConfirm.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setPositiveId(int yesButtonId) {
        mBtnDialogConfirm.setText(yesButtonId);
        mBtnDialogConfirm.setVisibility(View.VISIBLE);
        mBtnLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Installs ClickableLinkMovementMethod as the description's movement method so its spans get
     * touch handling. The plain message setters leave the movement method as it is.
     */
    public CommonDialog setSpannableStringBuilderMsg(SpannableStringBuilder msg) {
        mDialogesc.setText(msg);
        mDialogesc.setMovementMethod(new ClickableLinkMovementMethod());
        return this;
    }

    public void setSpannedMsg(String spannedMsg) {
        // On API 24 and above the compact HTML mode is used; older versions fall back to the
        // one-argument fromHtml, which takes no mode flag.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            mDialogesc.setText(Html.fromHtml(spannedMsg,Html.FROM_HTML_MODE_COMPACT));
        } else {
            mDialogesc.setText(Html.fromHtml(spannedMsg));
        }
    }

    /**
     * A null view is ignored. Otherwise the view gets default margins of 20 dp left and right, 12
     * dp top and none at the bottom.
     */
    public void setView(View view) {
        if (view == null) {
            return;
        }
        int dp20 = DisplayUtils.dpToPx(getContext(), 20);
        int dp12 = DisplayUtils.dpToPx(getContext(), 12);
        setView(view, dp20, dp12, dp20, 0);
    }

    /**
     * The show event is posted only after the window is shown.
     */
    @Override
    public void show() {
        super.show();
        reportEvent(DialogData.NAVIGATE_SHOW);
    }

    public void setView(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        // A previous custom view is detached only if it still has a parent. The new view then
        // replaces it in mView either way.
        if (mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup)mView.getParent()).removeView(mView);
                mView = null;
            }
        }

        mView = view;
        // The description is hidden so the custom view takes its place below the title.
        hashDesc(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        params.addRule(RelativeLayout.BELOW, R.id.dialog_title);
        // The fixed id lets the button row's BELOW rule point at whichever custom view is current.
        // It overwrites any id the caller gave the view.
        view.setId(R.id.dialog_custom_view);
        RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) mBtnLayout.getLayoutParams();
        // The button row is re-anchored from its previous BELOW target to sit under the custom
        // view. removeRule needs API 17.
        oldParams.removeRule(RelativeLayout.BELOW);
        oldParams.addRule(RelativeLayout.BELOW, R.id.dialog_custom_view);
        mBtnLayout.setLayoutParams(oldParams);
        // The view is added only after the rules that reference its id are in place.
        root.addView(view, params);
    }

    public void setMsgGravity(int gravity) {
        mDialogesc.setGravity(gravity);
    }

    public void setTitleGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    public CommonDialog setTitleId(int resid) {
        mTextView.setText(resid);
        return this;
    }

    public CommonDialog setTitleMsg(String msg) {
        mTextView.setText(msg);
        return this;
    }

    public CommonDialog setMsg(String msg) {
        mDialogesc.setText(msg);
        return this;
    }

    public CommonDialog setMsgId(int resid) {
        mDialogesc.setText(resid);
        return this;
    }

    public CommonDialog setNegativeBgColor(@ColorInt int color) {
        mBtnDialogCancel.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setNegativeTextColor(@ColorInt int color) {
        mBtnDialogCancel.setTextColor(color);
        return this;
    }

    public CommonDialog setPositiveBgColor(@ColorInt int color) {
        mBtnDialogConfirm.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setPositiveTextColor(@ColorInt int color) {
        mBtnDialogConfirm.setTextColor(color);
        return this;
    }

    /**
     * 显示或隐藏描述
     */
    public void hashDesc(boolean ish) {
        mDialogesc.setVisibility(ish ? View.VISIBLE : View.GONE);
    }

    public CommonDialog(@NonNull Context context, int themeResId, boolean vertical) {
        super(context, themeResId);
        this.vertical = vertical;
        initView(context);
    }

    public CommonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener, boolean vertical) {
        super(context, cancelable, cancelListener);
        this.vertical = vertical;
        initView(context);
    }

    public CommonDialogClickCallback getCommonDialogClickCallback() {
        return commonDialogClickCallback;
    }

    public void setCommonDialogClickCallback(CommonDialogClickCallback commonDialogClickCallback) {
        this.commonDialogClickCallback = commonDialogClickCallback;
    }

    public void setCommonDialogDismissCallback(CommonDialogDismissCallback commonDialogDismissCallback) {
        this.commonDialogDismissCallback = commonDialogDismissCallback;
    }

    /**
     *
     * 构造模式
     */
    public static class Builder {
        private Context context;
        /**
         * A value of -1 marks a resource id as unset. Any other value takes precedence over the
         * matching string field in build().
         */
        private int titleId = -1;
        private int msgId = -1;
        private int negativeId = -1;
        private int positiveId = -1;
        private String titleMsg;
        private String msg;
        private String negative;
        private String positive;
        private SpannableStringBuilder ssbMsg;
        private String spannedMsg;
        /**
         * The title is shown by default. Setting this to false hides the title in build() and
         * moves the description up.
         */
        private boolean hasTitle = true;

        /**
         * Used as the layout choice only when orientation is null; otherwise build() overwrites
         * it.
         */
        private boolean verticalBtn = false;

        /**
         * Default rule: stack the buttons only when both exist and either trimmed label contains a
         * space, checking the negative label first. For example, "Not now" with "OK" stacks,
         * "Cancel" with "OK" stays side by side, and a single button never stacks.
         */
        private IAdjustBtnOrientation orientation = new IAdjustBtnOrientation() {
            @Override
            public boolean isVertical() {
                boolean vertical = true;
                if ((negativeId == -1 && TextUtils.isEmpty(negative)) || (positiveId == -1 && TextUtils.isEmpty(positive))) {
                    vertical = false;
                } else {
                    String ngt;
                    if (negativeId != -1) {
                        // Resource ids are resolved through the Builder's context, so the rule
                        // tests the text that will actually be displayed.
                        ngt = context.getString(negativeId);
                    } else {
                        ngt = negative;
                    }
                    vertical = !TextUtils.isEmpty(ngt) && ngt.trim().contains(" ");
                    if (!vertical) {
                        String pst;
                        if (positiveId != -1) {
                            pst = context.getString(positiveId);
                        } else {
                            pst = positive;
                        }
                        vertical = !TextUtils.isEmpty(pst) && pst.trim().contains(" ");
                    }
                }
                return vertical;
            }
        };

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout is chosen first because CommonDialog inflates it in its constructor. Then
         * title, message and buttons are applied, with each id taking precedence over its string
         * and empty strings skipped.
         */
        public CommonDialog build() {
            if (orientation != null) {
                verticalBtn = orientation.isVertical();
            }
            // Theme id 0 makes Dialog use the context's default dialog theme.
            final CommonDialog commonDialog = new CommonDialog(context, 0, verticalBtn);
            if (titleId != -1) {
                commonDialog.setTitleId(titleId);
            } else {
                if (!TextUtils.isEmpty(titleMsg)) {
                    commonDialog.setTitleMsg(titleMsg);
                }
            }
            // Message sources in order of precedence: msgId, then msg, then spannedMsg parsed as
            // HTML, then ssbMsg. Only the first one present is used.
            if (msgId != -1) {
                commonDialog.setMsgId(msgId);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    commonDialog.setMsg(msg);
                } else {
                    if (!TextUtils.isEmpty(spannedMsg)) {
                        commonDialog.setSpannedMsg(spannedMsg);
                    } else {
                        if (!TextUtils.isEmpty(ssbMsg)) {
                            commonDialog.setSpannableStringBuilderMsg(ssbMsg);
                        }
                    }
                }
            }
            if (negativeId != -1) {
                commonDialog.setNegativeId(negativeId);
            } else {
                if (!TextUtils.isEmpty(negative)) {
                    commonDialog.setNegative(negative);
                }
            }
            if (positiveId != -1) {
                commonDialog.setPositiveId(positiveId);
            } else {
                if (!TextUtils.isEmpty(positive)) {
                    commonDialog.setPositive(positive);
                }
            }
            // Runs after the texts are set, so hiding the title also shifts the description's
            // margin.
            commonDialog.hashTitle(hasTitle);

            return commonDialog;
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

        public Builder setSpannableStringBuilderMsg(SpannableStringBuilder ssbMsg) {
            this.ssbMsg = ssbMsg;
            return this;
        }

        public Builder setSpannedMsg(String spannedMsg) {
            this.spannedMsg = spannedMsg;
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

        public Builder setHasTitle(boolean ishasTitle) {
            this.hasTitle = ishasTitle;
            return this;
        }

        /**
         * Passing null turns off automatic orientation and leaves the value from verticalBtn in
         * effect.
         */
        public Builder setAdjustBtnOrientation(IAdjustBtnOrientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Honored only when the orientation strategy has been set to null.
         */
        @Deprecated()
        public Builder verticalBtn(boolean verticalBtn) {
            this.verticalBtn = verticalBtn;
            return this;
        }

        /**
         * Asked once per build() whether the buttons are stacked or side by side.
         */
        public interface IAdjustBtnOrientation {
            boolean isVertical();
        }
    }

    public interface CommonDialogClickCallback {
        void positiveButtonClick();
        void negativeButtonClick();
    }

    public interface CommonDialogDismissCallback {
        void dialogDismiss();
    }
}
