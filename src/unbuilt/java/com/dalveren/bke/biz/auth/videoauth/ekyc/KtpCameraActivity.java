/*
 * Runs a camera screen that captures an identity card photo, uploads it, asks a server to read its
 * fields and hands the result to the injected KtpConfig, which can also take over many steps
 * through its hooks. A taken file goes from onPhotoTaken through optional compression to
 * handlePhoto. From there it either goes to the identification upload or to a front-photo upload
 * followed by requestIdentify; back-side files go to uploadBackPhoto. handleIdentifyResult decides
 * whether to switch to back-side capture or to finish, merging the front and back results. Fields
 * such as isBackSide, idPhotoUrl, backPhotoUrl, ocrUuid and identifyResult are shared across these
 * async callbacks, and the button overlay and tips banner are toggled by clicks, capture results
 * and server error codes.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.media.widget.RectView;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.ApiHostProvider;
import com.dalveren.react_lib.core.CaptureCallback;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.FileUtils;
import com.dalveren.react_lib.core.ImageCompressor;
import com.dalveren.react_lib.core.KtpBinding;
import com.dalveren.react_lib.core.KtpConfig;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.UploadApiService;
import com.dalveren.react_lib.core.Route;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Extends the shared CameraActivity, whose currentFragment, fragmentCache, dialog helpers and
 * click dispatch it reuses, and implements CaptureCallback; the capture callbacks overridden below
 * (onPhotoTaken, onCaptureResult, resetCapture and others) drive the upload flow.
 */
@Route(path = "/me/takecertificatephoto")
public class KtpCameraActivity extends CameraActivity implements CaptureCallback {
    /**
     * Intent extra key that putCaptureExtras reads into ktpType; the value is compared as a
     * decimal string against the TYPE_ constants, so the card type "2" matches TYPE_DRIVER.
     */
    public static final String KEY_TYPE = StringDecryptor.decrypt("1E11210C0610", "wuuuvuvwu");

    /**
     * Extra key whose value putCaptureExtras stores in countryCode, which requestIdentify then
     * sends with the recognition request.
     */
    public static final String KEY_EXTRA_INFO = StringDecryptor.decrypt("021E151D12013F13", "vwvvwuvwu");

    public static final String KEY_PHOTO_LIMIT_SIZE = StringDecryptor.decrypt("3C02063514181204163615021F031C030F", "wvvvuuwvw");
    /**
     * Event name tracked once by readIntentExtras, and only when the tips feature is enabled.
     */
    public static final String EVENT_PAGE_INIT = StringDecryptor.decrypt("16161A120717", "uwwwuvvvw");
    /**
     * Key under which buildEventParams stores photoSeq; onCaptureResult writes the freshly
     * incremented count under the same key.
     */
    public static final String KEY_PHOTO_SEQ = StringDecryptor.decrypt("061F1A03192A061007", "vwuwvuuuv");

    public static final int CODE_OCR_ERROR = 401;
    public static final int CODE_OCR_ERROR_2 = 402;

    /**
     * This key and VALUE_TIPS_SHOWN are added to tracking params whenever tipsLayout is visible at
     * the moment of an event, so retakes, confirms and backs taken while a tip is on screen can be
     * told apart.
     */
    public static final String KEY_TIPS_STATE = StringDecryptor.decrypt("19160529100D020717150128050114020005", "vuwvuuvuv");
    public static final String VALUE_TIPS_SHOWN = StringDecryptor.decrypt("22383437393228223A28332D2127363422", "wvuuuwwvu");
    /**
     * Event names passed as the second track argument: EVENT_CAPTURE_RESULT on the no-tip paths
     * and EVENT_CAPTURE_STATE when the tips banner was visible.
     */
    public static final String EVENT_CAPTURE_RESULT = StringDecryptor.decrypt("071D18031A2801141C121B", "wuwwuwuuw");
    public static final String EVENT_CAPTURE_STATE = StringDecryptor.decrypt("051E1902182903161D1018291305041805", "uvvvwvwwv");

    /**
     * UMID
     */
    public static final int TYPE_UMID = 1;
    /**
     * driving license
     */
    public static final int TYPE_DRIVER = 2;
    /**
     * Shares the driver icon with TYPE_DRIVER, but getHintBox gives it a different box,
     * getPreviewSize a larger frame, and getHintText the bke_desc_put_passport_in_frame text.
     */
    public static final int TYPE_DRIVER_ALT = 3;
    /**
     * Philsys ID
     */
    public static final int TYPE_PHILSYS = 4;
    /**
     * Postal ID
     */
    public static final int TYPE_POSTAL = 6;
    /**
     * PRC ID
     */
    public static final int TYPE_PRC = 7;
    /**
     * SSS ID
     */
    public static final int TYPE_SSS = 8;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_CAMERA = 1;
    /**
     * Only MODE_PREVIEW is checked in this class: readIntentExtras sets isPrScene when the mode
     * extra equals "2".
     */
    public static final int MODE_PREVIEW = 2;

    /**
     * File type labels sent by uploadIdentification; the back label is chosen only when ktpType is
     * "2".
     */
    public static final String UPLOAD_TYPE_FRONT = StringDecryptor.decrypt("2717040406180501", "wvwwvwwuw");
    public static final String UPLOAD_TYPE_BACK = StringDecryptor.decrypt("33071E011E1911571A1E1612190412", "wuwwwwvwv");

    /**
     * Root of the overlay inflated in onCreate and laid over the content frame; it stays hidden
     * until a capture succeeds or an error path calls one of the button layout methods or
     * showTips.
     */
    public View containerView;
    public View tipsLayout;
    public TextView retakeButton;
    public TextView usePhotoButton;
    /**
     * Its visibility doubles as state: when it is visible while idPhotoUrl is still null, a photo
     * has been taken but not yet identified, and clicks and back presses fire extra tracking
     * events.
     */
    public View btnContainer;

    public KtpBinding binding;
    /**
     * countryCode and sessionId start empty but putCaptureExtras overwrites them with
     * Bundle.getString, which yields null when the extra is absent.
     */
    public String countryCode = "";
    public String sessionId = "";
    /**
     * False while the front side is being captured. handleIdentifyResult sets it when a back photo
     * is needed, and showCamera2Fragment clears it. It picks uploadBackPhoto over the front upload
     * in handlePhoto and decides which URL onCaptureResult clears on a failed capture.
     */
    public boolean isBackSide = false;

    /**
     * Filled only by readIntentExtras when tips are enabled; buildEventParams looks up ktpType
     * here and falls back to a fixed label when the type has no entry, including when the map
     * stayed empty.
     */
    public HashMap<String, String> tipsMap = new HashMap<>();

    public String extraParams;

    /**
     * ktpType defaults to empty and is parsed as an int by getHintBox and getPreviewSize; ocrUuid
     * only changes through setOcrUuid or the reset in showCamera2Fragment and is copied into the
     * final result and every tracking map.
     */
    public String ktpType = "";
    public String ocrUuid = "";

    /**
     * Chooses between the two identify URLs that ktpConfig.getIdentifyUrl returns.
     */
    public boolean isPrScene;

    /**
     * isAutoCaptured, isFrontCaptured and isBackCaptured are set by the requestIdentify callbacks
     * and cleared by onCaptureResult; in this class they only decide which tracking events fire
     * and what flag values they carry.
     */
    public boolean isAutoCaptured = false;

    public boolean isFrontCaptured = false;

    public boolean isBackCaptured = false;

    /**
     * ktpSubType selects a second hint-box variant for TYPE_PHILSYS; backPhotoUrl is set on a
     * successful back upload or through setBackUrl and is stamped onto the final result.
     */
    public String ktpSubType = "";
    public String backPhotoUrl = "";

    /**
     * Passed unchanged to ktpConfig.finishWithResult together with extraParams.
     */
    public String nextPageUrl;

    /**
     * Created lazily by showLoading and reused, so repeated show calls never stack dialogs.
     */
    public LoadingDialog loadingDialog;

    /**
     * Resolved while the object is built; photoSeq on the next line is initialised from it, so the
     * two initialisers must stay in this order.
     */
    public KtpConfig ktpConfig = ServiceManager.getInstance().getService(KtpConfig.class);

    /**
     * Running count of successful captures, seeded from ktpConfig and written back through
     * setPhotoSeq after each increment in onCaptureResult.
     */
    public int photoSeq = ktpConfig.getPhotoSeq();

    /**
     * Front photo URL returned by the upload. requestIdentify sets it on both success and failure,
     * and a null value means no front photo has reached identification yet. The confirm click uses
     * a non-empty value on the front side to finish without recognised fields.
     */
    public String idPhotoUrl;

    /**
     * Front-side result parked by handleIdentifyResult while the back side is captured;
     * showCamera2Fragment drops it when returning to the front side.
     */
    public KtpIdentifyResp identifyResult = null;

    public interface EventNames {
        String EVENT_PAGE_ENTER = StringDecryptor.decrypt("140203192914170502000512", "uwwvvwvuv");
        String EVENT_CAPTURE_TIPS = StringDecryptor.decrypt("1702031828151405010305122811171C192A061807280206", "vwwwwvuuu");
        String EVENT_CAPTURE_BACK = StringDecryptor.decrypt("1700011A29141705030307102A021E1B101803012A051907290007", "vuuuvwvuw");
        String EVENT_CAPTURE_ERROR = StringDecryptor.decrypt("170302192816140501030413291816072A13171F1A29071A052A0006", "vvvvwuuuu");
    }

