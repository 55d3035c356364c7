/*
 * Shows a chain of native confirm dialogs (a yes/no prompt, a feedback dialog and a thanks dialog)
 * and tracks each display and button tap. requestReview posts to the main handler, takes the top
 * activity and shows the prompt. Yes starts an activity for result from promptActivity, and no
 * leads to showFeedbackDialog. In that dialog the positive button either sends an event to the JS
 * side or, when sendToJs is false, opens showThanksDialog. Dialogs are built only when the top
 * activity is a BaseActivity, and every tracking call first goes through ensureTrackingHelper.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.biz.base.rn.module.ReviewTrackingHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

public class ReviewModule extends ReactBaseModuleHelper {

    /**
     * Decoded once when the class is loaded, and constant after that.
     */
    public static final String MODULE_NAME = StringCipher.decode("3D001401121C2410011C10023E1219061005", "uuuvwuvuw");

    /**
     * Public and not final, so it may be replaced or set to null from outside; for that reason
     * every track call below is preceded by ensureTrackingHelper.
     */
    public ReviewTrackingHelper trackingHelper = new ReviewTrackingHelper();

    /**
     * 原生REVIEW 弹窗
     */
    public void requestReview(final boolean showFeedbackOnNo, final Activity promptActivity) {
        // Work is deferred to the main thread, and the top activity is read only when the runnable
        // runs, so it can differ from promptActivity.
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppManager.getInstance().getTopActivity();
                // A finishing or null activity cannot host a dialog, so the prompt is skipped with
                // only a debug log.
                if (!ActivityUtil.isAlive(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show REVIEW PROMPT");
                    return;
                }
                // Null unless the top activity is a BaseActivity, in which case nothing is shown.
                final CommonDialog dialog = createConfirmDialog(activity
                        , R.string.bke_alert_rating_title
                        , R.string.bke_alert_rating_desc, com.dalveren.bke.lib.cmd.R.string.bke_btn_yes
                        , com.dalveren.bke.lib.cmd.R.string.bke_btn_no);
                if (dialog != null) {
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            ensureTrackingHelper();
                            trackingHelper.track(StringCipher.decode("1F1A1A1207141013", "wuwwwuwvu"), StringCipher
                                            .decode("1405062806011807122A0713011C10002A07071A1B07012A1A1A131419", "uuvwuuwuw")
                                    , StringCipher.decode("1B1A2A14031B", "uuuvwuuvu")
                                    , StringCipher.decode("16191C141C", "uuuwwwwuv"));
                            // showFeedbackOnNo is passed on as sendToJs and decides later whether
                            // positive feedback goes to JS or ends in the thanks dialog.
                            showFeedbackDialog(showFeedbackOnNo);
                        }

                        @Override
                        public void positiveButtonClick() {
                            ensureTrackingHelper();
                            // The tap is tracked before the intent is started, so it is recorded
                            // even if starting the intent fails.
                            trackingHelper.track(StringCipher.decode("1D1A1B1306171213", "uuvvvvuvv"), StringCipher
                                            .decode("1405052904021A05122A0710001E13022807071A180603291818131419", "uuuvwvuww")
                                    , StringCipher.decode("0E12062915011B", "wwuvwuuvv")
                                    , StringCipher.decode("141A1C151E", "wvuvuuuuv"));
                            try {
                                // The intent is started from promptActivity, not the top activity,
                                // so promptActivity's onActivityResult receives request code 1001.
                                Intent intent = new Intent(StringCipher.decode(
                                        "141A1B5B1F001602101E5B1705071816071E1201581C1901121B01591415011E1A195B12021C1210141A1A18101901"
                                        , "wuvuwuwuu"));
                                intent.setPackage(StringCipher.decode("1419185B1F031601131E581405071B16041D1202", "wvuuwvwvv"));
                                promptActivity.startActivityForResult(intent, 1001);
                            } catch (Exception anfe) {
                                // Any failure to start the intent, such as no matching activity,
                                // is caught here so the tap cannot crash the app.
                                AdapterCore.getLogHandler().e("HuaweiReviewHelper", "");
                            }
                        }
                    });
                    // Tracks the prompt when it actually appears on screen, not when it is built.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            trackingHelper.track(
                                    StringCipher.decode("1F18181306161010", "wwuvvwwuu"),
                                    StringCipher.decode("1406072905011905102A0412001F1001280507191A06022A1B1811141A", "uvwvvuvwu"),
                                    "",
                                    StringCipher.decode("1C1B05071204051E191B", "uvuuwwvwv")
                            );
                        }
                    });
                    // show is called only after both listeners are attached, so the first
                    // impression is tracked.
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds the dialog from string resource ids and also stores it in the activity's
     * confirmDialog field, so the activity keeps a reference to it; for any other activity type it
     * returns null.
     */
    public final CommonDialog createConfirmDialog(Activity activity, int titleId, int msgId
            , int posId, int negId) {
        CommonDialog dialog = null;
        if (activity instanceof BaseActivity) {
            dialog = ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(negId).setPositiveId(posId).setTitleId(titleId)
                    .setMsgId(msgId).build();
        }
        return dialog;
    }

    /**
     * Same as createConfirmDialog but takes literal strings instead of resource ids.
     */
    public final CommonDialog createConfirmTextDialog(Activity activity, String titleMsg, String msg
            , String posId, String negId) {
        CommonDialog dialog = null;
        if (activity instanceof BaseActivity) {
            dialog = ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegative(negId).setPositive(posId).setTitleMsg(titleMsg)
                    .setMsg(msg).build();
        }
        return dialog;
    }

    public final void showFeedbackDialog(boolean sendToJs) {
        final String TAG = "GoogleReviewModule";
        // Title and description are read from application resources on the calling thread, before
        // the post, and are captured by the runnable.
        final String title = AppProxy.getInstance().getApplication().getResources()
                .getString(R.string.bke_share_feedback_title);
        final String desc = AppProxy.getInstance().getApplication().getResources()
                .getString(R.string.bke_share_feedback_desc);
        StringCipher.decode("3938", "wwwwvvwwu");
        StringCipher.decode("2E1004", "wuwvvvvuu");
        // sendToJs is not declared final, so it is copied into a final local that the anonymous
        // classes can capture.
        final boolean sendEventToJs = sendToJs;
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isAlive(activity)) {
                    AdapterCore.getLogHandler().d(TAG, "current activity is finishing or is null during show feedback dialog");
                    return;
                }
                // The button strings given here are replaced by the resource ids set on the next
                // two lines.
                final CommonDialog dialog = createConfirmTextDialog(activity, title, desc
                        , StringCipher.decode("2F1004", "vuwwvwvuw"), StringCipher.decode("3939", "wvuwuuwuv"));
                if (dialog != null) {
                    dialog.setPositiveId(R.string.bke_btn_share_feedback);
                    dialog.setNegativeId(R.string.bke_btn_maybe_later);
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            // 点击关闭按钮
                            ensureTrackingHelper();
                            // The negative button only records the tap, and no further dialog
                            // follows.
                            trackingHelper.track(StringCipher.decode("1E19181006141013", "vvuuvuwvv")
                                    , StringCipher.decode("061D17071228101013111717161C281B1A121419", "uuvuwwvuv")
                                    , StringCipher.decode("18160F1513281A1702100529150219", "uwvwvwvvv")
                                    , StringCipher.decode("141A1C161D", "wvuuvvvvu"));
                        }

                        @Override
                        public void positiveButtonClick() {
                            ensureTrackingHelper();
                            trackingHelper.track(StringCipher.decode("1E1A1A1006161013", "vuwuvwwvw")
                                    , StringCipher.decode("061E16051329101210111416141D291B1811141A", "uvwwvvvwu")
                                    , StringCipher.decode("041D16051329111213131716141D29150318", "wuwwvvwwv")
                                    , StringCipher.decode("141A1C161D", "wvuuvwvuv"));
                            // When true, the JS side is notified through JsModule.callFunction
                            // with a one-entry bundle, and no thanks dialog is shown natively.
                            if (sendEventToJs) {
                                // 给f端发送事件
                                Bundle bundle = new Bundle();
                                bundle.putString(StringCipher.decode("19120F0227171012", "wwwvwvwwu"), StringCipher.decode(
                                        "0719581618041359160004031A1A1304301010131514141D", "uwwuwvvvu"));
                                JsModule.callFunction(StringCipher.decode("3B1F11131A123B1911031A10", "vvuwvwvvu")
                                        , StringCipher.decode("1F031A05", "uvwuwwwuv"), bundle);
                            } else {
                                showThanksDialog();
                            }
                        }
                    });
                    // Tracks the feedback dialog's impression once it is displayed.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            trackingHelper.track(StringCipher.decode("1F191A1307171012", "wvwvwvwwv")
                                    , StringCipher.decode("041D16041228131310131716151C281819111619", "wuwvwwuvu")
                                    , ""
                                    , StringCipher.decode("1F1A06051004041E1A18", "vwvwuwwwu"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Recreates the helper only when it is null, so repeated calls keep the same instance.
     */
    public final void ensureTrackingHelper() {
        if (trackingHelper == null) {
            trackingHelper = new ReviewTrackingHelper();
        }
    }

    /**
     * 弹出个谢谢参与的弹窗
     */
    public void showThanksDialog() {
        final String TAG = "GoogleReviewModule";
        // Uses the same main-thread and live-activity checks as the other dialogs; only its
        // display is tracked, since no click callback is set.
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isAlive(activity)) {
                    AdapterCore.getLogHandler().d(TAG, "current activity is finishing or is null during show thanks dialog");
                    return;
                }
                final CommonDialog dialog = createConfirmDialog(activity, R.string.bke_thank_feedback_title
                        , R.string.bke_thank_feedback_desc, R.string.bke_btn_ok, -1);
                if (dialog != null) {
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            trackingHelper.track(StringCipher.decode("1D1A181305171010", "uuuvuvwuu")
                                    , StringCipher.decode("011F17191E280F19032A111312111517151D2A1A1913141B", "uwvwuwvvv")
                                    , ""
                                    , StringCipher.decode("1F1B05051006041F1918", "vvuwuuwvv"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
}
