/*
 * Exposes a rating flow to React Native. requestReviewInApp first asks the user whether they want
 * to rate the app. The positive button leads to the Play in-app review API, and the negative
 * button leads to a feedback prompt. requestReviewInStore opens the store listing for packageName.
 * Every dialog is built on the main thread against the current top activity, and only when that
 * activity is a DialogHostActivity. Each dialog's show and button clicks are reported through
 * mTrackingHelper, and an optional IGoogleReviewModule service can skip the first prompt or the
 * closing thanks dialog.
 */
package com.dalveren.bke.biz.base.rn.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.DialogHostActivity;
import com.dalveren.react_lib.core.InAppReviewManager;
import com.dalveren.react_lib.core.ReviewManagerFactory;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ActivityValidator;
import com.dalveren.react_lib.core.MainThread;

/**
 * 询问用户是否愿意对应用进行评分。 这是一种自定义体验流程，可创建询问用户是否愿意对应用评分的提示，并将用户引导至google-api或反馈流。
 */
public class GoogleReviewModule extends ReactContextBaseJavaModule {

    /**
     * Returned by getName, so this is the name under which JS code finds the module.
     */
    public static final String NAME = StringDecryptor.decrypt("31362512031C1001", "vwwwuuuvv");
    public static final String TAG = StringDecryptor.decrypt("32191A1019132412001C13023A1A12031B13", "uvuwuvvwv");
    /**
     * These constants are decrypted once, when the class loads. jumpToGoogleStore appends a
     * package name to MARKET_URI_PRE to form the intent data and pins the intent to
     * GOOGLE_PLAY_PACKAGE_NAME.
     */
    private static final String GOOGLE_ACTION = StringDecryptor.decrypt("16191104181E11581F1903101803591415021E181B58213E3021", "wwuvwwuvv");
    private static final String MARKET_URI_PRE = StringDecryptor.decrypt("1A14071D13024C5A59131001171F1A054A1F1348", "wuuvvvvuv");
    private static final String GOOGLE_PLAY_PACKAGE_NAME = StringDecryptor.decrypt("16191B5B16181107191C1258031218111C1812", "uvvuwvuuv");
    private static final String APP_PACKAGE_NAME_LIVE = StringDecryptor.decrypt("1E125B15185915171B1C141E131A18151F191258111F101E03171915171B1D", "wvuvwwwvu");
    private static final String MIDDLE_MODULE_NAME = StringDecryptor.decrypt("381C13131B123B1912001912", "uuwwwwvvv");
    private static final String MIDDLE_MODULE_JUMP_METHOD = StringDecryptor.decrypt("1F021A05", "uwwuwvuvv");
    private static final String NEXTPAGE_KEY = StringDecryptor.decrypt("19130E0125171213", "wvvuuvuvw");
    private static final String ROUTER_PATH_FEEDBACK = StringDecryptor.decrypt("07185A151805105915000501191A1207301310121717141C", "uvuvwwuvv");

    private String packageName;
    /**
     * Looked up once per module instance and may be null. Every use checks for null first, and a
     * null service means no step is skipped.
     */
    private IGoogleReviewModule iGoogleReviewModule = ServiceManager.getInstance().getService(IGoogleReviewModule.class);
    /**
     * Public and non-final, so outside code can replace or null it. ensureTrackingHelper runs
     * before every track call to recreate it in that case.
     */
    public ReviewTrackingHelper mTrackingHelper = new ReviewTrackingHelper();

