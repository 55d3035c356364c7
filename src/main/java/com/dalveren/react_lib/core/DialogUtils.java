/*
 * Builds and shows CommonDialog alerts for activities. The create* methods return a configured
 * dialog, or null when the activity is null. The show* methods defer their work through
 * ThreadUtils2.runOnMain, MainHandler or runOnUiThread, and the generic ones end in
 * bindAndShowDialog or bindTwoButtonDialog, which route button taps through the dialog's click
 * callback. Text variants split one string on TEXT_SEPARATOR into a title and a body, and
 * buildBodyView turns the body into stacked rows. The forced and advice update flags on AppProxy
 * suppress other dialogs: while either is set, the bind methods skip showing and call the caller's
 * listener directly.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.util.Calendar;

/**
 * Show alertDialog Tool Class
 */
public class DialogUtils {

    private static final String TAG = "DialogUtils";

    /**
     * Values for the upgradeType argument of showUpgradeDialog; any other value takes the same
     * branch as UPGRADE_TYPE_DEFAULT.
     */
    public static final int UPGRADE_TYPE_DEFAULT = 1;
    public static final int UPGRADE_TYPE_WITH_DATE = 2;
    public static final int UPGRADE_TYPE_FACIAL = 3;

    /**
     * Returns after only logging when activity is null, so a null activity never reaches the
     * dialog builder. The listener receives the "got it" button when it is tapped, or right away
     * when the dialog cannot be shown.
     */
    public static void showSingleAlertDialog(BaseActivity activity, String msg, final View.OnClickListener clickListener) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--showSingleAlertDialog-- activity is null");
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                showSingleButtonDialog(activity, msg, clickListener);
            }
        });

    }

    /**
     * Unlike showSingleAlertDialog, this has no null check of its own, so activity must be
     * non-null when it is called directly. The dialog is built without a title and then handed to
     * showCommonDialog, which binds the confirm button and shows it.
     */
    public static void showSingleButtonDialog(BaseActivity activity, String msg, final View.OnClickListener clickListener) {
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit)
                .setMsg(msg).build();
        commonDialog.hashTitle(false);
        commonDialog.setOwnerActivity(activity);

        showCommonDialog(activity, commonDialog, clickListener);
    }

    /**
     * Uses Activity.runOnUiThread, so activity must be non-null. The title may be empty, in which
     * case createDotAlertDialog leaves the dialog's title untouched.
     */
    public static void showAlertOnUiThread(final BaseActivity activity, final String title, final String msg, final View.OnClickListener clickListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDotAlertDialog(activity, title, msg, clickListener);
            }
        });
    }

    /**
     * Hook for adjusting dialogs from outside. onBuilderCreated runs in showFacialVerifyDialog
     * before build(), so builder changes still take effect. onDialogCreated runs in
     * showHasRegisteredDialogWithContent just before show().
     */
    public interface DialogListener {
        void onBuilderCreated(@NonNull CommonDialog.Builder builder);
        void onDialogCreated(@NonNull CommonDialog dialog);
    }

    /**
     * Replaces whatever listener was set before; there is one listener for the whole process, and
     * passing null turns the hooks off.
     */
    public static void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    /**
     * Static and shared by every caller; it is read on the posted runnables when the dialog is
     * created, not when the show method is called.
     */
    @Nullable
    public static DialogListener dialogListener;

    public static DialogListener getDialogListener() {
        return dialogListener;
    }

    /**
     * Single-button alert with the "got it" positive text and the title hidden; the caller shows
     * it. Returns null, after logging, when activity is null.
     */
    @Nullable
    public static CommonDialog createSingleAlertDialog(Activity activity, String msg) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--createSingleAlertDialog-- activity is null");
            return null;
        }
        CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit)
                .setMsg(msg).build();

        commonDialog.hashTitle(false);
        commonDialog.setOwnerActivity(activity);

        return commonDialog;
    }

    /**
     * Same as createSingleAlertDialog, but the title is kept and centered above the message.
     */
    @Nullable
    public static CommonDialog createAlertDialog(Activity activity, String titleMsg, String msg) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--createAlertDialog-- activity is null");
            return null;
        }
        CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit)
                .setTitleMsg(titleMsg)
                .setMsg(msg).build();
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);
        return commonDialog;
    }

    /**
     * These keys and markers are produced by NativeCipher.applyKey once, when the class is loaded.
     * TEXT_SEPARATOR divides a title from a body, HIGHLIGHT_START and HIGHLIGHT_END enclose the
     * bold part of a title, and KEY_BUNDLE_MESSAGE names the message in a Bundle.
     */
    public static final String KEY_TITLE_TEXT = NativeCipher. applyKey("311F1719181222021E1905", "uvvuwuwvw");
    public static final String TEXT_SEPARATOR = NativeCipher. applyKey("4A17074B", "vuuuwuwww");
    public static final String DATE_PART_SEPARATOR = NativeCipher. applyKey("4B150749", "wwuwwuvvu");
    public static final String HIGHLIGHT_START = NativeCipher. applyKey("491748", "uuvuwwvuv");
    public static final String HIGHLIGHT_END = NativeCipher. applyKey("4A5A144B", "vuvuvvvvw");
    public static final String KEY_DIALOG_PARAM = NativeCipher. applyKey("3139243432322820253337223228383221", "wvvwwvwuu");
    public static final String KEY_DIALOG_EXTRA_PARAM = NativeCipher. applyKey("313A25363033292226333423302A213325253E3A39", "wuwuuwvwv");
    public static final String KEY_DIALOG_EXTRA_OPTION = NativeCipher. applyKey("303825353032282225323623332A3036343C373B", "vwwvuvwwu");
    public static final String KEY_BUNDLE_MESSAGE = NativeCipher. applyKey("1B0611", "vuvwwwuuw");

    @SuppressLint("StringFormatInvalid")
    public static void showUpgradeAdvice(String tip, Activity activity) {
        showUpgradeAdviceDialog(tip, activity, false);
    }

    /**
     * Runs nothing when a forced or advice upgrade dialog is already flagged, so at most one
     * upgrade prompt is pending at a time.
     */
    public static void showUpgradeAdviceDialog(final String dateString, final Activity activity, final boolean isAlpha) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogger().w(TAG, "It has been already in forced update or advice update state that should be returned.");
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Debug log that records both the passed activity and the current top activity.
                String format = NativeCipher. applyKey("101805151213311E141A1810565A5A4B571415031E001E030C271404161A054D57", "vwwvwwuwu");
                String msg = format + activity + NativeCipher. applyKey("55150007071319033416021C031C020E4D55", "uvuuuvwwu") + AppManager.getInstance().getTopActivity();
                AdapterCore.getLogger().d(TAG, msg);

                Activity topActivity;

                // Prefers the activity currently on top over the one passed in, since the caller's
                // activity may no longer be visible when the runnable runs.
                if (AppManager.getInstance().getTopActivity() != null) {
                    topActivity = AppManager.getInstance().getTopActivity();
                } else {
                    topActivity = activity;
                }


                // The advice flag is set only when the dialog can actually be shown; for other
                // activity types the flag stays clear and the method only logs.
                if (topActivity instanceof BaseActivity) {
                    AppProxy.getInstance().setAdviceUpdate(true);
                    final BaseActivity baseActivity = (BaseActivity) topActivity;
                    // Any dialog the activity is already showing is dismissed before its
                    // confirmDialog field is overwritten.
                    baseActivity.cancelDialog();


                    // The day of month and the month abbreviation are read from dateString with
                    // the same pattern and joined with a space, then put into the message's format
                    // placeholder.
                    String dateWithDayOfMonth = DateTimeUtils.getDayOfMonth(dateString, NativeCipher. applyKey("0C0E0E0F5A383B5A1111573F3E4D181B", "uwwvwuvwu"));
                    String dateWithDayOfMonthAndMonthOfDate = dateWithDayOfMonth + " " + DateTimeUtils.getMonthAbbreviation(DateTimeUtils.getMonthOfDate(dateString, NativeCipher. applyKey("0F0E0C0C58383B5B1112573D3D4F181B", "vwuuuuvvu")));
                    String message = String.format(baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage), dateWithDayOfMonthAndMonthOfDate);
                    baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                            .setTitleId(R.string.bke_alert_upgrade_title_seabank)
                            .setMsg(message)
                            .setPositiveId(R.string.bke_bt_force_upgrade_download)
                            .setNegativeId(R.string.bke_bt_cancel)
                            .build();
                    baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            AppProxy.getInstance().setAdviceUpdate(false);
                                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), isAlpha);
                        }

                        @Override
                        public void negativeButtonClick() {
                            AppProxy.getInstance().setAdviceUpdate(false);
                            baseActivity.cancelDialog();
                        }
                    });
                    baseActivity.showConfirmDialog();
                } else {
                    AdapterCore.getLogger().w(TAG, "Cannot show adviceDialog in un SeabankActivity");
                }

            }
        });
    }

    /**
     * Passed to CommonDialog.Builder.setAdjustBtnOrientation; because it returns true
     * unconditionally, the "with more" dialogs always stack their buttons vertically.
     */
    public static boolean isVerticalButtons() {
        return true;
    }

    /**
     * Logs and returns on a null activity. Otherwise it shows a titled alert on the main thread;
     * the listener gets the confirm button on tap, or at once if the dialog is suppressed.
     */
    public static void showAlertDialog(BaseActivity activity, String titleMsg, String msg, View.OnClickListener clickListener) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }

        final BaseActivity finalActivity = activity;
        final String finalTitleMsg = titleMsg;
        final String finalMsg = msg;
        final View.OnClickListener finalClickListener = clickListener;
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                showAlertDialogWithTitle(finalActivity, finalTitleMsg,finalMsg,finalClickListener);
            }
        });

    }

    /**
     * If createDotAlertDialog returns null, showCommonDialog logs and shows nothing.
     */
    public static void showDotAlertDialog(BaseActivity activity, String titleMsg, String msg, View.OnClickListener clickListener) {
        showCommonDialog(activity, createDotAlertDialog(activity,titleMsg,msg), clickListener);
    }

    /**
     * Alert whose body is built by buildBodyView, one row per message segment, instead of the
     * builder's plain message. The title is set only when titleMsg is non-empty.
     */
    @Nullable
    public static CommonDialog createDotAlertDialog(Activity activity, String titleMsg, String msg) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--createDotAlertDialog-- activity is null");
            return null;
        }

        final CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .setPositiveId(R.string.bke_btn_gotit)
                .build();
        if (!TextUtils.isEmpty(titleMsg)) {
            commonDialog.setTitleMsg(titleMsg);
        }
        commonDialog.setView(buildBodyView(activity, msg));
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);
        // The button row must be a child of a RelativeLayout, since its params are cast to
        // RelativeLayout.LayoutParams, and it gets a 20 dp top margin to space it from the rows.
        // The confirm button's typeface is taken from a string resource.
        LinearLayout linearLayout = commonDialog.findViewById(R.id.btnLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dpToPx(activity, 20);

        linearLayout.setLayoutParams(layoutParams);
        Button confirmBtn = commonDialog.findViewById(R.id.btn_dialog_confirm);
        Typeface typeface = Typeface.create(activity.getResources().getString(R.string.bke_sans_serif),Typeface.NORMAL);
        confirmBtn.setTypeface(typeface);
        return commonDialog;
    }

    /**
     * Title-less, vertical-button dialog whose title text is drawn as the first body row instead
     * of in the dialog's title area. It returns null when activity is null.
     */
    public static CommonDialog createDotAlertWithMoreDialog(Activity activity, String titleMsg, String msg) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--createDotAlertWithMoreDialog-- activity is null");
            return null;
        }

        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setHasTitle(false).setAdjustBtnOrientation(() -> isVerticalButtons());
        final CommonDialog commonDialog = builder.build();

        // buildBodyView always returns a LinearLayout, so this cast holds.
        LinearLayout parent = (LinearLayout) buildBodyView(activity, msg);

        if (!TextUtils.isEmpty(titleMsg)) {
            SpannableString ss = null;
            // Only the first HIGHLIGHT_START and the first HIGHLIGHT_END are used for the bold
            // range. If either is missing or the end marker comes first, the title is shown as is,
            // markers included.
            int startIndex = titleMsg.indexOf(HIGHLIGHT_START);
            int endIndex = titleMsg.indexOf(HIGHLIGHT_END);
            if (!(startIndex == -1 || endIndex == -1 || endIndex <= startIndex)) {
                // With [S] and [E] for the two markers, "Pay [S]now[E] today" gives the bold text
                // "now" and the cleaned text "Pay now today". The span then covers indices 4 to 7.
                String boldStr = titleMsg.substring(startIndex + HIGHLIGHT_START.length(), endIndex);
                // Every occurrence of both markers is removed, not just the pair that was matched.
                String result = titleMsg.replace(HIGHLIGHT_START, "").replace(HIGHLIGHT_END, "");
                ss = new SpannableString(result);
                StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
                // The bold range is found with indexOf on the cleaned text, so if the bold words
                // also appear earlier, the earlier occurrence is the one made bold.
                int boldLocationIndex = result.indexOf(boldStr);
                ss.setSpan(span, boldLocationIndex, boldLocationIndex + boldStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Reuses the row layout that buildBodyView uses so the title matches the body text
            // style.
            LinearLayout titleView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.bke_common_iv_with_tv_item,
                    null);
            ((TextView) titleView.findViewById(R.id.item_view_des)).setTextColor(activity.getResources().getColor(R.color.bke_black_opacity_87));
            if (null != ss) {
                ((TextView) titleView.findViewById(R.id.item_view_des)).setText(ss);
            } else {
                ((TextView) titleView.findViewById(R.id.item_view_des)).setText(titleMsg);
            }
            Typeface typeface = Typeface.create(activity.getResources().getString(R.string.bke_sans_serif),Typeface.NORMAL);
            ((TextView) titleView.findViewById(R.id.item_view_des)).setTypeface(typeface);
            // Drops the layout's first child so that only the text remains in this row.
            titleView.removeViewAt(0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The title row gets 14 dp above and 12 dp below, then is inserted at index 0 so it
            // sits above all body rows.
            layoutParams.bottomMargin = DensityUtils.dpToPx(activity, 12);
            layoutParams.topMargin = DensityUtils.dpToPx(activity, 14);

            titleView.setLayoutParams(layoutParams);
            titleView.setOrientation(LinearLayout.HORIZONTAL);
            parent.addView(titleView, 0);
        }
        commonDialog.setView(parent);
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);

        return commonDialog;
    }

    /**
     * Splits msg at TEXT_SEPARATOR into title and body. With "Title" + TEXT_SEPARATOR + "Body" the
     * title is "Title" and the body is "Body", and any third or later segment is dropped. A null
     * msg is allowed and leaves the title empty.
     */
    @Nullable
    public static CommonDialog createDotAlertWithMoreDialogFromText(Activity activity, String msg) {
        String titleMsg = "";
        if (msg != null && msg.contains(TEXT_SEPARATOR)) {
            String[] msgs = msg.split(TEXT_SEPARATOR);
            if (msgs.length > 1) {
                titleMsg = msgs[0];
                msg = msgs[1];
            }
        }
        return createDotAlertWithMoreDialog(activity, titleMsg, msg);
    }

    /**
     * Same split as createDotAlertWithMoreDialogFromText, but msg must be non-null here because
     * contains is called on it directly.
     */
    @Nullable
    public static CommonDialog createDotAlertDialogFromText(Activity activity, String msg) {
        String titleMsg = "";
        // contains tests TEXT_SEPARATOR literally while String.split treats it as a regular
        // expression. If msg only ends with the separator, split discards the trailing empty
        // string, the length is 1, and msg is kept unchanged with the separator still in it.
        if (msg.contains(TEXT_SEPARATOR)) {
            String[] msgs = msg.split(TEXT_SEPARATOR);
            if (msgs.length > 1) {
                titleMsg = msgs[0];
                msg = msgs[1];
            }
        }

        return createDotAlertDialog(activity,titleMsg,msg);
    }

    /**
     * Reads the message under KEY_BUNDLE_MESSAGE, defaulting to "" when the key is absent. The
     * bundle must be non-null, and the dialog is shown with no listener.
     */
    public static void showAlertFromBundle(BaseActivity activity, Bundle bundle) {
        String message = bundle.getString(KEY_BUNDLE_MESSAGE, "");
        showAlertDialogFromText(activity, message, null);
    }

    /**
     * Same bundle lookup as showAlertFromBundle, but always shows the untitled single-button
     * alert.
     */
    public static void showSingleAlertFromBundle(BaseActivity activity, Bundle bundle) {
        String message = bundle.getString(KEY_BUNDLE_MESSAGE, "");
        showSingleAlertDialog(activity, message, null);
    }

    /**
     * Chooses between the titled and the single alert by whether msg contains TEXT_SEPARATOR. For
     * "Body" + TEXT_SEPARATOR, split yields only "Body", which becomes the message with an empty
     * title, so the separator is stripped here, unlike in showAlertDialogFromText.
     */
    public static void showAlertDialogAuto(BaseActivity activity, String msg, View.OnClickListener clickListener) {
        if (msg.contains(TEXT_SEPARATOR)) {
            String[] msgs = msg.split(TEXT_SEPARATOR);
            String titleMsg = "";
            if (msgs.length > 1) {
                titleMsg = msgs[0];
                msg = msgs[1];
            } else {
                msg = msgs[0];
            }

            showAlertDialog(activity, titleMsg, msg, clickListener);
        } else {
            showSingleAlertDialog(activity, msg, clickListener);
        }
    }

    /**
     * msg must be non-null. When no title can be split off, the whole msg is shown as the body
     * with an empty title.
     */
    public static void showAlertDialogFromText(BaseActivity activity, String msg, View.OnClickListener clickListener) {

        String titleMsg = "";
        if (msg.contains(TEXT_SEPARATOR)) {
            String[] msgs = msg.split(TEXT_SEPARATOR);
            if (msgs.length > 1) {
                titleMsg = msgs[0];
                msg = msgs[1];
            }
        }
        showAlertOnUiThread(activity, titleMsg, msg, clickListener);
    }

    /**
     * Does nothing unless the activity is valid and a callback is given. positive and negative
     * replace the button texts set by the builder.
     */
    public static void showMoreBodyDialog(final Activity activity, final String body, final String positive, final String negative, final CommonDialog.CommonDialogClickCallback commonDialogClickCallback) {
        if (!ActivityUtil.isActivityValid(activity) || commonDialogClickCallback == null) {
            AdapterCore.getLogger().d(TAG, "showMoreBodyDialog params invalid ~ ");
            return;
        }
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {

                final CommonDialog commonDialog = createDotAlertWithMoreDialogFromText(activity, body);
                commonDialog.setNegative(negative);
                commonDialog.setPositive(positive);

                commonDialog.setCommonDialogClickCallback(commonDialogClickCallback);
                // Validity is checked again because the activity may have finished between the
                // post and this runnable running.
                if (ActivityUtil.isActivityValid(activity)) {
                    commonDialog.show();
                }
            }
        });

    }

    /**
     * Splits msg on a separator from NativeCipher.applyKey and adds one inflated text row per
     * segment, in order. An empty or null msg yields an empty vertical layout, not null.
     */
    public static View buildBodyView(Context context, String msg) {
        LinearLayout bodyView = new LinearLayout(context);
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bodyView.setOrientation(LinearLayout.VERTICAL);

        if (!TextUtils.isEmpty(msg)) {
            String[] msgs = msg.split(NativeCipher. applyKey("2B19", "wwwvwuuww"));
            for (int i = 0; i < msgs.length; i++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item,
                        null);
                ((TextView) childView.findViewById(R.id.item_view_des)).setText(msgs[i]);
                ((TextView) childView.findViewById(R.id.item_view_des)).setTextColor(context.getResources().getColor(R.color.bke_black_opacity_87));
                Typeface typeface = Typeface.create(context.getResources().getString(R.string.bke_sans_serif),Typeface.NORMAL);
                ((TextView) childView.findViewById(R.id.item_view_des)).setTypeface(typeface);

                bodyView.addView(childView);
            }
        }

        return bodyView;
    }

    /**
     * If activity is null, createAlertDialog returns null and showCommonDialog logs and returns
     * without touching the listener.
     */
    public static void showAlertDialogWithTitle(BaseActivity activity, String titleMsg, String msg, View.OnClickListener clickListener) {
        CommonDialog commonDialog = createAlertDialog(activity,titleMsg,msg);


        showCommonDialog(activity, commonDialog, clickListener);
    }

    /**
     * Counterpart of showAlertDialogAuto that returns the dialog instead of showing it. msg must
     * be non-null, and the result is null when activity is null.
     */
    @Nullable
    public static CommonDialog createAlertDialogAuto(Activity activity, String msg) {
        if (msg.contains(TEXT_SEPARATOR)) {
            String[] msgs = msg.split(TEXT_SEPARATOR);
            String titleMsg = "";
            if (msgs.length > 1) {
                titleMsg = msgs[0];
                msg = msgs[1];
            } else {
                msg = msgs[0];
            }
            return createAlertDialog(activity,titleMsg,msg);
        }else {
            return createSingleAlertDialog(activity,msg);
        }
    }

    /**
     * Forced upgrade dialog with isAlpha false.
     */
    @SuppressLint("StringFormatInvalid")
    public static void showUpgradeDialogWithType(final String dateString, final int upgradeType, final Activity activity) {
        showUpgradeDialog(dateString, upgradeType, activity, false);
    }

    /**
     * Checks only the forced flag, so a forced prompt can replace a pending advice prompt, while a
     * second forced prompt is blocked.
     */
    public static void showUpgradeDialog(final String dateString, final int upgradeType, final Activity activity, final boolean isAlpha) {
        if (AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogger().w(TAG, "It has been already in forced update state that should be returned.");
            return;
        }

        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                String format = NativeCipher. applyKey("111A05161313321F161B1A10555B5A48561614011E031F030F261605141A064C57", "wuwuvwvvw");
                String msg = format + activity + NativeCipher. applyKey("5516030407131B023716011F001C020C4C56", "uuvvuvuvv") + AppManager.getInstance().getTopActivity();
                AdapterCore.getLogger().d(TAG, msg);

                Activity topActivity;

                // As in showUpgradeAdviceDialog, the top activity is preferred over the passed
                // one.
                if (AppManager.getInstance().getTopActivity() != null) {
                    topActivity = AppManager.getInstance().getTopActivity();
                } else {
                    topActivity = activity;
                }

                if (topActivity instanceof BaseActivity) {
                    // The forced flag is set before the dialog is built and is not cleared by any
                    // button, so later forced upgrade, session-expired and generic dialogs stay
                    // suppressed.
                    AppProxy.getInstance().setForcedUpdate(true);
                    BaseActivity baseActivity = (BaseActivity) topActivity;
                    baseActivity.cancelDialog();
                    String message;
                    String positiveText;

                    // A facial type always uses the facial texts. The dated message is used only
                    // for UPGRADE_TYPE_WITH_DATE with a date that passes isValidMinuteDate; an
                    // invalid date falls back to the undated message.
                    if (upgradeType == UPGRADE_TYPE_FACIAL) { // 人脸弹窗
                        message = baseActivity.getResources().getString(R.string.bke_alert_upgrade_facial_message);
                        positiveText = baseActivity.getResources().getString(R.string.bke_alert_upgrade_facial_btn);
                    } else if (upgradeType == UPGRADE_TYPE_WITH_DATE && DateTimeUtils.isValidMinuteDate(dateString)) { // 有时间
                        String dateWithDayOfMonth = DateTimeUtils.getDayOfMonth(dateString, NativeCipher. applyKey("0C0F0F0E583A3B581211563E3F4F1A1B", "uvvwuwvuv"));
                        String dateWithDayOfMonthAndMonthOfDate = dateWithDayOfMonth + " " + DateTimeUtils.getMonthAbbreviation(DateTimeUtils.getMonthOfDate(dateString, NativeCipher. applyKey("0F0F0C0F5B3B3B5A1112563D3E4C1B1B", "vvuvvvvwu")));
                        message = String.format(baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage),dateWithDayOfMonthAndMonthOfDate);
                        positiveText = baseActivity.getResources().getString(R.string.bke_bt_force_upgrade_download);
                    } else { // 无时间
                        message = baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage_no_time);
                        positiveText = baseActivity.getResources().getString(R.string.bke_bt_force_upgrade_download);
                    }

                    // Only a positive button is configured, so the user cannot dismiss the prompt
                    // through a second button.
                    baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                            .setTitleId(R.string.bke_alert_upgrade_title_seabank)
                            .setMsg(message)
                            .setPositive(positiveText)
                            .build();
                    // The confirm button's listener is replaced so that a tap calls the positive
                    // callback read at tap time, the one assigned just below, and not any
                    // dismissal the dialog does by default.
                    Button confirmBtn = baseActivity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonDialog.CommonDialogClickCallback commonDialogClickCallback = baseActivity.confirmDialog.getCommonDialogClickCallback();
                            if (commonDialogClickCallback != null) {
                                commonDialogClickCallback.positiveButtonClick();
                            }
                        }
                    });
                    baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), isAlpha);
                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });
                    baseActivity.showConfirmDialog();
                } else {
                    // When no BaseActivity is available, the method logs, closes other activities
                    // through finishOtherActivities, and after 500 ms posts a Token(9) event; the
                    // forced flag is not set on this path.
                    AdapterCore.getLogger().e(TAG, NativeCipher. applyKey("35161B181A0156061E190055101A07151012321E141A1A12561C1856", "vwuvuuvuv") + (topActivity == null ? "null" : topActivity.getClass().getSimpleName()));
                    try {
                        AppManager.getInstance().finishOtherActivities(NativeCipher. applyKey("1C115B141A5B1717181E171E12181A171F1A105B111E121C01171A17141B1C5B1B1419181B101A5910141B051E1D144D474547434E404C", "uuuwuuuvv"));
                        MainHandler.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus2.getInstance().post(new Token<>(9));
                            }
                        }, 500L);
                    } catch (Exception e) {
                        AdapterCore.getLogger().e(TAG, NativeCipher. applyKey("331E171A181123031E1B0456101804151213331E171A18114C", "wwvvwvvww") + Log.getStackTraceString(e));
                    }
                }

            }
        });
    }

    /**
     * Returns without showing anything if the activity is invalid or the listener or the month
     * names are missing. date is either empty, which selects the default, or a three-part day,
     * month, year string.
     */
    public static void showDatePickerDialog(final Activity activity, String date, final String[] months, SeaBankDatePickerDialog.OnDateSelectListener listener) {
        if (!ActivityUtil.isActivityValid(activity) || listener == null || months == null) {
            AdapterCore.getLogger().d(TAG, "showSeaBankDatePickerDialog params invalid ~ ");
            return;
        }

        final SeaBankDatePickerDialog.OnDateSelectListener callbackListener = listener;
        final String thaiDate = date;
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                NativeCipher. applyKey("58", "uwvwwuuvw");
                SeaBankDatePickerDialog dialog = DatePickerHelper.createPicker(activity, callbackListener);

                // Time comes from TrueTimeControl rather than the device clock, and it also serves
                // as the upper bound of the selectable range.
                long currentTimeMillis = TrueTimeControl.INSTANCE.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTimeMillis);

                // The default year is 21 before the current year. Calendar.MONTH counts from 0, so
                // adding 1 turns it into the 1-based month the picker gets, for example 0 for
                // January becomes 1.
                int defaultYear = DatePickerHelper.getCalendarFieldOrDefault(calendar, Calendar.YEAR, 1900) - 21; // default 21 years before now
                int defaultMonth = DatePickerHelper.getCalendarFieldOrDefault(calendar, Calendar.MONTH, 1) + 1;
                int defaultDay = DatePickerHelper.getCalendarFieldOrDefault(calendar, Calendar.DAY_OF_MONTH, 1);

                // When date splits into exactly three parts, they replace the defaults as day,
                // month, year. A non-numeric part throws NumberFormatException on this runnable;
                // any other number of parts keeps the defaults.
                if (!TextUtils.isEmpty(thaiDate)) {
                    String[] parts = thaiDate.split(NativeCipher. applyKey("5B", "vwvuvwvwu"));
                    if (parts.length == 3) {
                        defaultDay = Integer.parseInt(parts[0]);
                        defaultMonth = Integer.parseInt(parts[1]);
                        defaultYear = Integer.parseInt(parts[2]);
                    }
                }

                dialog.setMonthNames(months);
                dialog.setDateRange(-2208931603000L, currentTimeMillis);
                // The year is raised to at least 1900; month and day are passed unchecked.
                dialog.setSelectedDate(Math.max(defaultYear,1900), defaultMonth, defaultDay);
                dialog.setInitialYear(1);
                if (ActivityUtil.isActivityValid(activity)) {
                    dialog.show();
                }

            }
        });
    }

    /**
     * Returns "" for 0. Values 1 through 9 get a fixed prefix from NativeCipher.applyKey, and
     * everything else, including negatives, is plain decimal: 12 gives "12" and -3 gives "-3".
     */
    public static String formatMonthOrDay(int monthOrDay) {
        if (monthOrDay == 0) {
            AdapterCore.getLogger().d(TAG, "formatMonthOrDay invalid ~ ");
            return "";
        }

        return (monthOrDay > 0 && monthOrDay < 10) ? NativeCipher. applyKey("47", "wvvwuwwuw") + monthOrDay : String.valueOf(monthOrDay);
    }

    /**
     * Uses the default content string from the application resources.
     */
    public static void showHasRegisteredDialog(String btnType, String scene, String tradeCategory) {

        showHasRegisteredDialogWithContent(btnType, scene, tradeCategory, AppProxy.getInstance().getContext().getResources().getString(R.string.bke_dialog_has_registered_content));
    }

    public static void showHasRegisteredDialogWithContent(final String btnType, final String scene, final String tradeCategory, final String msg) {
        // An empty btnType cancels the whole call, since both buttons put btnType into their route
        // arguments.
        if (TextUtils.isEmpty(btnType)) {
            return;
        }

        String finalMsg;
        if (TextUtils.isEmpty(msg)) {
            finalMsg = AppProxy.getInstance().getContext().getResources().getString(R.string.bke_dialog_has_registered_content);
        } else {
            finalMsg = msg;
        }
        // The target activity is read when the runnable runs, not when the method is called, and
        // nothing is shown if that activity is invalid.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogger().d(TAG, "show Has registed dialog: current activity is null");
                    return;
                }

                CommonDialog.CommonDialogClickCallback commonDialogClickCallback = new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString(NativeCipher. applyKey("011A07271F181913", "uwwwwwwvv"), btnType);
                        bundle.putString(NativeCipher. applyKey("1305181B", "uwwvuvvww"), NativeCipher. applyKey("2510111C04011307", "wuvuwuvuw"));
                        String url = NativeCipher. applyKey("5A030612045A1A1A101C18", "uvuwvuvuw");
                        AdapterCore.getRouter().openPage(activity, url, bundle);
                        activity.finish();
                    }

                    @Override
                    public void negativeButtonClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString(NativeCipher. applyKey("061E181813", "vvwvvuuwu"), btnType);
                        if (!TextUtils.isEmpty(scene)) {
                            bundle.putString(NativeCipher. applyKey("071307001304033C100C", "uvvuvwwwu"), scene);
                        }

                        if (!TextUtils.isEmpty(tradeCategory)) {
                            bundle.putString(NativeCipher. applyKey("0514101B13", "vwuuvwwuv"), tradeCategory);
                        } else {
                            bundle.putString(NativeCipher. applyKey("0515101812", "vvuvwwuwv"), NativeCipher. applyKey("2432323F25232734233F383B", "vwuvvwuuw"));
                        }

                        String url = NativeCipher. applyKey("59020513055A13190213051B19151C1A1218031A141305", "vwvvwuvwv");
                        AdapterCore.getRouter().openPage(activity, url, bundle);
                        activity.finish();
                    }
                };

                final CommonDialog commonDialog = createRegisteredDialog(activity, finalMsg);
                commonDialog.setCommonDialogClickCallback(commonDialogClickCallback);
                // The shared DialogListener sees the dialog after its callback is set but before
                // show(), so it can still change the dialog.
                if (dialogListener != null) {
                    dialogListener.onDialogCreated(commonDialog);
                }
                commonDialog.show();
            }
        });
    }

    /**
     * Falls back to the top activity when activity is null; the builder then receives whatever
     * that returns.
     */
    public static CommonDialog createRegisteredDialog(Activity activity, String msg) {
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setMsg(msg).setTitleId(R.string.bke_dialog_has_registered_title)
                .setPositiveId(R.string.bke_dialog_has_registered_confirm)
                .setNegativeId(R.string.bke_dialog_has_registered_cancel)
                .build();

        commonDialog.setTitleGravity(Gravity.CENTER);

        return commonDialog;
    }

    /**
     * Shows the loading indicator unless one is already up, then after delayMillis hides it and
     * shows a status toast with toastMessage. The activity is held by the delayed runnable until
     * then.
     */
    public static void delayHideLoadingThenPost(final BaseActivity activity, final long delayMillis, final String toastMessage) {

        final BaseActivity finalActivity = activity;
        if (finalActivity == null) {
            return;
        }
        if (!finalActivity.isLoading()) {
            finalActivity.showLoading();
        }

        MainHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finalActivity.hideLoading();
                ToastUtils2.showStatusToast(new ToastMessage(toastMessage, NativeCipher. applyKey("11141F1A020513", "wuvvwwvuu")));
            }
        }, delayMillis);
    }

    /**
     * Both activity and commonDialog must be non-null, otherwise the method logs and returns
     * without calling the listener.
     */
    public static void showFacialVerifyPermissionDialog(Activity activity, CommonDialog commonDialog, View.OnClickListener clickListener) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--showFacialVerifyPermissionDialog-- activity is null");
            return;
        }

        if (commonDialog == null) {
            AdapterCore.getLogger().e(TAG, "--showFacialVerifyPermissionDialog-- commonDialog is null");
            return;
        }

        final Activity finalActivity = activity;
        final CommonDialog finalCommonDialog = commonDialog;
        final View.OnClickListener finalClickListener = clickListener;
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                bindTwoButtonDialog(finalCommonDialog, finalActivity, finalClickListener);
            }
        });

    }

    /**
     * Two-button counterpart of bindAndShowDialog; the listener receives the confirm or cancel
     * button so it can tell which was chosen.
     */
    public static void bindTwoButtonDialog(final CommonDialog commonDialog, final Activity activity, final View.OnClickListener clickListener) {
        final Button btnConfirm = commonDialog.findViewById(R.id.btn_dialog_confirm);
        final Button btnCancel = commonDialog.findViewById(R.id.btn_dialog_cancel);

        if (btnConfirm != null) {
            // Taps are routed through onConfirmClick and onNegativeClick, which read the dialog's
            // callback at click time, so the DualButtonClickCallback set below is the one that
            // runs.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick(commonDialog, view);
                }
            });
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNegativeClick(commonDialog, view);
                }
            });
        }

        commonDialog.setCommonDialogClickCallback(new DualButtonClickCallback(activity, commonDialog, clickListener, btnCancel, btnConfirm));
        // The dialog is shown only for a valid activity with no forced or advice upgrade pending.
        // A BaseActivity shows it as its confirm dialog, and other activities show it directly
        // unless it is already showing.
        if (ActivityUtil.isActivityValid(activity) && !AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setConfirmDialog(commonDialog);
                ((BaseActivity) activity).showConfirmDialog();
            } else if (!commonDialog.isShowing()) {
                commonDialog.show();
            }
        } else {
            // When the dialog cannot be shown, the listener is told the cancel button was chosen,
            // so callers still get an answer.
            if (clickListener != null) {
                clickListener.onClick(btnCancel);
            }
        }
    }

    /**
     * Forwards the tap to the dialog's current callback, if one is set.
     */
    public static void onConfirmClick(CommonDialog dialog, View view) {
        CommonDialog.CommonDialogClickCallback commonDialogClickCallback = dialog.getCommonDialogClickCallback();
        if (commonDialogClickCallback != null) {
            commonDialogClickCallback.positiveButtonClick();
        }
    }

    /**
     * Same as onConfirmClick, but for the negative button.
     */
    public static void onNegativeClick(CommonDialog dialog, View view) {
        CommonDialog.CommonDialogClickCallback commonDialogClickCallback = dialog.getCommonDialogClickCallback();
        if (commonDialogClickCallback != null) {
            commonDialogClickCallback.negativeButtonClick();
        }
    }

    /**
     * Uses the default start and cancel texts.
     */
    public static void showFacialVerifyMessage(Activity activity, String content) {
        showFacialVerifyDialog(activity, content, null, null);

    }

    /**
     * Empty button texts fall back to the application's facial start and cancel strings, resolved
     * before posting.
     */
    public static void showFacialVerifyDialog(final Activity activity, final String content,String positiveString,String negativeString) {
        if (!ActivityUtil.isActivityValid(activity)) {
            AdapterCore.getLogger().d(TAG, "current activity is null");
            return;
        }
        final String finalPositiveString;
        if (TextUtils.isEmpty(positiveString)) {
            finalPositiveString = AppProxy.getInstance().getApplication().getString(com.dalveren.bke.biz.user.user_common.R.string.bke_bt_facial_start);
        }else{
            finalPositiveString = positiveString;
        }
        final String finalNegativeString;
        if (TextUtils.isEmpty(negativeString)) {
            finalNegativeString = AppProxy.getInstance().getApplication().getString(R.string.bke_bt_cancel);
        }else{
            finalNegativeString = negativeString;
        }
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                        .setHasTitle(false)
                        .setNegative(finalNegativeString)
                        .setMsg(content);
                builder.setPositive(finalPositiveString);
                // The shared DialogListener may change the builder before build().
                if (dialogListener != null) {
                    dialogListener.onBuilderCreated(builder);
                }
                final CommonDialog commonDialog = builder.build();
                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        AdapterCore.getRouter().navigate(activity, NativeCipher. applyKey("5903051304581016151F171A06171013", "vvvvvwvwv"), null);
                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                if (ActivityUtil.isActivityValid(activity)) {
                    commonDialog.show();
                }
            }
        });
    }

    /**
     * Validates the inputs and defers the binding to the main thread; with either input null it
     * only logs, and the listener is not called.
     */
    public static void showCommonDialog(final Activity activity, final CommonDialog commonDialog, final View.OnClickListener clickListener) {
        if (activity == null) {
            AdapterCore.getLogger().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }

        if (commonDialog == null) {
            AdapterCore.getLogger().e(TAG, "--showAlertDialog-- commonDialog is null");
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                bindAndShowDialog(commonDialog, activity, clickListener);
            }
        });

    }

    /**
     * Binds the confirm button to the dialog's callback and sets a SingleButtonClickCallback, then
     * shows the dialog under the same conditions as bindTwoButtonDialog.
     */
    public static void bindAndShowDialog(final CommonDialog commonDialog, final Activity activity, final View.OnClickListener clickListener) {
        final Button btnConfirm = commonDialog.findViewById(R.id.btn_dialog_confirm);

        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPositiveClick(commonDialog, view);
                }
            });
        }
        commonDialog.setCommonDialogClickCallback(new SingleButtonClickCallback(activity, commonDialog, clickListener, btnConfirm));
        if (ActivityUtil.isActivityValid(activity) && !AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate()) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setConfirmDialog(commonDialog);
                ((BaseActivity) activity).showConfirmDialog();
            } else if (!commonDialog.isShowing()) {
                commonDialog.show();
            }
        } else {
            // When suppressed, the listener is called at once with the confirm button as if the
            // user had tapped it.
            if (clickListener != null) {
                clickListener.onClick(btnConfirm);
            }
        }
    }

    /**
     * Forwards a confirm tap to the dialog's current callback, if any.
     */
    public static void onPositiveClick(CommonDialog dialog, View view) {
        CommonDialog.CommonDialogClickCallback commonDialogClickCallback = dialog.getCommonDialogClickCallback();
        if (commonDialogClickCallback != null) {
            commonDialogClickCallback.positiveButtonClick();
        }
    }

    /**
     * Skips the prompt while an upgrade dialog is flagged, logging both flags.
     */
    public static void showSessionExpiredDialog(final Activity activity) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogger().d(TAG, NativeCipher. applyKey("34141B19180355051F180255041204061F181955111E161B1A115715101616020410561012013318051410122207111403124D", "wuuwwwuvw") + AppProxy.getInstance().isForcedUpdate() + NativeCipher. applyKey("5755571212013413031E16122007111403104D", "wuwuwuuwu") + AppProxy.getInstance().isAdviceUpdate());
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Logs whether the app is in the background, then continues either way.
                AdapterCore.getLogger().d(TAG, NativeCipher. applyKey("360606341A19101F11341E17191212125625203F22343D28232533252938382128262439343325242A233F26254D", "wvvwuwvvv") + AppProxy.getInstance().isBackground());
                if (activity instanceof BaseActivity) {
                    final BaseActivity baseActivity = (BaseActivity) activity;
                    // The dialog is built bare, made non-cancelable so only the two buttons close
                    // it, and its title is hidden. The description is centered with 20 dp side
                    // padding and 28 dp above.
                    baseActivity.cancelDialog();
                    baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).build();
                    baseActivity.confirmDialog.setCancelable(false);
                    ((TextView) baseActivity.confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
                    TextView descText = baseActivity.confirmDialog.findViewById(R.id.dialog_desc);
                    descText.setGravity(Gravity.CENTER);
                    descText.setPadding(DensityUtils.dpToPx(baseActivity, 20),
                            DensityUtils.dpToPx(baseActivity, 28),
                            DensityUtils.dpToPx(baseActivity, 20), 0);
                    baseActivity.confirmDialog.setMsgId(R.string.bke_toast_session_will_invalid_desc);
                    baseActivity.confirmDialog.setNegativeId(R.string.bke_btn_no);
                    baseActivity.confirmDialog.setPositiveId(R.string.bke_btn_yes);
                    baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            baseActivity.cancelDialog();
                            AppProxy.getInstance().putBooleanConfig(NativeCipher. applyKey("051005051F1918331E17191911221F0604", "vuvvvvvww"), false);
                            AdapterCore.getEventHandler().setUnauthorized(true);
                        }

                        @Override
                        public void negativeButtonClick() {
                            baseActivity.cancelDialog();
                            AppProxy.getInstance().putBooleanConfig(NativeCipher. applyKey("061004051C1818311E14191811211E0606", "uuwvuwvuw"), false);
                            AdapterCore.getEventHandler().setUnauthorized(false);
                            EventBus2.getInstance().post(new Token<>(5));
                        }
                    });
                    baseActivity.showConfirmDialog();
                    // Stored as true once the prompt is showing; the button handlers and the
                    // non-BaseActivity path store false.
                    AppProxy.getInstance().putBooleanConfig(NativeCipher. applyKey("041305041F191B331C161A1910221F0504", "wvvwvvuwu"), true);
                } else {
                    // Activities that are not BaseActivity get no prompt, only an error log.
                    String format = NativeCipher. applyKey("99CBE999CBEB99CAEB99CBE999CBEB99CAEB5615161A1A55051206051F1818321C171B1A115E", "vvwvvuvwu");
                    String msg = format + activity.getClass().getSimpleName() + NativeCipher. applyKey("5F5792ECD298C8E9569EC8EE93CDFA93EFD992CFF793CDDD373C3391EDF3151404103615021E011E010E9ACBE999CBE898C9E89ACBF799CBF698C9F69ACBF799CBF698C9F696F7E692CFC391E2C190F2CA93D9CE93CDFC9DC8EF92CFDD92E9CD93EED95692E7F992CCD8371C17141C91E8D290F6EC92CBEF92F9E196F7E7", "vwwwuwuwv");
                    AdapterCore.getLogger().e(TAG, msg);
                    AppProxy.getInstance().putBooleanConfig(NativeCipher. applyKey("061204041E1818311E141B1810231E0606", "uwwwwwvuw"), false);
                }
            }
        });

    }
}
