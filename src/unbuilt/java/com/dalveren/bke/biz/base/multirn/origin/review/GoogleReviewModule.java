/*
 * Exposes two React methods, one for an in-app review and one for a store page, built from a chain
 * of main-thread dialogs. requestReviewInApp either jumps straight to the review flow, when the
 * optional IGoogleReviewModule service asks to skip the prompt, or shows a yes/no rating prompt.
 * "Yes" starts the review flow and "no" opens a feedback dialog. That dialog either calls into a
 * JS module or ends in a thanks dialog, which the service may also suppress. Every dialog is built
 * on whatever activity is on top when its Runnable runs, and each show or click is recorded
 * through the lazily recreated tracking helper. Both promises resolve true at once, before any
 * dialog is shown or answered.
 */
package com.dalveren.bke.biz.base.multirn.origin.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dalveren.bke.biz.base.rn.module.IGoogleReviewModule;
import com.dalveren.bke.biz.base.rn.module.ReviewTrackingHelper;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.h78;
import com.dalveren.react_lib.core.i78;

public class GoogleReviewModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so this decoded string is the name the React bridge registers the
     * module under; every ciphered constant here is decoded once at class load by
     * NativeCipher.applyKey with its own key.
     */
    public static final String NAME = NativeCipher.applyKey("32342410001F1001", "uuvuvvuvu");
    public static final String TAG = NativeCipher.applyKey("311A181119102713031F10003B1A11001A10", "vuwvuuuvu");
    private static final String GOOGLE_ACTION;
    private static final String MARKET_URI_PRE;
    private static final String GOOGLE_PLAY_PACKAGE_NAME;
    private static final String APP_PACKAGE_NAME_LIVE;
    private static final String MIDDLE_MODULE_NAME;
    private static final String MIDDLE_MODULE_JUMP_METHOD;
    private static final String NEXTPAGE_KEY;
    private static final String ROUTER_PATH_FEEDBACK;

    static {
        // Of these static values, GOOGLE_ACTION, MARKET_URI_PRE and GOOGLE_PLAY_PACKAGE_NAME build
        // the store intent in jumpToGoogleStore.
        GOOGLE_ACTION = NativeCipher.applyKey("171911041A1E12581C1803101801591715011F181B58233E3321", "vwuvuwvvu");
        MARKET_URI_PRE = NativeCipher.applyKey("1B16041D13014C595A121202171F1905491C124A", "vwvvvuvvu");
        GOOGLE_PLAY_PACKAGE_NAME = NativeCipher.applyKey("14181A5817181205181E1359001318121E1910", "wwwvvvvww");
        APP_PACKAGE_NAME_LIVE = NativeCipher.applyKey("1C135B16195B1716191E151E101B1A171E1B1059111C111C01161B17161B1E", "uwuuvuuww");
        MIDDLE_MODULE_NAME = NativeCipher.applyKey("3A1C121319133A1A13021913", "wuvwuvwuw");
        MIDDLE_MODULE_JUMP_METHOD = NativeCipher.applyKey("1F021805", "uwuuvvwww");
        NEXTPAGE_KEY = NativeCipher.applyKey("1B120F0226141012", "uwwvvuwww");
        ROUTER_PATH_FEEDBACK = NativeCipher.applyKey("051B59141A0512581502060218181205311312111416161C", "wuvwuwwwv");
    }

    /**
     * Looked up once per instance and may be null; every read checks for null first, and when
     * present its skipReviewPrompt and skipThanksDialog flags cut steps out of the dialog chain.
     */
    private IGoogleReviewModule iGoogleReviewModule = ServiceLocator2.getInstance().get(IGoogleReviewModule.class);
    /**
     * Public and non-final, so outside code can replace it or set it to null; each tracking call
     * goes through ensureTrackingHelper first for that reason.
     */
    public ReviewTrackingHelper mTrackingHelper = new ReviewTrackingHelper();
    /**
     * Package whose store page requestReviewInStore opens; set only by the constructors.
     */
    private String packageName;

    /**
     * Uses the built-in default package name, with no way to override it.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        this.packageName = NativeCipher.applyKey("1F135B141A5B14161B1D151E12181A141E191359111E121C02161914161B1C", "vwuwuuvwu");
    }

    /**
     * Recreates the helper only when it is null, so tracking calls never dereference null even if
     * the public field was cleared.
     */
    final void ensureTrackingHelper() {
        if (this.mTrackingHelper == null) {
            this.mTrackingHelper = new ReviewTrackingHelper();
        }
    }

    /**
     * Starts from a default package name and replaces it only when packageName2 is neither null
     * nor empty, because TextUtils.isEmpty is true for both.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext, String packageName2) {
        super(reactContext);
        this.packageName = NativeCipher.applyKey("1E135816185917141B1C151D101A18171C191259121C101E0114191516181E", "wwvuwwuuu");
        if (!TextUtils.isEmpty(packageName2))
            this.packageName = packageName2;
    }

    /**
     * Builds a dialog from resource ids only when the activity is a BaseActivity, and stores it in
     * that activity's confirmDialog field, replacing any earlier one. For any other activity it
     * returns null, and the callers then show nothing and track nothing.
     */
    private CommonDialog getNormalDialog(Activity activity, int titleId, int msgId, int positiveId, int negativeId) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.confirmDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(negativeId)
                    .setPositiveId(positiveId)
                    .setTitleId(titleId)
                    .setMsgId(msgId)
                    .build();
            return baseActivity.confirmDialog;
        }
        return null;
    }

    /**
     * Same as the resource-id overload, but takes literal strings; showFeedBackDialog is its only
     * caller.
     */
    private CommonDialog getNormalDialog(Activity activity, String title, String message, String positiveText, String negativeText) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.confirmDialog = new CommonDialog.Builder(activity)
                    .setNegative(negativeText)
                    .setPositive(positiveText)
                    .setTitleMsg(title)
                    .setMsg(message)
                    .build();
            return baseActivity.confirmDialog;
        }
        return null;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Reads the title and message from application resources on the calling thread, then builds
     * and shows the dialog on the main thread against the activity on top at that moment.
     * feedbackFlag is captured for the positive button and selects what happens after it is
     * clicked.
     */
    final void showFeedBackDialog(final boolean feedbackFlag) {
        String title = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_title);
        String message = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_desc);
        String negativeText = NativeCipher.applyKey("3B39", "uvvwuvuvv");
        String positiveText = NativeCipher.applyKey("2F1004", "vuwvvvvww");
        MainHandler.handler.post(new Runnable() {
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                // The top activity may be null or finishing by the time the posted Runnable runs;
                // in that case the dialog is dropped silently apart from the log line.
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule",
                            "current activity is finishing or is null during show feedback dialog");
                    return;
                }
                CommonDialog dialog = getNormalDialog(activity, title, message, positiveText, negativeText);
                if (dialog == null) {
                    return;
                }
                // Button labels are set again from resource ids after the builder already received
                // text for them.
                dialog.setPositiveId(R.string.bke_btn_share_feedback);
                dialog.setNegativeId(R.string.bke_btn_maybe_later);
                dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    public void positiveButtonClick() {
                        GoogleReviewModule.this.ensureTrackingHelper();
                        GoogleReviewModule.this.mTrackingHelper.track(
                                NativeCipher.applyKey("1E191A1307141210", "vvwvwuuuv"),
                                NativeCipher.applyKey("061E16041228111012111416151C281A1A13141A", "uvwvwwwuw"),
                                NativeCipher.applyKey("061D1407132A101013111714161D2A140118", "uuuuvuvuv"),
                                NativeCipher.applyKey("15191E141E", "vuwwuvuww"));
                        // With feedbackFlag true, a bundle with one string entry is passed to a JS
                        // module through JsModule.callFunction, and no thanks dialog follows; with
                        // false, the thanks dialog is shown instead.
                        if (feedbackFlag) {
                            Bundle bundle = new Bundle();
                            bundle.putString(NativeCipher.applyKey("19120E0327171113", "wwvwwvvvu"),
                                    NativeCipher.applyKey("071859141A0512591600050218181205301010121416161C", "uvvwuwwvu"));
                            JsModule.callFunction(NativeCipher.applyKey("381C12121B12381A13001913", "uuvvwwuuw"),
                                    NativeCipher.applyKey("1D001B07", "wuvwwwuvw"), bundle);
                        } else {
                            GoogleReviewModule.this.showThanksDialog();
                        }
                    }

                    // The negative button only records the click; the chain ends here.
                    public void negativeButtonClick() {
                        GoogleReviewModule.this.ensureTrackingHelper();
                        GoogleReviewModule.this.mTrackingHelper.track(NativeCipher.applyKey("1F1A1A1306141013", "wuwvvuwvv"),
                                NativeCipher.applyKey("041E1407132A131213131414161D2A181812161A", "wvuuvuuwv"),
                                NativeCipher.applyKey("18170F1410281A1403100429140119", "uvvvuwvuw"),
                                NativeCipher.applyKey("161A1E141E", "uvwwuwvww"));
                    }
                });
                // Records an impression each time the dialog is shown; the third tracking argument
                // is an empty string here, unlike the click events.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        GoogleReviewModule.this.ensureTrackingHelper();
                        GoogleReviewModule.this.mTrackingHelper.track(
                                NativeCipher.applyKey("1E191B1005141012", "vvvuuuwwv"),
                                NativeCipher.applyKey("061F1705102A131212111517141E2A181813141B", "uwvwuuuww"),
                                "", NativeCipher.applyKey("1E1807071004061C1A19", "wuwuuwuuu"));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Runs a two-step task chain. The first call returns a Task of ReviewInfo; on success that
     * ReviewInfo and the current top activity go to a second call that returns a Task of Void.
     * Failure paths mostly end in the thanks dialog, but an exception inside the first completion
     * callback, or an invalid activity there, is only logged.
     */
    final void showGoogleReviewDialog() {
        try {
            h78 manager = i78.ˊ(AppManager.getInstance().getTopActivity());
            Task<ReviewInfo> request = manager.ˊ();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                public void onComplete(@NonNull Task<ReviewInfo> request) {
                    if (request.isSuccessful()) {
                        try {
                            ReviewInfo reviewInfo = request.getResult();
                            // The top activity is read again because it may have changed while the
                            // first task was pending.
                            Activity activity = AppManager.getInstance().getTopActivity();
                            if (!ActivityUtil.isActivityValid(activity)) {
                                AdapterCore.getLogHandler().d("GoogleReviewModule", "current Activity is null");
                                return;
                            }
                            Task<Void> task = manager.ˋ(activity, reviewInfo);
                            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                                public void onComplete(@NonNull Task<Void> task) {
                                    // On success the thanks dialog appears only when AppManager no
                                    // longer finds a PlayCoreDialogWrapperActivity; if that
                                    // activity is still present, nothing more is shown.
                                    if (task.isSuccessful()) {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule",
                                                "google review flow success");
                                        if (AppManager.getInstance().findActivity(PlayCoreDialogWrapperActivity.class) == null) {
                                            GoogleReviewModule.this.showThanksDialog();
                                        }
                                    } else {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule",
                                                "google review flow failed");
                                        // A failed second task still ends in the thanks dialog, so
                                        // the user gets a closing message either way.
                                        GoogleReviewModule.this.showThanksDialog();
                                    }
                                }
                            });
                            // With the Tasks API a failed task fires both its completion and
                            // failure listeners, so this listener only logs; the thanks dialog
                            // comes from the completion listener above.
                            task.addOnFailureListener(new OnFailureListener() {
                                public void onFailure(Exception e) {
                                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow failure: ", e);
                                }
                            });
                        } catch (Exception exp) {
                            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception$1: ", exp);
                        }
                    } else {
                        // An unsuccessful first task skips the second call and goes straight to
                        // the thanks dialog.
                        GoogleReviewModule.this.showThanksDialog();
                    }
                }
            });
            // Logging only; the unsuccessful case is already handled by the completion listener
            // above.
            request.addOnFailureListener(new OnFailureListener() {
                public void onFailure(Exception e) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review request failure: ", e);
                }
            });
        } catch (Exception exp2) {
            // An exception while the chain is being set up, such as from the first call, also
            // falls back to the thanks dialog.
            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception", exp2);
            showThanksDialog();
        }
    }

    /**
     * The skip check runs on the calling thread before posting, so it uses the service flag at
     * call time. The dialog itself is built later on the main thread from resource ids, with -1
     * passed as the negative id.
     */
    final void showThanksDialog() {
        if (this.iGoogleReviewModule != null && this.iGoogleReviewModule.skipThanksDialog()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showThanksDialog");
            return;
        }

        MainHandler.handler.post(new Runnable() {
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule",
                            "current activity is finishing or is null during show thanks dialog");
                    return;
                }
                CommonDialog dialog = getNormalDialog(activity, R.string.bke_thank_feedback_title, R.string.bke_thank_feedback_desc, R.string.bke_btn_ok, -1);
                if (dialog != null) {
                    // No click callback is set, so the only tracking for this dialog is this
                    // impression on show.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        public void onShow(DialogInterface dialog) {
                            GoogleReviewModule.this.ensureTrackingHelper();
                            GoogleReviewModule.this.mTrackingHelper.track(NativeCipher.applyKey("1F1A1A1205171110", "wuwwuvvuv"),
                                    NativeCipher.applyKey("011F171B1C2A0C18022A111310131714141C2A1A19111619", "uwvuwuuww"),
                                    "", NativeCipher.applyKey("1F1B07051006041F1918", "vvwwuuwvv"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds the store URL by appending appPackageName to MARKET_URI_PRE; for "com.example.app"
     * the URL is MARKET_URI_PRE followed by that id. The intent is pinned to
     * GOOGLE_PLAY_PACKAGE_NAME. It runs on the caller's thread and launches through AppProxy's
     * context rather than an activity.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToGoogleStore(String appPackageName) {
        try {
            String url = MARKET_URI_PRE + appPackageName;
            Intent intent = new Intent(GOOGLE_ACTION, Uri.parse(url)).addFlags(268435456);
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
            // A null resolveActivity means no installed app handles the pinned intent; throwing
            // here sends that case into the same catch that logs a failing startActivity.
            if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
            AppProxy.getInstance().getContext().startActivity(intent);
        } catch (ActivityNotFoundException exp) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "Google play maybe not exists: ", exp);
        }
    }

    /**
     * Resolves true straight away whatever happens next, so JS learns nothing about whether a
     * review was shown. When the service asks to skip the prompt, showGoogleReviewDialog is called
     * directly on this thread rather than posted to MainHandler.
     */
    @ReactMethod
    public void requestReviewInApp(boolean feedbackFlag, Promise promise) {
        if (this.iGoogleReviewModule != null && this.iGoogleReviewModule.skipReviewPrompt()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showReviewPrompt, directly showGoogleReviewDialog");
            showGoogleReviewDialog();
            promise.resolve(true);
            return;
        }
        showReviewPrompt(feedbackFlag);
        promise.resolve(true);
    }

    /**
     * Opens the store page for the constructor-chosen packageName and resolves true even when no
     * store app was found, since jumpToGoogleStore catches and only logs that case.
     */
    @ReactMethod
    public void requestReviewInStore(final Promise promise) {
        jumpToGoogleStore(this.packageName);
        promise.resolve(true);
    }

    /**
     * Posts the yes/no rating prompt to the main thread; "yes" leads to showGoogleReviewDialog and
     * "no" leads to showFeedBackDialog with the same feedbackFlag.
     */
    public void showReviewPrompt(final boolean feedbackFlag) {
        MainHandler.handler.post(new Runnable() {
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                // An invalid top activity drops the prompt silently apart from the log line, even
                // though the promise has already resolved true.
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule",
                            "current activity is finishing or is null during show REVIEW PROMPT");
                    return;
                }
                CommonDialog dialog = getNormalDialog(activity, R.string.bke_alert_rating_title,
                        R.string.bke_alert_rating_desc, R.string.bke_btn_yes, R.string.bke_btn_no);
                if (dialog != null) {
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        public void positiveButtonClick() {
                            GoogleReviewModule.this.ensureTrackingHelper();
                            GoogleReviewModule.this.mTrackingHelper.track(NativeCipher.applyKey("1F19181305161110", "wvuvuwvuv"),
                                    NativeCipher.applyKey("170707290402180710290512001E13002A0504181A0603291A1A11171B", "vwwvwvwuu"),
                                    NativeCipher.applyKey("0E120428140118", "wwwwvuvww"), NativeCipher.applyKey("141B1C161E", "wwuuuuuuw"));
                            // Tracking is recorded before the review flow starts, so a click is
                            // counted even if the flow later fails.
                            GoogleReviewModule.this.showGoogleReviewDialog();
                        }

                        public void negativeButtonClick() {
                            GoogleReviewModule.this.ensureTrackingHelper();
                            GoogleReviewModule.this.mTrackingHelper.track(NativeCipher.applyKey("1F191B1307161113", "wvvvwwvvv"),
                                    NativeCipher.applyKey("1707052804031A0512290510011E12022807041818070328181813171B", "vwuwwwuww"),
                                    NativeCipher.applyKey("191A2A140219", "wuuvvwuww"), NativeCipher.applyKey("151B1C151E", "vwuvuuwwu"));
                            // The feedbackFlag from the JS call is forwarded unchanged, deciding
                            // later whether the feedback button calls into JS or shows the thanks
                            // dialog.
                            GoogleReviewModule.this.showFeedBackDialog(feedbackFlag);
                        }
                    });
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        public void onShow(DialogInterface dialog) {
                            GoogleReviewModule.this.ensureTrackingHelper();
                            GoogleReviewModule.this.mTrackingHelper.track(
                                    NativeCipher.applyKey("1D1A1B1207141010", "uuvwwuwuu"),
                                    NativeCipher.applyKey("1707052904031A0512290510001E12022807041818060328181813171B", "vwuvwwuww"),
                                    "", NativeCipher.applyKey("1C1B06071304041E1A1B", "uvvuvwwwu"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
}
