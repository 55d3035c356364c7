/*
 * Runs a rating flow for JavaScript: a yes/no prompt leads either to the Play in-app review or to
 * a feedback prompt, and most paths end in a thanks dialog; it can also open the store listing for
 * a package. Both React methods resolve their promise with true at once, before any dialog or
 * review flow has finished. Each dialog is built on the main thread through MainHandler, against
 * whatever activity AppManager reports on top at that moment, and only when that activity is a
 * BaseActivity. An optional IGoogleReviewModule service, looked up once per instance, can skip the
 * prompt or the thanks dialog. Clicks and dialog impressions are reported through the shared
 * mTrackingHelper.
 */
package com.dalveren.bke.biz.base.multirn.rename.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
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

/**
 * 引导用户来评级
 */

public class GoogleReviewModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so this is the name JavaScript uses to reach the module; like the other
     * string constants here, it is produced by NativeCipher.applyKey when the class loads.
     */
    public static final String NAME = NativeCipher.applyKey("32372713001C1302", "uvuvvuvuv");
    public static final String TAG = NativeCipher.applyKey("32191A101B122512031C13023A1813021B10", "uvuwwwwwu");
    /**
     * These three constants are used only by jumpToGoogleStore: the intent action, the URI prefix
     * that the package name is appended to, and the package the intent is limited to.
     */
    private static final String GOOGLE_ACTION = NativeCipher.applyKey("14191107191C125B1F1B03101B025B1716021C181B5B203C3322", "uwuuvuvuv");
    private static final String MARKET_URI_PRE = NativeCipher.applyKey("1B14071E10014C5A59121001141C19054A1F1248", "vuuuuuvuv");
    private static final String GOOGLE_PLAY_PACKAGE_NAME = NativeCipher.applyKey("161A1B5B17191104181C1158031319111F1912", "uuvuvwuvw");
    private static final String APP_PACKAGE_NAME_LIVE = NativeCipher.applyKey("1E13581418581517181C151D121A19151F1A1259121E101F03171A1516181C", "wwvwwvwvv");
    private static final String MIDDLE_MODULE_NAME = NativeCipher.applyKey("381F11121A133A1A12001A10", "uvuvvvwuv");
    private static final String MIDDLE_MODULE_JUMP_METHOD = NativeCipher.applyKey("1D001A06", "wuwvwvuwu");
    private static final String NEXTPAGE_KEY = NativeCipher.applyKey("1B130F0227161113", "uvwvwwvvw");
    private static final String ROUTER_PATH_FEEDBACK = NativeCipher.applyKey("07195A151A0512581500040119181205311310131717161C", "uwuvuwwwv");
    /**
     * Looked up once when the module is created; every use checks for null, and a null service
     * means neither the prompt nor the thanks dialog is skipped.
     */
    private IGoogleReviewModule iGoogleReviewModule = ServiceLocator2.getInstance().getService(IGoogleReviewModule.class);
    /**
     * Package whose store listing requestReviewInStore opens; only the constructors set it.
     */
    private String packageName;
    /**
     * Public and non-final, so outside code can replace it or set it to null; every track call
     * goes through ensureTrackingHelper first for that reason.
     */
    public ReviewTrackingHelper mTrackingHelper = new ReviewTrackingHelper();

    /**
     * Uses the built-in default package name, because no package is supplied.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        packageName = NativeCipher.applyKey("1C125B151A5917171B1E141E131818171F191058111F121E01171917171B1D", "uvuvuwuvu");
    }

    /**
     * The default is assigned first and replaced only by a non-empty argument, so null or "" keeps
     * the default.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext, String packageName) {
        super(reactContext);
        this.packageName = NativeCipher.applyKey("1E1358141A591514191C151D121818151C1B1259121E121E03141B1516181C", "wwvwuwwuw");
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        }
    }

    /**
     * Recreates the helper if it was cleared from outside, so that the track calls in dialog
     * callbacks cannot hit a null field.
     */
    final void ensureTrackingHelper() {
        if (mTrackingHelper == null) {
            mTrackingHelper = new ReviewTrackingHelper();
        }
    }

    /**
     * Builds the dialog only for a BaseActivity and stores it in that activity's confirmDialog
     * field before returning it; for any other activity it returns null, and callers then show
     * nothing.
     */
    private CommonDialog getNormalDialog(Activity activity, String title, String msg, String positiveButton, String negativeButton) {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegative(negativeButton)
                    .setPositive(positiveButton)
                    .setTitleMsg(title)
                    .setMsg(msg)
                    .build();
        }
        return null;
    }

    /**
     * Same as the string overload, but takes resource IDs; showThanksDialog passes -1 as the
     * negative ID.
     */
    private CommonDialog getNormalDialog(Activity activity, int title, int msg, int positiveButton, int negativeButton) {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(negativeButton)
                    .setPositiveId(positiveButton)
                    .setTitleId(title)
                    .setMsgId(msg)
                    .build();
        }
        return null;
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Posted to the main handler because dialogs must be built and shown on the UI thread, while
     * React methods are called off it. inApp is only carried through to showFeedBackDialog after
     * the user answers no.
     */
    public void showReviewPrompt(boolean inApp) {
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                // The top activity is read when the runnable runs, not when it is posted, so a
                // screen that closed in between is caught here and the prompt is dropped.
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show REVIEW PROMPT");
                    return;
                }
                CommonDialog dialog = getNormalDialog(activity, R.string.bke_alert_rating_title,
                        R.string.bke_alert_rating_desc, R.string.bke_btn_yes, R.string.bke_btn_no);
                if (dialog != null) {
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            ensureTrackingHelper();
                            // Each click sends its own event through the tracker before the next
                            // step starts, so the event is recorded even if the next dialog cannot
                            // be shown.
                            mTrackingHelper.track(NativeCipher.applyKey("1F1A1B1007171213", "wuvuwvuvv"), NativeCipher.applyKey("160706280402190413280513011E1301290605181B0703291B1912161B", "wwvwwvvvv"),
                                    NativeCipher.applyKey("191A2915011B", "wuvwuuwww"), NativeCipher.applyKey("151A1F141D", "vvvwvvwvu"));
                            showFeedBackDialog(inApp);
                        }

                        @Override
                        public void positiveButtonClick() {
                            ensureTrackingHelper();
                            mTrackingHelper.track(NativeCipher.applyKey("1E1A1A1007141213", "vuwuwuuvw"), NativeCipher.applyKey("170707280403190713290512011E12012A0604181A0703281B1A12171B", "vwwwwwvuv"),
                                    NativeCipher.applyKey("0E12062A17021B", "wwuuuvuwu"), NativeCipher.applyKey("16191C141C", "uuuwwwvwv"));
                            // Yes leads to the Play review flow, no leads to showFeedBackDialog.
                            showGoogleReviewDialog();
                        }
                    });
                    // The impression is sent from onShow, so it is recorded only when the dialog
                    // actually appears, not when it is built.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(NativeCipher.applyKey("1F181B1007141212", "wwvuwuuwv"), NativeCipher.applyKey("1606072906031A0710280412001C12022A0505191A060128181A11161A", "wvwvuwuuu"), "",
                                    NativeCipher.applyKey("1E1B05071006061C1A19", "wvuuuuuuu"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Title and description are read from application resources on the calling thread before the
     * post; the runnable captures them together with inApp.
     */
    final void showFeedBackDialog(boolean inApp) {
        String feedBackTitle = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_title);
        String feedBackDesc = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_desc);
        String feedBackPositive = NativeCipher.applyKey("3938", "wwuwuuwuu");
        String feedBackNegative = NativeCipher.applyKey("2C1304", "uvwwwuwuw");
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show feedback dialog");
                    return;
                }
                // The label arguments passed here are followed by setPositiveId and setNegativeId
                // calls with resource strings after the dialog is built.
                CommonDialog dialog = getNormalDialog(activity, feedBackTitle, feedBackDesc, feedBackNegative, feedBackPositive);
                if (dialog == null) {
                    return;
                }
                dialog.setPositiveId(R.string.bke_btn_share_feedback);
                dialog.setNegativeId(R.string.bke_btn_maybe_later);
                dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        //maybe later
                        ensureTrackingHelper();
                        mTrackingHelper.track(NativeCipher.applyKey("1D1A1B1207171212", "uuvwwvuwv"), NativeCipher.applyKey("041D17041329101213131717151D291B18121619", "wuvvvvvwv"),
                                NativeCipher.applyKey("18140C14102819170110072A140119", "uuuvuwuvu"), NativeCipher.applyKey("141B1F141C", "wwvwwuuuw"));
                    }

                    @Override
                    public void positiveButtonClick() {
                        //share feedback
                        ensureTrackingHelper();
                        mTrackingHelper.track(NativeCipher.applyKey("1F1A181206141112", "wuuwvuvww"), NativeCipher.applyKey("051E16051029101012121416141E291B1A13171A", "vvwwuvvuw"),
                                NativeCipher.applyKey("051F1605102A131213121516141E2A170318", "vwwwuuuwv"), NativeCipher.applyKey("161B1E161E", "uwwuuwwuw"));
                        // With inApp true, a JavaScript function is called with a Bundle holding
                        // one key/value pair and no thanks dialog is shown; with inApp false, the
                        // thanks dialog follows directly.
                        if (inApp) {
                            Bundle params = new Bundle();
                            params.putString(NativeCipher.applyKey("1B120D0327171012", "uwuwwvwwu"), NativeCipher.applyKey("041859141804125915030502181A1305301313121416141D", "vvvwwvwvv"));
                            JsModule.callFunction(NativeCipher.applyKey("381E12121B103B1813001B13", "uwvvwuvww"), NativeCipher.applyKey("1C001A05", "vuwuwwvuu"), params);
                        } else {
                            showThanksDialog();
                        }
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ensureTrackingHelper();
                        mTrackingHelper.track(NativeCipher.applyKey("1F18181205161212", "wwuwuwuwv"), NativeCipher.applyKey("041D14071029111213131714161E291A18121619", "wuuuuvwwv"), "",
                                NativeCipher.applyKey("1E1805051306061E1A19", "wuuwvuuwu"));
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Uses the two-step Play review API: requestReviewFlow returns a ReviewInfo, which
     * launchReviewFlow then needs together with an activity. The manager is created from the top
     * activity at call time.
     */
    final void showGoogleReviewDialog() {
        try {
            final ReviewManager reviewManager = ReviewManagerFactory.create(AppManager.getInstance().getTopActivity());
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // A failed request shows the thanks dialog from this branch; the failure
                    // listener added below only logs, so the dialog is not shown twice.
                    if (task.isSuccessful()) {
                        try {
                            ReviewInfo reviewInfo = task.getResult();
                            Activity activity = AppManager.getInstance().getTopActivity();
                            // The request completes asynchronously, so the top activity is checked
                            // again; if it is gone, the flow ends here with neither a review nor a
                            // thanks dialog.
                            if (!ActivityUtil.isActivityValid(activity)) {
                                AdapterCore.getLogHandler().d("GoogleReviewModule", "current Activity is null");
                                return;
                            }
                            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // After a successful flow, the thanks dialog is shown only
                                    // when AppManager finds no PlayCoreDialogWrapperActivity; a
                                    // failed flow always shows it.
                                    if (flow.isSuccessful()) {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow success");

                                        if (AppManager.getInstance().findActivity(PlayCoreDialogWrapperActivity.class) == null) {
                                            showThanksDialog();
                                        }
                                    } else {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow failed");
                                        showThanksDialog();
                                    }
                                }
                            });

                            // Only logs; the thanks dialog for a failed flow comes from the
                            // completion listener above.
                            flow.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow failure", e);

                                }
                            });
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception$1: ", e);
                        }
                    } else {
                        showThanksDialog();
                    }
                }
            });
            request.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review request failure", e);
                }
            });
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception", e);
            showThanksDialog();
        }
    }


    /**
     * The skip check runs on the calling thread, which may be a Play task callback, before
     * anything is posted to the main thread.
     */
    final void showThanksDialog() {
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipThanksDialog()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showThanksDialog");
            return;
        }
        MainHandler.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().getTopActivity();
                if (!ActivityUtil.isActivityValid(activity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show thanks dialog");
                    return;
                }
                // Only an OK button is given a resource; the flow ends here, so there is no click
                // callback, only the impression on show.
                CommonDialog dialog = getNormalDialog(activity, R.string.bke_thank_feedback_title, R.string.bke_thank_feedback_desc, R.string.bke_btn_ok, -1);
                if (dialog != null) {
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(NativeCipher.applyKey("1E191A1305171113", "vvwvuvvvu"), NativeCipher.applyKey("021F171B1E290E190329111310111416151D291A1911141A", "vwvuuvwvv"), "",
                                    NativeCipher.applyKey("1E1805051206061E1A19", "wuuwwuuwu"));
                        }
                    });
                    dialog.show();
                }
            }
        });


    }

    /**
     * Builds the store intent from the constants and limits it to the store package.
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from an application context,
     * not an activity.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToGoogleStore(String packageName) {
        try {
            String path = MARKET_URI_PRE + packageName;
            Intent intent = new Intent(GOOGLE_ACTION, Uri.parse(path));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
            // If no activity resolves, for example because the store app is absent, the exception
            // is thrown here and caught below, so startActivity is never called and the caller
            // gets no error.
            ComponentName cn = intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager());
            if (cn == null) {
                throw new ActivityNotFoundException();
            }
            AppProxy.getInstance().getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "Google play maybe not exists: ", e);
        }
    }

    /**
     * The enabled flag becomes inApp for the feedback step; it has no effect when the service
     * skips the prompt and goes straight to the Play review flow.
     */
    @ReactMethod
    public void requestReviewInApp(boolean enabled, Promise promise) {
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipReviewPrompt()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showReviewPrompt, directly showGoogleReviewDialog");
            showGoogleReviewDialog();
        } else {
            showReviewPrompt(enabled);
        }
        // Resolved with true at once, whatever the user later does or whether any dialog appears.
        promise.resolve(true);
    }

    @ReactMethod
    public void requestReviewInStore(Promise promise) {
        // Failures to open the store are caught and logged inside jumpToGoogleStore, so the
        // promise still resolves with true.
        jumpToGoogleStore(packageName);
        promise.resolve(true);
    }
}