    /**
     * Without an explicit package name, the store link uses a decrypted default.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        packageName = StringDecryptor.decrypt("1E11591519581416181C171C131B19141E1A125B131F111F02161A1514191D", "wuwvvvvwv");
    }

    /**
     * The default is written first, so a null or empty argument leaves it in place, and any other
     * value replaces it.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext, String packageName) {
        super(reactContext);
        this.packageName = StringDecryptor.decrypt("1F1258151A5914161B1D141D131818141E191358121F121E0216191417181D", "vvvvuwvwu");
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        }
    }

    /**
     * Lazily rebuilds the helper so that the track calls in dialog callbacks never hit a null
     * field.
     */
    private void ensureTrackingHelper() {
        if (mTrackingHelper == null) {
            mTrackingHelper = new ReviewTrackingHelper();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToGoogleStore(String pkgName) {
        try {
            String url = MARKET_URI_PRE + pkgName;
            Intent intent = new Intent(GOOGLE_ACTION, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
            if (intent.resolveActivity(AppHolder.getInstance().getCurrentActivity().getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
            AppHolder.getInstance().getCurrentActivity().startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            //google play maybe not exists
            AdapterCore.getLogHandler().d("GoogleReviewModule", "Google play maybe not exists: ", exception);
        }
    }

    @ReactMethod
    public void requestReviewInApp(boolean feedbackExists, Promise promise) {
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipReviewPrompt()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showReviewPrompt, directly showGoogleReviewDialog");
            showGoogleReviewDialog();
            promise.resolve(true);
            return;
        }
        // feedbackExists is carried through to the feedback dialog, where it decides between
        // handing off to JS and thanking the user.
        showReviewPrompt(feedbackExists);
        promise.resolve(true);
    }

    @ReactMethod
    public void requestReviewInStore(Promise promise) {
        jumpToGoogleStore(packageName);
        promise.resolve(true);
    }

    /**
     * Posts to the main thread because dialogs must be created there. A null or finishing top
     * activity drops the prompt with only a log line.
     */
    public void showReviewPrompt(boolean feedbackExists) {
        MainThread.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity curActivity = AppManager.getInstance().getTopActivity();
                if (!ActivityValidator.isValid(curActivity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show REVIEW PROMPT");
                    return;
                }
                // getNormalDialog returns null when the top activity is not a DialogHostActivity,
                // and then nothing is shown.
                CommonDialog dialog = getNormalDialog(curActivity, R.string.bke_alert_rating_title, R.string.bke_alert_rating_desc, R.string.bke_btn_yes, R.string.bke_btn_no);
                if (dialog != null) {
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            // Negative answer: record the click, then move on to the feedback
                            // dialog.
                            ensureTrackingHelper();
                            mTrackingHelper.track(StringDecryptor.decrypt("1E18181306171013", "vwuvvvwvu"), StringDecryptor.decrypt("160505290602180713280710001C13002A06051A180601291A1A121619", "wuuvuvwuv"), StringDecryptor.decrypt("19182A14021B", "wwuvvuvuu"), StringDecryptor.decrypt("14191F151E", "wuvvuvvwv"));
                            showFeedBackDialog(feedbackExists);
                        }

                        @Override
                        public void positiveButtonClick() {
                            // Positive answer: record the click, then start the Play review
                            // request.
                            ensureTrackingHelper();
                            mTrackingHelper.track(StringDecryptor.decrypt("1E18181307171013", "vwuvwvwvv"), StringDecryptor.decrypt("1405072905011A07132A0712001F10022A06071A1A06022A181A121419", "uuwvvuuuv"), StringDecryptor.decrypt("0C130528140119", "uvvwvuwvu"), StringDecryptor.decrypt("161A1C151D", "uvuvvvwvu"));
                            showGoogleReviewDialog();
                        }
                    });
                    // The listener is set before show() so the show event is not missed.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(StringDecryptor.decrypt("1E1A1A1205161012", "vuwwuwwww"), StringDecryptor.decrypt("1406062904011907122A0413001E10012A0707191B06032A1B1A13141A", "uvvvwuvuw"), "", StringDecryptor.decrypt("1E1B06071205051E1919", "wvvuwvvwv"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Runs two chained Tasks: requestReview and then launchReviewFlow. The manager is created from
     * the top activity at call time, but the flow is launched on whatever activity is on top when
     * the request completes.
     */
    private void showGoogleReviewDialog() {
        try {
            final InAppReviewManager reviewManager = ReviewManagerFactory.create(AppManager.getInstance().getTopActivity());
            Task<ReviewInfo> reviewRequestTask = reviewManager.requestReview();
            reviewRequestTask.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // A request that fails also runs its failure listener, which only logs. The
                    // thanks dialog therefore comes from the else branch here.
                    if (task.isSuccessful()) {
                        try {
                            ReviewInfo reviewInfo = task.getResult();
                            Activity curActivity = AppManager.getInstance().getTopActivity();
                            if (!ActivityValidator.isValid(curActivity)) {
                                AdapterCore.getLogHandler().d("GoogleReviewModule", "current Activity is null");
                                return;
                            }
                            // The activity is checked again here because the asynchronous request
                            // may finish after the original activity has gone.
                            Task<Void> flow = reviewManager.launchReviewFlow(curActivity, reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // On success, the thanks dialog appears only when AppManager
                                    // finds no PlayCoreDialogWrapperActivity. If one is still
                                    // found, nothing more is shown.
                                    if (flow.isSuccessful()) {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow success");
                                        if (AppManager.getInstance().findActivity(PlayCoreDialogWrapperActivity.class) == null) {
                                            showThanksDialog();
                                        }
                                    } else {
                                        AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow failed");
                                        // A failed review flow still ends with the thanks dialog.
                                        showThanksDialog();
                                    }
                                }
                            });
                            flow.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review flow failure: ", e);
                                }
                            });
                        } catch (Exception ex) {
                            // Exceptions inside the completion callback are only logged, and no
                            // thanks dialog follows.
                            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception$1: ", ex);
                        }
                    } else {
                        showThanksDialog();
                    }
                }
            });
            reviewRequestTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "google review request failure: ", e);
                }
            });
        } catch (Exception ex) {
            // A synchronous failure while creating the manager or requesting a review falls back
            // to the thanks dialog.
            AdapterCore.getLogHandler().d("GoogleReviewModule", "google review exception", ex);
            showThanksDialog();
        }
    }

    /**
     * Title and message are read from resources on the calling thread. The dialog itself is built
     * later, on the main thread.
     */
    private void showFeedBackDialog(final boolean feedbackExists) {
        final String title = AppHolder.getInstance().getContext().getResources().
                getString(R.string.bke_share_feedback_title);
        final String msg = AppHolder.getInstance().getContext().getResources().
                getString(R.string.bke_share_feedback_desc);
        final String positive = StringDecryptor.decrypt("2F1306", "vvuuwwvvw");
        final String negative = StringDecryptor.decrypt("3B38", "uwvvwuwvw");

        MainThread.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity curActivity = AppManager.getInstance().getTopActivity();
                if (!ActivityValidator.isValid(curActivity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show feedback dialog");
                    return;
                }
                CommonDialog dialog = getNormalDialog(curActivity, title, msg, positive, negative);
                if (dialog == null) return;
                // The button resource ids are set on the already built dialog, after it was
                // created with the decrypted button strings.
                dialog.setPositiveId(R.string.bke_btn_share_feedback);
                dialog.setNegativeId(R.string.bke_btn_maybe_later);
                dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        ensureTrackingHelper();
                        mTrackingHelper.track(StringDecryptor.decrypt("1E19181305141210", "vvuvuuuuv"), StringDecryptor.decrypt("041E1704122A131013131417151C2A181A12161A", "wvvvwuuuv"), StringDecryptor.decrypt("1A160C1413281B140112052A140219", "wwuvvwwuu"), StringDecryptor.decrypt("141A1E141E", "wvwwuvvuv"));
                    }

                    @Override
                    public void positiveButtonClick() {
                        ensureTrackingHelper();
                        mTrackingHelper.track(StringDecryptor.decrypt("1D18181207171013", "uwuwwvwvv"), StringDecryptor.decrypt("051F17071229131013121517161C29181A12171B", "vwvuwvuuv"), StringDecryptor.decrypt("041E16041228111213131416151C28150318", "wvwvwwwwv"), StringDecryptor.decrypt("151B1E141D", "vwwwvvwvv"));
                        // When feedback exists, a one-entry map goes to the JS side through
                        // JSModule.callFunction and the thanks dialog is skipped. Otherwise the
                        // user is thanked directly.
                        if (feedbackExists) {
                            WritableNativeMap nativeMap = new WritableNativeMap();
                            nativeMap.putString(StringDecryptor.decrypt("19120E0125171210", "wwvuuvuuv"), StringDecryptor.decrypt("071859151A0513581400050219181204311210121417161C", "uvvvuwvww"));
                            JSModule.callFunction(StringDecryptor.decrypt("3B1C13121A12381A11031912", "vuwvvwuuu"), StringDecryptor.decrypt("1D031805", "wvuuwuuuv"), nativeMap);
                            return;
                        }
                        showThanksDialog();
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ensureTrackingHelper();
                        mTrackingHelper.track(StringDecryptor.decrypt("1E19181306141112", "vvuvvuvwu"), StringDecryptor.decrypt("051F1607132A101012121516161D2A1B1A13171B", "vwwuvuvuw"), "", StringDecryptor.decrypt("1C1806051305041E181B", "uuvwvvwww"));
                    }
                });
                dialog.show();
            }
        });
    }

    private void showThanksDialog() {
        // The skip check runs on the caller's thread, before anything is posted to the main
        // thread.
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipThanksDialog()) {
            AdapterCore.getLogHandler().d("GoogleReviewModule", "skip showThanksDialog");
            return;
        }
        MainThread.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity curActivity = AppManager.getInstance().getTopActivity();
                if (!ActivityValidator.isValid(curActivity)) {
                    AdapterCore.getLogHandler().d("GoogleReviewModule", "current activity is finishing or is null during show thanks dialog");
                    return;
                }
                CommonDialog dialog = getNormalDialog(curActivity, R.string.bke_thank_feedback_title, R.string.bke_thank_feedback_desc, R.string.bke_btn_ok, -1);
                if (dialog != null) {
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(StringDecryptor.decrypt("1E191B1006141010", "vvvuvuwuw"), StringDecryptor.decrypt("011F14191C290C18022A111012131414141C2A1A1A13161A", "uwuwwvuww"), "", StringDecryptor.decrypt("1F1A07071005061E1918", "vwwuuvuwv"));
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds the dialog only for a DialogHostActivity and stores it in that activity's
     * confirmDialog field, replacing any earlier reference. Any other activity gets null, and
     * callers then show nothing.
     */
    private CommonDialog getNormalDialog(Activity curActivity, String title, String msg, String positive, String negative) {
        if (curActivity instanceof DialogHostActivity) {
            DialogHostActivity dialogHostActivity = (DialogHostActivity) curActivity;
            dialogHostActivity.confirmDialog = new CommonDialog.Builder(curActivity)
                    .setNegative(negative).setPositive(positive)
                    .setTitleMsg(title).setMsg(msg).build();
            return dialogHostActivity.confirmDialog;
        }
        return null;
    }

    /**
     * Same as the string overload, but takes string resource ids for the title, message and both
     * buttons.
     */
    private CommonDialog getNormalDialog(Activity curActivity, int title, int msg, int positive, int negative) {
        if (curActivity instanceof DialogHostActivity) {
            DialogHostActivity dialogHostActivity = (DialogHostActivity) curActivity;
            dialogHostActivity.confirmDialog = new CommonDialog.Builder(curActivity)
                    .setNegativeId(negative).setPositiveId(positive).setTitleId(title).setMsgId(msg).build();
            return dialogHostActivity.confirmDialog;
        }
        return null;
    }
}