    /**
     * ktpConfig gets the first chance; when it returns true the default back behaviour runs at
     * once and no tracking fires. While the manual Camera2Fragment reports isPreviewing(), back
     * does not leave the screen: it logs tracking and calls resetCapture. Any other state logs an
     * event for the active fragment type and leaves through the superclass.
     */
    @Override
    public void onBackPressed() {
        if (ktpConfig.onBackPressed(this)) {
            super.onBackPressed();
            return;
        }
        AppLogger.getLogger().d("KtpCameraActivity", "onBackPressed");
        if (currentFragment instanceof Camera2Fragment && ((Camera2Fragment) currentFragment).isPreviewing()) {
            AppLogger.getTracker().track(StringDecryptor.decrypt("101C0E162A0312051E130E281C112A14161A100516", "uwwuuuwww"), "", "", StringDecryptor.decrypt("011F1202", "wvwuuvvwu"), buildEventParams());
            // Extra event for a photo taken but not yet sent through identification, detected by
            // visible buttons with idPhotoUrl still null.
            if (idPhotoUrl == null && btnContainer.getVisibility() == View.VISIBLE) {
                AppLogger.getTracker().track(StringDecryptor.decrypt("101C0C15280013041F130E2A1F132915171B100514", "uwuvwvvvv"), StringDecryptor.decrypt("1412111A04122A181504", "vwwuvwuwv"), StringDecryptor.decrypt("1417161E2A150219", "vvuuuwvww"), StringDecryptor.decrypt("161A1F161D", "uvvuvvvwv"), buildEventParams());
                // These flags are set by the error branches of requestIdentify, so these events
                // only fire after a failed identification.
                if (isFrontCaptured) {
                    AppLogger.getTracker().track(StringDecryptor.decrypt("121C0C15280113041C110E2A1F1328151718120514", "wwuvwwvvu"), StringDecryptor.decrypt("1916072813161C1B1012", "vuuwuwuwu"), StringDecryptor.decrypt("1517151E28150318", "wvvuwwwvw"), StringDecryptor.decrypt("161A1C151E", "uvuvuuuwv"), buildEventParams());
                }
                if (isBackCaptured) {
                    AppLogger.getTracker().track(StringDecryptor.decrypt("121C0F152A0012071E110E291F112914141A120517", "wwvvuvwuw"), StringDecryptor.decrypt("1915072A1619011F130417001128141D13161D", "vvuuwwuvu"), StringDecryptor.decrypt("1416151D2A150219", "vwvvuwvww"), StringDecryptor.decrypt("14191E151E", "wuwvuwuvw"), buildEventParams());
                }
            }
            resetCapture();
        } else {
            // Auto-capture tracking builds its own map holding only the user id and ocrUuid
            // instead of the full buildEventParams set.
            if (currentFragment instanceof AutoCaptureFragment) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecryptor.decrypt("031F13", "vvwuvvuvv"), AppLogger.getUser().getUserId());
                params.put(StringDecryptor.decrypt("00001F13", "uuvwuvuuu"), ocrUuid);
                AppLogger.getTracker().track("", "", StringDecryptor.decrypt("140002011918291714151E", "vuvuvvvuu"), StringDecryptor.decrypt("14191C151C", "wuuvwvwvw"), params);
            }
            if (currentFragment instanceof Camera2Fragment) {
                AppLogger.getTracker().track(StringDecryptor.decrypt("101C0C14280312051E130E2A1E122A14161A100514", "uwuwwuwww"), "", StringDecryptor.decrypt("1514151C2A170319", "wuvwuuwwv"), StringDecryptor.decrypt("15191F151C", "vuvvwuuvw"), buildEventParams());
            }
            super.onBackPressed();
        }
    }

    /**
     * Intent extras and permissionGranted are set before super.onCreate; the overlay is inflated
     * after it, stacked on android.R.id.content and hidden until a capture result or error reveals
     * it.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        AppLogger.getLifecycle().register(this);
        ktpConfig.onCreate(this, savedInstanceState);
        // Forced to true; showCamera2Fragment later passes this value to setAutoCaptureEnabled on
        // the manual camera fragment.
        this.permissionGranted = true;
        if (getIntent() != null) {
            // Copies the configured photo size limit into the launching intent under a
            // StringDecryptor key, so later readers of the intent see the config value.
            getIntent().putExtra(StringDecryptor.decrypt("130E0105142A15191B06041004062A061E1902192A041C0F13", "vvuwuuvvv"), ktpConfig.getEkycPhotoLimitSize());
        }
        super.onCreate(savedInstanceState);
        FrameLayout content = findViewById(android.R.id.content);
        // Inflated with a null parent, so the root has no layout params of its own and addView
        // gives it FrameLayout's default MATCH_PARENT in both directions.
        binding = KtpBinding.inflate(LayoutInflater.from(this), null, false);
        this.containerView = binding.getRoot();
        this.btnContainer = containerView.findViewById(R.id_2.btnContainerLayout);
        tipsLayout = containerView.findViewById(R.id_2.tipsLayout);
        content.addView(containerView);
        // The activity is registered as the listener for both buttons; the click handler below
        // tells them apart by view id.
        containerView.findViewById(R.id_2.retake).setOnClickListener(this);
        this.retakeButton = containerView.findViewById(R.id_2.retake);
        this.usePhotoButton = containerView.findViewById(R.id_2.usePhoto);
        this.usePhotoButton.setText(R.string.bke_bt_confirm);
        this.usePhotoButton.setOnClickListener(this);
        this.containerView.setVisibility(View.GONE);
        // Fires only if super.onCreate has already left a Camera2Fragment as the current fragment.
        if (currentFragment instanceof Camera2Fragment) {
            AppLogger.getTracker().track(StringDecryptor.decrypt("101E0C14290312051E130C2A1E122A14161A100714", "uuuwvuwww"), "", "", StringDecryptor.decrypt("031F1200", "uvwwvvvwu"), buildEventParams());
        }
        // Reads the mode, the next page and the extra params, and may also rewrite intent extras
        // and fill ktpType and tipsMap; buildEventParams calls made before this line see empty
        // values.
        readIntentExtras();
        // 如果开启了成功场景的 tips，则隐藏 legacy view
        if (ktpConfig.enableKtpTipsSupportSuccess()) {
            binding.legacyTipsView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tipsIcon.getLayoutParams();
            params.gravity = Gravity.TOP;
            binding.tipsIcon.setLayoutParams(params);
            binding.titleView.setVisibility(View.VISIBLE);
            binding.descView.setTextColor(this.getResources().getColor(R.color.bke_black_opacity_87));
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onResume() {
        // Begin and end markers bracket the super call, the same pattern used in onCreate, onStart
        // and onRestart.
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        AppLogger.getLogger().printf("KtpCameraActivity", "the result of tipsLayout %s", tipsLayout.getVisibility());
        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Handles retake and use-photo clicks and passes any other id to the superclass. Both branches
     * fire tracking before or after changing the UI, and some of that tracking reads the button
     * and tips visibility at the moment of the click.
     */
    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id_2.retake) {
            AppLogger.getStepTracker().step(StringDecryptor.decrypt("253223373C32283D2227", "wwwvwwwvv"));
            AppLogger.getTracker().track(StringDecryptor.decrypt("101E0E152A0113041E130C281F112815171A100716", "uuwvuwvvw"), "", "", StringDecryptor.decrypt("011E1201", "wwwvvwwuv"), buildEventParams());
            // One map is reused for several events, so keys added for an earlier event (such as
            // the auto-capture flag) also ride along on later ones from this click.
            HashMap<String, Object> params = buildEventParams();
            if (idPhotoUrl == null && btnContainer.getVisibility() == View.VISIBLE) {
                params.put(StringDecryptor.decrypt("1C04291A16052A05021614130606", "uwvuuwuvw"), isAutoCaptured);
                AppLogger.getTracker().track(StringDecryptor.decrypt("131C0E16290110041E100E281C122816171A130516", "vwwuvwuvw"), StringDecryptor.decrypt("1412131A0512281A1504", "vwuuwwwuv"), StringDecryptor.decrypt("051303161E1328170119", "wvwwuvwuu"), StringDecryptor.decrypt("16191F151C", "uuvvwvuvv"), params);
            }
            if (isFrontCaptured) {
                params.put(StringDecryptor.decrypt("1C052A1914072A06031615100504", "uvuvwuuuv"), false);
                AppLogger.getTracker().track(StringDecryptor.decrypt("101D0F15280312041E130F291F132A14171A100417", "uvvvwuwvw"), StringDecryptor.decrypt("1916052811161F191012", "vuwwwwvuu"), StringDecryptor.decrypt("071301171E132815011B", "uvuvuvwwu"), StringDecryptor.decrypt("16191C151E", "uuuvuuuvv"), params);
            }
            if (isBackCaptured) {
                AppLogger.getTracker().track(StringDecryptor.decrypt("101D0C142A0312071C130F2A1E112A141418100414", "uvuwuuwuu"), StringDecryptor.decrypt("1916072A1718011C130414001129151D10161D", "vuuuvvuuu"), StringDecryptor.decrypt("041003171E1029140318", "vuwvuuvvw"), StringDecryptor.decrypt("15191C161D", "vuuuvuuwu"), buildEventParams());
            }
            // Read before resetCapture because, with the manual camera, that call reaches
            // onCaptureResult(false), which hides tipsLayout, and the check would then always be
            // false.
            boolean tipsShown = tipsLayout.getVisibility() == View.VISIBLE;
            resetCapture();
            if (tipsShown) {
                params.put(KEY_TIPS_STATE, VALUE_TIPS_SHOWN);
                AppLogger.getTracker().track(StringDecryptor.decrypt("121E0C14290305191816112A1E122916141A120714", "wuuwvvuuw"), EVENT_CAPTURE_STATE, StringDecryptor.decrypt("041001171C1029150318", "vuuvwuvww"), StringDecryptor.decrypt("14191F141D", "wuvwvwvuv"), params);
            } else {
                AppLogger.getTracker().track(StringDecryptor.decrypt("101C0C142903051B1814132A1E122916161A100514", "uwuwvvuww"), EVENT_CAPTURE_RESULT, StringDecryptor.decrypt("041201141D1028170218", "vwuuvuwuv"), StringDecryptor.decrypt("161A1C141E", "uvuwuwvvv"), params);
            }
        } else if (v.getId() == R.id_2.usePhoto) {
            // Front side with a URL already recorded, which happens after an identify call. The
            // case also covers the error paths that relabel this button to fill in manually. A
            // result holding only idPhotoUrl is built and finished at once, with no recognised
            // fields.
            if (!isBackSide && !TextUtils.isEmpty(idPhotoUrl)) {
                if (isFrontCaptured) {
                    AppLogger.getTracker().track(StringDecryptor.decrypt("131D0E142A0312071F100F281E112A14141B130416", "vvwwuuwuv"), StringDecryptor.decrypt("1A14052911171F1B1011", "uwwvwvvwu"), StringDecryptor.decrypt("00041328071D1902192A150219", "uwvwwuvvv"), StringDecryptor.decrypt("14191F161D", "wuvuvwuuu"), buildEventParams());
                }
                if (isBackCaptured) {
                    AppLogger.getTracker().track(StringDecryptor.decrypt("131E0E142A0012051C100C281E1129141618130716", "vuwwuvwwu"), StringDecryptor.decrypt("1814052A1418031E13051602112A151F12161C", "wwwuuvwwu"), StringDecryptor.decrypt("03051228071E18031929140319", "vvwwwvwwv"), StringDecryptor.decrypt("141B1F151D", "wwvvvvvuv"), buildEventParams());
                }
                KtpIdentifyResp result = new KtpIdentifyResp();
                result.idPhotoUrl = idPhotoUrl;
                // Captured before handleIdentifyResult, which ends in resetCapture and so may hide
                // the tips banner.
                boolean tipsShown = tipsLayout.getVisibility() == View.VISIBLE;
                handleIdentifyResult(result);
                if (tipsShown) {
                    HashMap<String, Object> params = buildEventParams();
                    params.put(KEY_TIPS_STATE, VALUE_TIPS_SHOWN);
                    AppLogger.getTracker().track(StringDecryptor.decrypt("101C0C162802071A1A14132A1C1328141718100514", "uwuuwwwvu"), EVENT_CAPTURE_STATE, StringDecryptor.decrypt("00051329051D1903192A140218", "uvvvuuvwv"), StringDecryptor.decrypt("161B1E141E", "uwwwuwuww"), params);
                }
            } else {
                // No upload is started in this branch; it shows loading, disables confirm and
                // tracks, and the loading dialog stays up until an upload or identify callback
                // calls hideLoading.
                showLoading();
                setConfirmEnabled(false);
                if (idPhotoUrl == null && btnContainer.getVisibility() == View.VISIBLE) {
                    HashMap<String, Object> params = buildEventParams();
                    params.put(StringDecryptor.decrypt("1C05291816042806001615130406", "uvvwuvwuu"), isAutoCaptured);
                    AppLogger.getTracker().track(StringDecryptor.decrypt("121E0E142A0012071C110C281E1129141418120716", "wuwwuvwuu"), StringDecryptor.decrypt("141010180712291A1404", "vuvwuwvuw"), StringDecryptor.decrypt("151A1B101F041B2A17021B", "vuuvvvvuu"), StringDecryptor.decrypt("161B1E161C", "uwwuwuwvv"), params);
                }
                AppLogger.getTracker().track(StringDecryptor.decrypt("121C0C152803061A1816132A1F132915171A120514", "wwuvwvvvw"), EVENT_CAPTURE_RESULT, StringDecryptor.decrypt("161A1B131E051A2A15011B", "uuuuwwwuw"), StringDecryptor.decrypt("141B1E141E", "wwwwuuvww"), buildEventParams());
            }
        } else {
            // Any view id other than the two buttons goes to the base class handler.
            super.onSeabankClick(v);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Dismisses only a dialog that exists and is on screen, so calling this before showLoading
        // or twice in a row is harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Created on first use and reused; the isShowing check keeps a second call from re-showing
        // a visible dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideTips() {
        tipsLayout.setVisibility(View.GONE);
    }


    /**
     * Shows an error-styled tip with no title; the false flag selects the error icon and
     * background when the success-tip style is enabled.
     */
    public final void showTipsMessage(String tips) {
        showTips(false, null, tips);
    }

    /**
     * 显示错误提示
     *
     * @param errorMsg 错误描述
     */
    public void showErrorMsg(String errorMsg) {
        showTipsMessage(errorMsg);
    }

    /**
     * Sends the URL returned by the front upload to the identify endpoint, picking the URL through
     * isPrScene and tagging the request as auto or manual from the active fragment. On success the
     * result goes to handleIdentifyResult. On error, unless ktpConfig consumes it, the response
     * code picks among three paths: unclear photo, security rejection, or a generic server error.
     */
    @SuppressLint("CheckResult")
    public final void requestIdentify(String imagePath) {
        String url = ApiHostProvider.resolve(ktpConfig.getIdentifyUrl(isPrScene));
        String captureMethod = isAutoCaptureFragment() ? EkycCaptureMethod.AUTO.getValue() : EkycCaptureMethod.MANUAL.getValue();
        UploadApiService.identifyKtp(imagePath, AppLogger.getDevice().getDeviceId(), ktpType, countryCode, url,
                ktpConfig.getAppId(),
                captureMethod).subscribe(new BaseRespV2Observer<KtpIdentifyResp>() {

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                hideLoading();
                if (ktpConfig.handleIdentifyError(KtpCameraActivity.this, imagePath, code, msg)) {
                    return;
                }
                // The URL is kept even on failure, so a later confirm on the front side can finish
                // with a result that holds only the photo URL.
                idPhotoUrl = imagePath;
                AppLogger.getStepTracker().step(StringDecryptor.decrypt("3C32323B233F302C2A3E22272A31373F39", "uvwuwvvuu"));
                AppLogger.getTracker().track(StringDecryptor.decrypt("131D0F15290010041F100F291F122916171B130417", "vvvvvvuvv"), StringDecryptor.decrypt("1916042913161C1A1212", "vuvvuwuvw"), StringDecryptor.decrypt("141919111C041B28140318", "wvwwuvvwv"), StringDecryptor.decrypt("1E1B06051005041E1A19", "wvvwuvwwu"), buildEventParams());
                isAutoCaptured = false;
                isFrontCaptured = true;
                // Unclear-photo codes: auto capture offers a dialog to retry automatically or
                // switch to manual, while manual capture counts failures against a limit.
                if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR).equals(code)
                        || String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR_2).equals(code)) {
                    if (isAutoCaptureFragment()) {
                        showCaptureDialog(getString(R.string.bke_title_auto_capture_fail_icqc), getString(R.string.bke_subtitle_auto_capture_fail_icqc), true);
                    } else {
                        final IUserManager manager = ServiceManager.getInstance().getService(IUserManager.class);
                        // The counter lives in IUserManager and this screen only increments it.
                        // With getOcrCount() returning 2, the first and second unclear photos
                        // (counts 1 and 2) show only retake. The third (3 > 2) relabels confirm to
                        // fill in manually and shows both buttons.
                        final int newOcrCount = manager.getOcrCount() + 1;
                        AppLogger.getLogger().printf("KtpCameraActivity", "ocr not clear count %s", newOcrCount);
                        manager.setOcrCount(newOcrCount);
                        if (newOcrCount <= getOcrCount()) {
                            showRetakeOnly();
                            if (ktpConfig.enableKtpTipsSupportSuccess()) {
                                showTips(false, getString(R.string.bke_label_ekyc_photo_bad_quality_error_msg), getString(R.string.bke_desc_ekyc_photo_bad_quality_error_msg));
                            } else {
                                showTipsMessage(getString(R.string.bke_ekyc_photo_bad_quality_error_msg));
                            }
                        } else {
                            usePhotoButton.setText(R.string.bke_ekyc_btn_fill_in_manually);
                            layoutDualButtons();
                            if (ktpConfig.enableKtpTipsSupportSuccess()) {
                                showTips(false, getString(R.string.bke_label_ekyc_identity_photo_error_msg), getString(R.string.bke_desc_ekyc_identity_photo_error_msg));
                            } else {
                                showTipsMessage(getString(R.string.bke_ekyc_identity_photo_error_msg));
                            }
                        }
                    }
                } else if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code)) {
                    AppLogger.getStepTracker().step(StringDecryptor.decrypt("3E313239233C312C283C212728363B233C3125342233", "wuwwwuwuw"));
                    String errorMessage = msg;
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.bke_AF_U0011_ERROR_MESSAGE);
                    }
                    showTipsMessage(errorMessage);
                    // Marks the back flag so retake, confirm and back clicks fire the matching
                    // tracking event.
                    isBackCaptured = true;
                    if (isAutoCaptureFragment()) {
                        ToastUtils.show(new ToastMessage(errorMessage));
                        finish();
                    } else {
                        final IUserManager manager = ServiceManager.getInstance().getService(IUserManager.class);
                        AppLogger.getLogger().d("KtpCameraActivity", StringDecryptor.decrypt("19180155191407551418021801561E0655", "wwvuvwuuw") + manager.getOcrCount());
                        if (manager.getOcrCount() <= getOcrCount()) {
                            if (btnContainer != null) {
                                btnContainer.setVisibility(View.GONE);
                            }
                        } else {
                            usePhotoButton.setText(R.string.bke_ekyc_btn_fill_in_manually);
                            layoutUsePhotoOnly();
                        }
                    }
                } else {
                    String errorMsg = msg;
                    if (TextUtils.isEmpty(msg)) {
                        errorMsg = getString(R.string.bke_toast_http_server_error_msg);
                    }
                    ToastUtils.show(new ToastMessage(errorMsg, StringDecryptor.decrypt("11161F1A020712", "wwvvwuwuw")));
                    if (isAutoCaptureFragment()) {
                        finish();
                    } else {
                        layoutDualButtons();
                    }
                }
            }

            // Only the loading dialog is closed here; any further handling is left to
            // BaseRespV2Observer.
            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                hideLoading();
            }

            // isAutoCaptured is set to true here whichever fragment is active; in this class it
            // only feeds tracking params.
            @Override
            public void onSuccess(KtpIdentifyResp resp) {
                hideLoading();
                AppLogger.getLogger().printf("KtpCameraActivity", "ktp identify result is %s", GsonUtils.toJson(resp));
                AppLogger.getStepTracker().step(StringDecryptor.decrypt("3F323039223E312E293D22252825223434332525", "vvuwvwwwv"));
                isAutoCaptured = true;
                isFrontCaptured = false;
                idPhotoUrl = imagePath;
                handleIdentifyResult(resp);
            }
        });
    }


    /**
     * Shows the overlay with only the confirm button, constrained on all four sides to
     * btnContainerLayout so it sits centred in the container.
     */
    public final void layoutUsePhotoOnly() {
        containerView.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();
        params.leftToLeft = R.id_2.btnContainerLayout;
        params.rightToRight = R.id_2.btnContainerLayout;
        params.topToTop = R.id_2.btnContainerLayout;
        params.bottomToBottom = R.id_2.btnContainerLayout;
        usePhotoButton.setLayoutParams(params);
    }

    /**
     * Mirror of layoutUsePhotoOnly: only retake is shown, centred in the container on all four
     * sides.
     */
    public final void showRetakeOnly() {
        containerView.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.GONE);
        retakeButton.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();
        params.leftToLeft = R.id_2.btnContainerLayout;
        params.rightToRight = R.id_2.btnContainerLayout;
        params.topToTop = R.id_2.btnContainerLayout;
        params.bottomToBottom = R.id_2.btnContainerLayout;
        retakeButton.setLayoutParams(params);
    }

    /**
     * Places retake at the container's left and confirm at its right. Each button's opposite side
     * is set to -1 (ConstraintLayout's unset value); without that, the both-sides constraints left
     * by the single-button layouts would keep them centred on top of each other.
     */
    public final void layoutDualButtons() {
        containerView.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();
        params.leftToLeft = R.id_2.btnContainerLayout;
        params.topToTop = R.id_2.btnContainerLayout;
        params.bottomToBottom = R.id_2.btnContainerLayout;
        params.rightToRight = -1;
        retakeButton.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();
        params.leftToLeft = -1;
        params.rightToRight = R.id_2.btnContainerLayout;
        params.topToTop = R.id_2.btnContainerLayout;
        params.bottomToBottom = R.id_2.btnContainerLayout;
        usePhotoButton.setLayoutParams(params);
    }


    /**
     * Builds a vertical list with one inflated row per piece of desContent cut at the
     * StringDecryptor separator; String.split drops trailing empty pieces. Rows are inflated with
     * no parent, so LinearLayout gives each the vertical default of MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    public View buildDescView(final Context context, final String desContent) {

        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        String[] items = desContent.split(StringDecryptor.decrypt("2B18", "wvwuuuvuv"));

        for (String item : items) {
            View view = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null);

            ((TextView) view.findViewById(R.id_2.item_view_des)).setText(item);
            ((TextView) view.findViewById(R.id_2.item_view_des)).setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));

            container.addView(view);
        }

        return container;
    }

    /**
     * 显示相机预览
     */
    public final void showCamera2Fragment() {
        // Hides any tip first so an error left from the previous attempt does not stay over the
        // fresh preview.
        hideTips();
        String fragmentTag = Camera2Fragment.class.getSimpleName();
        // Fragments are cached under their simple class name behind weak references; a missing or
        // collected entry is replaced by a new instance, which is cached in its turn.
        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(fragmentTag);
        if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
            currentFragment = new Camera2Fragment();
            fragmentCache.put(Camera2Fragment.class.getSimpleName(), new WeakReference<Fragment>(currentFragment));
        } else {
            currentFragment = fragmentWeakReference.get();
        }
        ((Camera2Fragment) currentFragment).setAutoCaptureEnabled(permissionGranted);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id_2.content, currentFragment);
        transaction.commit();
        // Coming back to the manual camera from the back side restarts the whole flow at the
        // front: the parked front result, both URLs and ocrUuid are dropped, for example after
        // picking manual capture in the dialog during a back-side attempt.
        if (isBackSide) {
            isBackSide = false;
            identifyResult = null;
            idPhotoUrl = null;
            backPhotoUrl = null;
            ocrUuid = null;
            AppLogger.getLogger().d("KtpCameraActivity", "clear current data~~");
        }
    }

    /**
     * Reads type, subtype, country code and session id from the extras. It then stores, under a
     * StringDecryptor key, a JSON rect-view config with hint text, hint box and preview size, plus
     * a front-of-card title only when a back photo will also be needed. A missing bundle only logs
     * an error and leaves every field at its default.
     */
    public final void putCaptureExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ktpType = bundle.getString(KEY_TYPE);
            ktpSubType = bundle.getString(StringDecryptor.decrypt("1C1125031536170113121A040F", "uuvvwuvuv"));
            countryCode = bundle.getString(KEY_EXTRA_INFO);
            sessionId = bundle.getString(StringDecryptor.decrypt("1607071B1E1416011F18193E13", "wwwwwwwuv"));
            AppLogger.getLogger().d("KtpCameraActivity", StringDecryptor.decrypt("1E12210E05134D57", "wvuwuvwww") + ktpType);
            AppLogger.getLogger().d("KtpCameraActivity", StringDecryptor.decrypt("1C13260017361702121218070C4F55", "uwuuuuvvw") + ktpSubType);
            ExpandedRectView.Config config = new ExpandedRectView.Config();
            config.titleText = needsBackPhoto() ? getString(R.string.bke_title_front_of_card) : "";
            config.hintText = getHintText();
            config.hintBox = getHintBox();
            int[] previewSize = getPreviewSize();
            // getPreviewSize returns null for unknown or unparsable types; the length check also
            // guards against any array that is not a width and height pair.
            if (previewSize != null && previewSize.length == 2) {
                config.previewWidth = previewSize[0];
                config.previewHeight = previewSize[1];
            }
            // The same timeout and mode values that readIntentExtras writes when auto capture is
            // enabled.
            if (ktpConfig.enableAutoCapture()) {
                config.autoCaptureTimeout = 18;
                config.autoCaptureMode = 2;
            }
            bundle.putString(StringDecryptor.decrypt("100E03041428051014012913170116", "uvwvuwwuw"), GsonUtils.toJson(config));
            Intent intent = getIntent();
            // Intent.getExtras returns a copy, so the edited bundle has to be put back into the
            // intent, and the intent set again, before anyone else can read the new key.
            intent.putExtras(bundle);
            setIntent(intent);
        } else {
            AppLogger.getLogger().e("KtpCameraActivity", "---oh~ no bundle for ktp camera activity---");
        }
    }

    /**
     * Returns the guide box drawn over the preview for the current card type and side. The type is
     * parsed first, so the config override applies only to a numeric type: for ktpType "abc" the
     * parse throws and null is returned even if ktpConfig has a box. Types with no case here, such
     * as 5, also give null.
     */
    public final ExpandedRectView.HintBox getHintBox() {
        try {
            int type = Integer.parseInt(ktpType);
            if (ktpConfig.getHintBox() != null) {
                return ktpConfig.getHintBox();
            }
            switch (type) {
                case TYPE_DRIVER:
                    // The driver card has separate front and back boxes and icons; the front is
                    // the default whenever isBackSide is false.
                    if (!isBackSide) {
                        return new ExpandedRectView.HintBox(80, 104, 17, 43, R.mipmap.bke_ic_driver);
                    }
                    return new ExpandedRectView.HintBox(198, 84, 73, 90, R.mipmap.bke_ic_back_driver);
                case TYPE_DRIVER_ALT:
                    return new ExpandedRectView.HintBox(75, 98, 23, 36, R.mipmap.bke_ic_driver);
                case TYPE_PHILSYS:
                    // TYPE_PHILSYS has two variants chosen by ktpSubType; the back of the matching
                    // subtype gets an all-zero box that keeps the printed icon.
                    if (StringDecryptor.decrypt("424644", "vvuvwuuvv").equals(ktpSubType)) {
                        if (!isBackSide) {
                            return new ExpandedRectView.HintBox(214, 133, 46, 11, R.mipmap.bke_ic_printed_phil);
                        } else {
                            return new ExpandedRectView.HintBox(0, 0, 0, 0, R.mipmap.bke_ic_printed_phil);
                        }
                    } else {
                        if (!isBackSide) {
                            return new ExpandedRectView.HintBox(60, 69, 17, 71, R.mipmap.bke_ic_phil);
                        } else {
                            return new ExpandedRectView.HintBox(136, 136, 139, 10, R.mipmap.bke_ic_back_phil);
                        }
                    }
                case TYPE_POSTAL:
                    return new ExpandedRectView.HintBox(71, 95, 11, 46, R.mipmap.bke_ic_postal);
                case TYPE_PRC:
                    return new ExpandedRectView.HintBox(71, 71, 197, 59, R.mipmap.bke_ic_prcid);
                case TYPE_SSS:
                    return new ExpandedRectView.HintBox(64, 83, 15, 45, R.mipmap.bke_ic_sssid);
                case TYPE_UMID:
                    return new ExpandedRectView.HintBox(84, 111, 6, 52, R.mipmap.bke_ic_umid);
                default:
                    AppLogger.getLogger().d("KtpCameraActivity", "unsupported type");
                    break;
            }
        } catch (NumberFormatException e) {
            AppLogger.getLogger().w("KtpCameraActivity", StringDecryptor.decrypt("3B0018151305311A07181401320E141205011C1A1B4D56", "uuuwvwwuu") + e);
        }
        return null;
    }

    /**
     * Gives the preview frame as a {width, height} pair per card type, for example {295, 200} for
     * TYPE_DRIVER_ALT. Unparsable or unknown types return null, which putCaptureExtras treats as
     * no preview size.
     */
    public final int[] getPreviewSize() {
        int type;
        try {
            type = Integer.parseInt(ktpType);
        } catch (NumberFormatException e) {
            AppLogger.getLogger().w("KtpCameraActivity", StringDecryptor.decrypt("3B0218141207331807181601330F161007011C181B4C57", "uwuvwuuwu") + e);
            return null;
        }
        switch (type) {
            case TYPE_UMID:
                return new int[]{285, 179};
            case TYPE_DRIVER:
                return new int[]{285, 184};
            case TYPE_DRIVER_ALT:
                return new int[]{295, 200};
            case TYPE_PHILSYS:
                return new int[]{285, 181};
            case TYPE_POSTAL:
                return new int[]{285, 180};
            case TYPE_PRC:
                return new int[]{285, 179};
            case TYPE_SSS:
                return new int[]{285, 181};
            default:
                AppLogger.getLogger().d("KtpCameraActivity", "unsupported type for size");
                return null;
        }
    }

    /**
     * Parses launch extras into fields and adds capture flags to the intent. Everything after the
     * needShowTips check, including putCaptureExtras, tipsMap and the page-init event, runs only
     * when tips are enabled.
     */
    public final void readIntentExtras() {
        // An extra of "2" sets isPrScene, while "1" or a missing extra (getStringExtra gives null)
        // leaves it false.
        isPrScene = Integer.toString(MODE_PREVIEW).equals(getIntent().getStringExtra(StringDecryptor.decrypt("1A140720243A2414101B12", "uwuuvvwwu")));
        nextPageUrl = getIntent().getStringExtra(StringDecryptor.decrypt("19130D022514121022051A", "wvuvuuuuw"));
        extraParams = getIntent().getStringExtra(StringDecryptor.decrypt("19120F0325141012300F030516251405161804", "wwwwuuwwu"));
        AppLogger.getLogger().printf("KtpCameraActivity", "isPrScene: %s, nextPageUrl: %s, extraParams: %s", isPrScene, nextPageUrl, extraParams);
        // Stores the round-rect flag from ktpConfig into the intent under a StringDecryptor key.
        getIntent().putExtra(StringDecryptor.decrypt("130E0104172A00041329041A0318112A05131502", "vvuvvuuwv"), ktpConfig.needShowRoundRect());
        if (ktpConfig.enableAutoCapture()) {
            ExpandedRectView.Config config = new ExpandedRectView.Config();
            config.autoCaptureTimeout = 18;
            config.autoCaptureMode = 2;
            getIntent().putExtra(StringDecryptor.decrypt("100F0304162A071215012813170314", "uwwvwuuwv"), GsonUtils.toJson(config));
        }
        // When tips are disabled, ktpType, ktpSubType, countryCode and sessionId keep their empty
        // defaults, so buildEventParams always falls back to its default label.
        if (!ktpConfig.needShowTips()) {
            return;
        }
        putCaptureExtras();
        tipsMap.put(StringDecryptor.decrypt("46", "wuwwvvwuu"), StringDecryptor.decrypt("233A3E31", "vwwuuwvww"));
        tipsMap.put(StringDecryptor.decrypt("44", "vvwuwwuww"), StringDecryptor.decrypt("33253C233325293A3F34323B2633", "wwuuvwvvv"));
        tipsMap.put(StringDecryptor.decrypt("44", "wuwuuuvvv"), StringDecryptor.decrypt("2534252626392421", "uuvuvvvuu"));
        tipsMap.put(StringDecryptor.decrypt("43", "wuvvwwvuu"), StringDecryptor.decrypt("263F3C3A242F25293C32", "vwuvwvvvu"));
        tipsMap.put(StringDecryptor.decrypt("43", "uvwuwuuvv"), StringDecryptor.decrypt("263924233439283C33", "vvwwuuwuw"));
        tipsMap.put(StringDecryptor.decrypt("40", "wuuvuwwww"), StringDecryptor.decrypt("2527352A3C31", "uuvuuuvww"));
        tipsMap.put(StringDecryptor.decrypt("4D", "uuuvvvwvv"), StringDecryptor.decrypt("2624242A3E32", "uwwuwvvvw"));
        AppLogger.getTracker().track(StringDecryptor.decrypt("101C0E1429000619181413281E122A15141A100516", "uwwwvuvuw"), EVENT_PAGE_INIT, "", StringDecryptor.decrypt("001E1001", "vwuvvvuwv"), buildEventParams());
    }

    /**
     * A non-empty config hint wins. Otherwise type "3" gets the passport hint and every other
     * type, including an empty one, gets the card hint.
     */
    public final String getHintText() {
        String hintText = ktpConfig.getHintText();
        if (!TextUtils.isEmpty(hintText)) {
            return hintText;
        }
        return Integer.toString(TYPE_DRIVER_ALT).equals(ktpType) ? getString(R.string.bke_desc_put_passport_in_frame) : getString(R.string.bke_desc_put_card_in_frame);
    }

    /**
     * Only types "4" and "2" ever need a back photo, and only when ktpConfig asks for the back
     * upload.
     */
    public final boolean needsBackPhoto() {
        return ktpConfig.needUploadBack() && (Integer.toString(TYPE_PHILSYS).equals(ktpType) || Integer.toString(TYPE_DRIVER).equals(ktpType));
    }

    /**
     * False when ktpConfig is missing or does not list ktpType; resetCapture uses it to decide
     * whether auto capture may restart.
     */
    public final boolean isTypeSupported() {
        return ktpConfig != null && ktpConfig.supportsType(ktpType);
    }

    /**
     * 重新开启预览
     */
    @Override
    public void resetCapture() {
        // For the manual camera, restarts the preview and then reports a failed capture, which
        // clears the current side's URL and hides the overlay. For auto capture, restarts only
        // when the type is supported; any other fragment is left alone.
        if (currentFragment instanceof Camera2Fragment) {
            ((Camera2Fragment) currentFragment).restartPreview();
            onCaptureResult(false);
        } else {
            if (currentFragment instanceof AutoCaptureFragment && isTypeSupported()) {
                ((AutoCaptureFragment) currentFragment).restartCapture(true);
            }
        }
    }

    public interface ParamKeys {
        String KEY_PARAM_TYPE = StringDecryptor.decrypt("1502010318192903161C1218161902171B1B0E", "wwuwwwvww");
        String KEY_PARAM_SIDE = StringDecryptor.decrypt("170001021A192903171E10140301181B16021C16141A190E", "uuuvuwvwv");
    }

    /**
     * Uploads the back photo with device id, type and session. A response with a non-empty back
     * URL stores it and re-enters handleIdentifyResult with the parked front result; since
     * isBackSide is already true, that merges and finishes the screen. An empty URL only hides
     * loading and the user stays on the screen.
     */
    public final void uploadBackPhoto(final File file) {
        AppLogger.getLogger().d("KtpCameraActivity", "---uploadBackPhoto---");
        String uploadUrl = ApiHostProvider.resolve(ktpConfig.getBackUploadApi());
        UploadApiService.uploadBackPhoto(file, AppLogger.getDevice().getDeviceId(), ktpType, sessionId, uploadUrl)
                .subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>() {

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        hideLoading();
                        // Server errors open a dialog that offers a retake (resetCapture) or
                        // leaving the screen to pick another ID.
                        showErrorDialog(R.string.bke_title_photo_upload_failed, msg);
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        super.onSpecialError(code, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(KtpUploadPhotoResp resp) {
                        super.onSuccess(resp);
                        hideLoading();
                        AppLogger.getLogger().printf("KtpCameraActivity", "upload back photo result is %s", GsonUtils.toJson(resp));
                        if (resp != null && !TextUtils.isEmpty(resp.idBackPhotoUrl)) {
                            backPhotoUrl = resp.idBackPhotoUrl;
                            handleIdentifyResult(identifyResult);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport failure resets the confirm label and shows a generic
                        // server-error toast.
                        hideLoading();
                        usePhotoButton.setText(R.string.bke_bt_confirm);
                        ToastUtils.show(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), StringDecryptor.decrypt("11141C1A030410", "wuuvvvuwv")));
                    }
                });

    }

    /**
     * 上传认证
     */
    public void uploadIdentification(final File file) {
        AppLogger.getLogger().i("KtpCameraActivity", "uploadIdentification");
        String uploadUrl = ApiHostProvider.resolve(ktpConfig.getIdentifyUploadApi());
        String fileType = UPLOAD_TYPE_FRONT;
        if (Integer.toString(2).equals(ktpType)) {
            fileType = UPLOAD_TYPE_BACK;
        }

        UploadApiService.uploadIdentification(file, uploadUrl, sessionId, fileType)
                .subscribe(new BaseRespV2Observer<KtpUploadIndentificationResp>() {

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        AppLogger.getLogger().d("KtpCameraActivity", StringDecryptor.decrypt("0207191916123F131219031C101E1517031E1819551919330405180557071304031A0357141811134D56", "wwuvwvvww") + code + StringDecryptor.decrypt("571804114F57", "wuwvuwwvu") + msg);
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("22273A3A3733293C323239223C303E3534223E38382A303E3A302931363F39", "wwvuvwvuv"));
                        hideLoading();
                        usePhotoButton.setText(R.string.bke_bt_confirm);
                        String errorMsg = msg;
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = getString(R.string.bke_toast_http_server_error_msg);
                        }
                        ToastUtils.show(new ToastMessage(errorMsg, StringDecryptor.decrypt("11161F1A000713", "wwvvuuvwu")));
                    }

                    @Override
                    public void onSuccess(KtpUploadIndentificationResp resp) {
                        super.onSuccess(resp);
                        AppLogger.getLogger().printf("KtpCameraActivity", "uploadIdentification result is %s", GsonUtils.toJson(resp));
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("22263A393633293E333238223F313E3536233E393829313E3A322824233535322425", "wvvvwwvww"));
                        // Passing null either switches to back capture with nothing parked, when a
                        // back photo is needed on the front side, or finishes with a null result.
                        handleIdentifyResult(null);
                        hideLoading();
                    }
                });
    }

    public final boolean isAutoCaptureFragment() {
        return currentFragment instanceof AutoCaptureFragment;
    }

    /**
     * A non-empty preview hint from ktpConfig wins; otherwise the default check-text-in-frame
     * string is used.
     */
    @Override
    public String getTipsText() {
        String hint = ktpConfig.getPreviewHintText();
        return TextUtils.isEmpty(hint) ? getString(R.string.bke_desc_check_text_in_frame) : hint;
    }

    /**
     * ktpConfig may take over first. Otherwise tracking fires only while the manual camera is
     * previewing, and every path that reaches the end sets RESULT_CANCELED, finishes and returns
     * true. Unlike onBackPressed, which retakes in the same state, this path always leaves the
     * screen.
     */
    @Override
    public boolean handleBackPress() {
        if (ktpConfig.handleBack(this)) {
            return super.handleBackPress();
        }
        if (currentFragment instanceof Camera2Fragment && ((Camera2Fragment) currentFragment).isPreviewing()) {
            HashMap<String, Object> params = buildEventParams();
            if (tipsLayout.getVisibility() == View.VISIBLE) {
                params.put(KEY_TIPS_STATE, VALUE_TIPS_SHOWN);
                AppLogger.getTracker().track(StringDecryptor.decrypt("101D0E162A00071A191412281C112A14171B100416", "uvwuuuwvv"), EVENT_CAPTURE_STATE, StringDecryptor.decrypt("1417151C2814031B", "vvvwwvwuv"), StringDecryptor.decrypt("141A1E161E", "wvwuuuuvv"), params);
            } else {
                AppLogger.getTracker().track(StringDecryptor.decrypt("101E0E152803051B191411281F132916161B100716", "uuwvwvuwv"), EVENT_CAPTURE_RESULT, StringDecryptor.decrypt("1416161D29170219", "vwuvvuvwv"), StringDecryptor.decrypt("15191E161E", "vuwuuwuvw"), params);
            }
        }
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * 处理 ktp 识别结果，需要拍摄背面时切换到背面拍摄，否则返回结果并关闭页面
     */
    public void handleIdentifyResult(KtpIdentifyResp result) {
        // First result on the front side when a back photo is required: the result is parked, and
        // the same fragment is given a back-of-card config and restarted, so the screen stays open
        // for a second capture.
        if (!isBackSide && needsBackPhoto()) {
            isBackSide = true;
            identifyResult = result;

            Bundle args = new Bundle();
            ExpandedRectView.Config config = new ExpandedRectView.Config();
            config.hintText = getHintText();
            config.titleText = getString(R.string.bke_title_back_of_card);
            config.hintBox = getHintBox();
            args.putString(StringDecryptor.decrypt("120E02071728071314032912140216", "wvvuvwuvw"), GsonUtils.toJson(config));
            args.putBoolean(StringDecryptor.decrypt("120F010516281417151C281405051801", "wwuwwwvvv"), shouldShowRoundRect());

            if (currentFragment instanceof Camera2Fragment) {
                ((Camera2Fragment) currentFragment).setArgs(args);
                resetCapture();
            } else if (currentFragment instanceof AutoCaptureFragment) {
                ((AutoCaptureFragment) currentFragment).applyArgs(args);
                restartAutoCapture();
            }
            // Returns without finishing; the back-side upload later calls this method again with
            // isBackSide true.
            return;
        }
        if (isBackSide) {
            // Fills empty fields of the parked front result from the back result; if the back
            // result is null, the front one is used as is.
            result = mergeIdentifyResult(identifyResult, result);
        }
        // A null result, as from uploadIdentification, is passed on as null without these stamps.
        if (result != null) {
            result.ocrCaptureMethod = isAutoCaptureFragment() ? EkycCaptureMethod.AUTO.getValue() : EkycCaptureMethod.MANUAL.getValue();
            result.idBackPhotoUrl = backPhotoUrl;
            // The same ocrUuid goes into both id fields of the result.
            result.ocrUUID = result.icacUuid = ocrUuid;
            result.isAutoCapture = isAutoCaptureFragment();
        }
        // The config delivers the result first; resetCapture then clears capture state before the
        // screen closes.
        ktpConfig.finishWithResult(this, result, nextPageUrl, extraParams);
        resetCapture();
        finish();
    }

    /**
     * 用第二个结果补全第一个结果中为空的字段
     */
    public final KtpIdentifyResp mergeIdentifyResult(KtpIdentifyResp secondResult, KtpIdentifyResp identifyResult) {
        // A null second argument returns the first argument unchanged, which may itself be null.
        if (identifyResult == null) {
            return secondResult;
        }
        // Only gender, dateOfBirth, placeOfBirth, address and marriageStatus are filled, and only
        // where the first result's value is empty. Every other field keeps the first result's
        // value.
        if (!TextUtils.isEmpty(identifyResult.gender) && TextUtils.isEmpty(secondResult.gender)) {
            secondResult.gender = identifyResult.gender;
        }
        if (!TextUtils.isEmpty(identifyResult.dateOfBirth) && TextUtils.isEmpty(secondResult.dateOfBirth)) {
            secondResult.dateOfBirth = identifyResult.dateOfBirth;
        }
        if (!TextUtils.isEmpty(identifyResult.placeOfBirth) && TextUtils.isEmpty(secondResult.placeOfBirth)) {
            secondResult.placeOfBirth = identifyResult.placeOfBirth;
        }
        // Address is an object, so emptiness is judged by its toString(). If the first result's
        // address is null or renders empty and the second's renders non-empty, the second's
        // address is copied over.
        if (identifyResult.address != null && !TextUtils.isEmpty(identifyResult.address.toString())) {
            if (secondResult.address == null || TextUtils.isEmpty(secondResult.address.toString())) {
                secondResult.address = identifyResult.address;
            }
        }
        if (!TextUtils.isEmpty(identifyResult.marriageStatus) && TextUtils.isEmpty(secondResult.marriageStatus)) {
            secondResult.marriageStatus = identifyResult.marriageStatus;
        }
        return secondResult;
    }

    /**
     * Replaces any open dialog with a retake or choose-another-ID prompt: positive closes it and
     * calls resetCapture, negative closes it and finishes the screen.
     */
    public final void showErrorDialog(int titleId, String errorMsg) {
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this)
                .setTitleId(titleId)
                .setMsg(errorMsg)
                .setPositiveId(R.string.bke_bt_retake)
                .setNegativeId(R.string.bke_bt_choose_another_id)
                .build();
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        // Messages with a line break are also shown as the itemised list from buildDescView.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("\n")) {
            confirmDialog.setView(buildDescView(this, errorMsg));
        }
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                cancelDialog();
                finish();
            }

            @Override
            public void positiveButtonClick() {
                cancelDialog();
                resetCapture();
            }
        });
        showConfirmDialog();
    }

    @Override
    public boolean shouldShowRoundRect() {
        return ktpConfig.isRoundRectEnabled();
    }

    @Override
    public boolean needShowTips() {
        return ktpConfig.needShowTips();
    }

    /**
     * 是否为正面
     */
    public boolean isFrontSide() {
        return !isBackSide;
    }

    /**
     * Number of unclear-photo failures tolerated before requestIdentify offers manual fill-in
     * instead of retake-only.
     */
    public final int getOcrCount() {
        return ktpConfig.getOcrCount();
    }

    /**
     * 设置 ocruuid
     */
    public void setOcrUuid(String ocrUuid) {
        // Empty or null input is ignored, so a blank value never overwrites a stored id.
        if (!TextUtils.isEmpty(ocrUuid)) {
            this.ocrUuid = ocrUuid;
        }
    }

    /**
     * 设置背面照片的 url
     */
    public void setBackUrl(String backUrl) {
        this.backPhotoUrl = backUrl;
    }

    /**
     * 设置正面照片的地址
     */
    public void setIdPhotoPath(String url) {
        this.idPhotoUrl = url;
    }

    /**
     * 获取 ktp 类型
     */
    public String getKtpType() {
        return ktpType;
    }

    /**
     * 获取 ktp Subtype
     */
    public String getKtpSubType() {
        return ktpSubType;
    }

    /**
     * 展示标题弹框
     */
    public void showTitleDialog(String title, String des) {
        // Uses the non-error variant, so the tracking title comes from ktpConfig's default title
        // or its fallback.
        showCaptureDialog(title, des, false);
    }

    /**
     * 获取正面照片的地址
     */
    public String getPhotoPath() {
        return idPhotoUrl;
    }

    /**
     * 重新自动拍摄
     */
    public void restartAutoCapture() {
        // Acts only when the current fragment is AutoCaptureFragment; otherwise it just logs a
        // warning.
        if (currentFragment instanceof AutoCaptureFragment) {
            ((AutoCaptureFragment) currentFragment).restartCapture(true);
        } else {
            AppLogger.getLogger().w("KtpCameraActivity", "restartAutoCapture~ fragment is not AutoCaptureFragment");
        }
    }

    /**
     * 开启自动拍摄页面
     */
    @Override
    public void openAutoCapture(boolean showPermissionDialog) {
        // The superclass handles the case where a permission dialog is requested or auto capture
        // is disabled. Otherwise the cached or new AutoCaptureFragment replaces the content, one
        // back icon is swapped for the other, and an open event is tracked.
        if (showPermissionDialog || !ktpConfig.enableAutoCapture()) {
            super.openAutoCapture(showPermissionDialog);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String fragmentTag = AutoCaptureFragment.class.getSimpleName();
        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(fragmentTag);
        if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
            currentFragment = new AutoCaptureFragment();
            fragmentCache.put(AutoCaptureFragment.class.getSimpleName(), new WeakReference<Fragment>(currentFragment));
        } else {
            currentFragment = fragmentWeakReference.get();
        }
        findViewById(R.id_2.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id_2.iv_back_1).setVisibility(View.GONE);
        transaction.replace(R.id_2.content, currentFragment);
        transaction.commit();
        AppLogger.getTracker().track(StringDecryptor.decrypt("1702031A2914160601030512", "vwwuvwwvu"), "", "", StringDecryptor.decrypt("1F1B07071306041E1A18", "vvwuvuwwu"), buildEventParams());
    }

    /**
     * 删除缓存文件
     */
    public void deleteCacheFiles(final File file) {
        // File removal runs on ThreadPool, off the calling thread.
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                // 删除拍摄产生的文件
                if (FileUtils.exists(file) && FileUtils.deleteFile(file)) {
                    AppLogger.getLogger().d("KtpCameraActivity", "[deleteCameraCacheFiles] delete file success");
                } else {
                    AppLogger.getLogger().d("KtpCameraActivity", "[deleteCameraCacheFiles] file doesn't exist or delete failed");
                }

                // Each call also removes the whole camera subdirectory under the app's external
                // Pictures directory, so deleteFiles with several files repeats this step once per
                // file.
                File cameraDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + StringDecryptor.decrypt("5816161B12041658", "wuwvwvwww"));
                if (FileUtils.exists(cameraDir) && FileUtils.deleteDirectory(cameraDir)) {
                    AppLogger.getLogger().d("KtpCameraActivity", "[deleteCameraCacheFiles] delete camera file success");
                } else {
                    AppLogger.getLogger().d("KtpCameraActivity", "[deleteCameraCacheFiles] camera file doesn't exist or delete failed");
                }
            }
        });
    }

    /**
     * 删除缓存文件
     */
    public void deleteFiles(File... files) {
        // A null array is ignored; each element, null or not, goes to its own deleteCacheFiles
        // task.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteCacheFiles(file);
        }
    }

    /**
     * Returns a new map on every call, so callers can add keys without affecting other events. The
     * last key holds the tipsMap label for ktpType or a fixed fallback, for example the fallback
     * whenever tips are disabled and the map is empty.
     */
    public HashMap<String, Object> buildEventParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("021E13", "wwwwwwvuw"), AppLogger.getUser().getUserId());
        params.put(KEY_PHOTO_SEQ, photoSeq);
        params.put(StringDecryptor.decrypt("170506191F1516031F191B291C12", "vuvuvvwwv"), sessionId);
        params.put(StringDecryptor.decrypt("00001C12", "uuuvwvvvu"), ocrUuid);
        if (tipsMap.containsKey(ktpType)) {
            params.put(StringDecryptor.decrypt("1F1329020F0612", "vwvvvvwwu"), tipsMap.get(ktpType));
        } else {
            params.put(StringDecryptor.decrypt("1E1128020C0512", "wuwvuuwuw"), StringDecryptor.decrypt("03181D181A001B", "vvvvuwuvu"));
        }
        return params;
    }

    @Override
    public void onCaptureResult(boolean captureSuccess) {
        super.onCaptureResult(false);
        // With no card type, the front URL is cleared whatever the outcome.
        if (TextUtils.isEmpty(ktpType)) {
            idPhotoUrl = null;
        }
        // A failed capture clears only the current side's URL: retaking the back keeps idPhotoUrl
        // and clears backPhotoUrl.
        if (!captureSuccess) {
            if (isBackSide) {
                backPhotoUrl = null;
            } else {
                idPhotoUrl = null;
            }
        } else {
            // Success bumps the sequence and saves it, so with photoSeq 3 both events here report
            // 4.
            photoSeq++;
            ktpConfig.setPhotoSeq(photoSeq);
            HashMap<String, Object> params = buildEventParams();
            params.put(KEY_PHOTO_SEQ, photoSeq);
            if (tipsLayout.getVisibility() == View.VISIBLE) {
                params.put(KEY_TIPS_STATE, VALUE_TIPS_SHOWN);
            }
            AppLogger.getTracker().track(StringDecryptor.decrypt("131C0F15290012041C100E291F1229141718130517", "vwvvvvwvu"), "", StringDecryptor.decrypt("061E03030310042A150118", "uvvwwuvuw"), StringDecryptor.decrypt("161A1E151C", "uvwvwuuuw"), buildEventParams());
            AppLogger.getTracker().track(StringDecryptor.decrypt("131E0F162A02051A191711291C112816171B130717", "vuvuuwuvv"), EVENT_CAPTURE_RESULT, "", StringDecryptor.decrypt("001F1200", "vvwwwvwvu"), params);
            AppLogger.getLogger().printf("KtpCameraActivity", "has take %s photos", photoSeq);
        }

        // Resets UI left by error paths: the fill-in-manually label goes back to confirm and the
        // tip is hidden. The overlay and button container show only after a success. The dual
        // layout is applied only when tips are off, so with tips on the previous button layout
        // stays.
        usePhotoButton.setText(R.string.bke_bt_confirm);
        tipsLayout.setVisibility(View.GONE);
        containerView.setVisibility(captureSuccess ? View.VISIBLE : View.GONE);
        if (captureSuccess && !ktpConfig.needShowTips()) {
            layoutDualButtons();
        }
        btnContainer.setVisibility(captureSuccess ? View.VISIBLE : View.GONE);
        // Clears the identify-error flags so a new capture does not fire events tied to the
        // previous failure.
        isFrontCaptured = false;
        isBackCaptured = false;
    }

    /**
     * Shows the tips banner just below the preview rectangle. With the success style, show picks
     * the success or error icon and background; otherwise show is ignored. With crop top 100 px,
     * preview height 600 px and a density of 2, the 24 dp gap becomes 48 px and topMargin becomes
     * 748.
     */
    public void showTips(boolean show, String tipTitle, String tipDesc) {
        RectView rectView = (RectView) findViewById(getPreviewViewId());
        int distanceDp;
        if (ktpConfig.enableKtpTipsSupportSuccess()) {
            distanceDp = 24;
            binding.tipsIcon.setImageResource(show ? R.drawable.bke_ic_ktp_success_tips : R.drawable.bke_ic_ktp_error_tips);
            binding.tipsBackground.setBackgroundResource(show ? R.drawable.bke_bg_ktp_success_tips : R.drawable.bke_bg_ktp_error_tips);
            // In auto capture the overlay is made visible so the banner appears, but the buttons
            // stay hidden.
            if (currentFragment instanceof AutoCaptureFragment) {
                containerView.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.GONE);
            }
        } else {
            distanceDp = 20;
        }

        // Without the preview view the previous top margin is kept and the banner is still shown.
        if (rectView != null) {
            int margin = rectView.getPreviewCropTop() + rectView.getPreviewHeight() + DensityUtils.dpToPx(this, distanceDp);
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tipsLayout.getLayoutParams();
            params.topMargin = margin;
            tipsLayout.setLayoutParams(params);
        }

        tipsLayout.setVisibility(View.VISIBLE);
        if (binding != null) {
            // An empty title hides the title view, leaving only the description.
            binding.titleView.setVisibility(TextUtils.isEmpty(tipTitle) ? View.GONE : View.VISIBLE);
            binding.titleView.setText(tipTitle);
            binding.descView.setText(tipDesc);
        }
    }

    /**
     * Offers a retry after a failed auto capture: positive switches to the manual camera, negative
     * restarts auto capture. The tracking title is a fixed error title when showError is true,
     * else ktpConfig's default title, or a fixed fallback when that is empty.
     */
    public void showCaptureDialog(String title, String msg, boolean showError) {
        String defaultTitle = ktpConfig.getDefaultTitle();
        if (showError) {
            defaultTitle = StringDecryptor.decrypt("160203182816140702020512281816072810161E1B28071A05280307", "wwwwwuuwv");
        } else if (TextUtils.isEmpty(defaultTitle)) {
            defaultTitle = StringDecryptor.decrypt("160003182A151406020207122813171C1A29071A07280006", "wuwwuvuvv");
        }
        AppLogger.getTracker().track(defaultTitle, "", "", StringDecryptor.decrypt("1F1A06071304061F1918", "vwvuvwuvv"), buildEventParams());
        // Final copy so the click callbacks can capture the chosen title.
        final String trackTitle = defaultTitle;
        CommonDialog captureDialog = new CommonDialog.Builder(this)
                .setTitleMsg(title)
                .setMsg(msg)
                .setPositiveId(R.string.bke_btn_take_manual)
                .setNegativeId(R.string.bke_btn_take_auto)
                .build();
        captureDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        captureDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                restartAutoCapture();
                AppLogger.getTracker().track(trackTitle, "", StringDecryptor.decrypt("1703020318182801161E13170203191A14031C15171B1B0F", "uvvwwvwuw"), StringDecryptor.decrypt("151B1F151D", "vwvvvuuuu"), buildEventParams());
            }

            @Override
            public void positiveButtonClick() {
                showCamera2Fragment();
                AppLogger.getTracker().track(trackTitle, "", StringDecryptor.decrypt("1702020118182A02161E121B141903141A1B0C", "uwvuwvuvw"), StringDecryptor.decrypt("16191F141C", "uuvwwvvvw"), buildEventParams());
            }
        });
        // Any open dialog is closed before the new one becomes the confirm dialog and is shown.
        cancelDialog();
        setConfirmDialog(captureDialog);
        showConfirmDialog();
        AppLogger.getTracker().track(trackTitle, "", "", StringDecryptor.decrypt("1F1806051206061E1818", "vuvwwuuww"), buildEventParams());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPhotoTaken(final File photoFile) {
        super.onPhotoTaken(photoFile);
        if (photoFile == null) {
            hideLoading();
            ToastUtils.show(new ToastMessage(StringDecryptor.decrypt("1E1817101355131C1B125518180255100D1E0306", "wuvwvuuuw"), StringDecryptor.decrypt("10161E19030413", "vwwuvvvuv")));
            return;
        }
        if (!AppLogger.getUser().isLogin()) {
            ktpConfig.unLogin(this);
            return;
        }
        AppLogger.getLogger().printf("KtpCameraActivity", "origin path %s", photoFile.getAbsolutePath());
        if (ktpConfig.needCompress()) {
            ImageCompressor.compress(this, photoFile, new ImageCompressor.CompressCallback() {

                @Override
                public void onCompressed(File file) {
                    handlePhoto(file);
                }
            });
        } else {
            AppLogger.getLogger().i("KtpCameraActivity", "user original image to upload");
            handlePhoto(photoFile);
        }
    }

    /**
     * 处理拍摄原始照片或压缩后的文件
     */
    public final void handlePhoto(final File photoFile) {
        // Compression can hand back null, so the null check is repeated here.
        if (photoFile == null) {
            hideLoading();
            ToastUtils.show(new ToastMessage(StringDecryptor.decrypt("1E1A16101356101F1B125719180256130E1E0304", "wwwwvvvvw"), StringDecryptor.decrypt("11141C1B000412", "wuuwuvwvv")));
            return;
        }
        // In identification-upload mode the file skips the tracking, auto-capture hook and side
        // branching below.
        if (ktpConfig.uploadIdentification()) {
            uploadIdentification(photoFile);
            return;
        }

        HashMap<String, Object> params = buildEventParams();
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            params.put(KEY_TIPS_STATE, VALUE_TIPS_SHOWN);
        }
        AppLogger.getTracker().track(StringDecryptor.decrypt("121E0F152802061B1A1611291F1328151618120717", "wuvvwwvwu"), "", "", StringDecryptor.decrypt("1416021C19192A0306191A171129071D19021A", "uuvuvwuvv"), params);
        // For auto capture, ktpConfig may take the file itself, told whether it is the front side;
        // returning true stops the default upload.
        if (isAutoCaptureFragment() && ktpConfig.handleAutoCaptureFile(this, !isBackSide, photoFile)) {
            return;
        }
        // The back side only uploads; the front side uploads, then requests identification with
        // the returned URL.
        if (isBackSide) {
            uploadBackPhoto(photoFile);
        } else {
            String uploadUrl = ApiHostProvider.resolve(ktpConfig.getUploadApi());
            AppLogger.getLogger().printf("KtpCameraActivity", "origin file is %s", photoFile.getAbsolutePath());
            UploadApiService.uploadPhoto(photoFile, AppLogger.getDevice().getDeviceId(), uploadUrl).subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    hideLoading();
                    // The local file is deleted on every server error before the code is examined.
                    deleteCacheFiles(photoFile);
                    // Security rejection: ktpConfig may handle it. Otherwise the message or a
                    // fallback is shown as a tip with the buttons hidden, and auto capture also
                    // toasts and closes the screen.
                    if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code)) {
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("2327393937312A3C2126283438223C3325342333", "vwuvvuuwu"));
                        if (ktpConfig.handleAntifraudError(KtpCameraActivity.this, R.string.bke_title_antifraud_photo_upload, msg)) {
                            return;
                        }
                        String errorTips = msg;
                        if (TextUtils.isEmpty(msg)) {
                            errorTips = getString(R.string.bke_AF_U0102_ERROR_MESSAGE);
                        }
                        showErrorMsg(errorTips);
                        if (btnContainer != null) {
                            btnContainer.setVisibility(View.GONE);
                        }
                        AppLogger.getTracker().track(StringDecryptor.decrypt("131E0E16290012051E100C281C122914161A130716", "vuwuvvwww"), StringDecryptor.decrypt("030519191712291419021C13041703122A141E10161D", "vuuvvvvuw"), "", StringDecryptor.decrypt("1F1A07051204061F1818", "vwwwwwuvw"), buildEventParams());
                        if (isAutoCaptureFragment()) {
                            ToastUtils.show(new ToastMessage(errorTips, StringDecryptor.decrypt("10171E1A000512", "vvwvuwwwu")));
                            finish();
                        }
                    } else {
                        // Other errors: ktpConfig may handle them. Otherwise the confirm label is
                        // reset and a generic toast is shown, and auto capture closes the screen
                        // while manual capture stays.
                        if (ktpConfig.handleUploadError(KtpCameraActivity.this, R.string.bke_title_photo_upload_failed, msg)) {
                            return;
                        }
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("20273B3A37332A3C21252831343F3B", "uwwuvwuwu"));
                        usePhotoButton.setText(R.string.bke_bt_confirm);
                        ToastUtils.show(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), StringDecryptor.decrypt("13171F19020510", "uvvuwwuuw")));
                        if (isAutoCaptureFragment()) {
                            finish();
                        }
                    }
                }

                @Override
                public void onSpecialError(String code, String msg) {
                    super.onSpecialError(code, msg);
                    hideLoading();
                }

                @Override
                public void onSuccess(KtpUploadPhotoResp resp) {
                    super.onSuccess(resp);
                    AppLogger.getLogger().printf("KtpCameraActivity", "upload result is %s", GsonUtils.toJson(resp));
                    // No URL in the response: auto capture closes and deletes the file, then
                    // returns. Manual capture falls through to the delete below and stays on
                    // screen.
                    if (resp == null || TextUtils.isEmpty(resp.idPhotoUrl)) {
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("20253B383633293C23252A31363E3B", "uuwwwwvww"));
                        ToastUtils.show(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), StringDecryptor.decrypt("13171F1A030510", "uvvvvwuuu")));
                        hideLoading();
                        if (isAutoCaptureFragment()) {
                            finish();
                            deleteCacheFiles(photoFile);
                            return;
                        }
                    } else {
                        AppLogger.getStepTracker().step(StringDecryptor.decrypt("23253B3934312A3D21262A24233636302526", "vuwvuuuvu"));
                        // Loading is left on here; requestIdentify's callbacks hide it.
                        requestIdentify(resp.idPhotoUrl);
                    }
                    // Reached after the identify request starts or after an empty response during
                    // manual capture; the upload has finished with the file in both cases.
                    deleteCacheFiles(photoFile);
                }
            });
        }
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
