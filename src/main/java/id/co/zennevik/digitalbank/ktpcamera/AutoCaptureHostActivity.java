/*
 * Hosts the ID card capture screen: it takes a photo, uploads it, asks the server to read the
 * card, and then passes the combined result to the next eKYC page. A saved image moves through
 * onImageSaved, optional compression and uploadPhoto. From there it goes to one of four upload
 * routes, then to identifyKtp, and ends in submitIdentifyResult. For two-sided card types,
 * submitIdentifyResult keeps the front result, switches to the back side and captures again. After
 * the back photo is uploaded it merges the two results, navigates and finishes. The current camera
 * fragment is either the manual Camera2Fragment or AutoCaptureFragment, and many methods branch on
 * which one it is. The fields isBackSide, photoUrl, idBackPhotoUrl, identifyResp, uuid and the OCR
 * flags are shared state that decides which buttons, tips and tracking events appear.
 */
package id.co.zennevik.digitalbank.ktpcamera;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.base.activity.LaunchTracker;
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
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.CardScanConfig;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ImageCompressor;
import com.dalveren.react_lib.core.EkycConfig;
import com.dalveren.react_lib.core.KtpRequestService;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UseOrRetakeImgBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Registered for routing under the shown path. Extends the base camera activity and handles its
 * own view clicks. Feature switches, API paths and texts come from the EkycConfig service held in
 * ktpPresenter.
 */
@Route2(path = "/me/takecertificatephoto")
public class AutoCaptureHostActivity extends CameraActivity implements SeabankClickListener {

    public static final String CAMERA_SCENE = "camera";
    public static final String PHOTO_SEQ_KEY = "photo_seq";
    /**
     * This key and value are added to tracking params whenever tipsLayout is visible at the moment
     * of the event, marking a photo the server could not read.
     */
    public static final String OCR_EXTRACT_STATUS_KEY = "ocr_extract_status";
    public static final String OCR_STATUS_UNABLE_TO_EXTRACT = "UNABLE_TO_EXTRACT";
    /**
     * Event names that separate a normal photo event from one logged while error tips are shown.
     */
    public static final String EVENT_PHOTO_TAKEN = "photo_taken";
    public static final String EVENT_PHOTO_TAKEN_ERROR = "photo_taken_error";

    /**
     * Event ids for the auto-capture screen and its fail dialogs. showAutoCaptureFailDialog
     * chooses among the pop-up ids.
     */
    public interface AutoCaptureEvents {
        String AUTO_CAPTURE_EVENT = "auto_capture";
        String AUTO_CAPTURE_FAIL_POP_UP_EVENT = "auto_capture_fail_pop_up";
        String AUTO_CAPTURE_TIMEOUT_POP_UP_EVENT = "auto_capture_timeout_pop_up";
        String AUTO_CAPTURE_OCR_FAIL_POP_UP_EVENT = "auto_capture_ocr_fail_pop_up";
    }

    /**
     * Element names logged when the user picks manual or automatic capture in the auto-capture
     * fail dialog.
     */
    public interface CaptureButtonEvents {
        String BUTTON_TAKE_MANUALLY = "button_takemanually";
        String BUTTON_TAKE_AUTOMATICALLY = "button_takeautomatically";
    }

    /**
     * ID type codes. They are compared as decimal strings against idType, which arrives as a
     * string extra, so "2" matches ID_TYPE_DRIVER_LICENSE.
     */
    public static final int ID_TYPE_UMID = 1;
    public static final int ID_TYPE_DRIVER_LICENSE = 2;
    public static final int ID_TYPE_PASSPORT = 3;
    public static final int ID_TYPE_PHILSYS = 4;
    public static final int ID_TYPE_POSTAL = 6;
    public static final int ID_TYPE_PRC = 7;
    public static final int ID_TYPE_SSS = 8;
    /**
     * Sub-category codes compared as strings against idSubCategory. buildRectBox uses
     * PHILSYS_PRINTED_SUBCATEGORY to pick the printed-card hint box.
     */
    public static final int PHILSYS_PRINTED_SUBCATEGORY = 401;
    public static final int PHILSYS_OTHER_SUBCATEGORY = 402;
    public static final int ID_TYPE_ACR_WORKER = 11;
    public static final int ID_TYPE_ACR_PERMANENT_RESIDENT = 12;
    public static final int ID_TYPE_ACR_NATIVE_BORN = 13;

    public static final String PASSPORT_TYPE_NAME = "Passport";
    public static final String DRIVING_LICENSE_TYPE_NAME = "Driving license";

    public static final String LOG_TAG = "KtpCameraActivity";

    public static final int CAPTURE_MODE_SINGLE = 1;

    // "ocrURLScene" value of the PR scene
    public static final int OCR_URL_SCENE_PR = 2;

    /**
     * OCR outcome flags. The identifyKtp callbacks set them through the static setters, and they
     * only choose which tracking events the back, retake and use-photo handlers send.
     * onLoadingChanged clears the failed and antifraud flags but leaves isOcrSuccess as it is.
     */
    public boolean isOcrSuccess = false;
    public boolean isOcrFailed = false;
    public boolean isAntifraudCheck = false;

    /**
     * Filled from intent extras by readIntentExtras. That method runs only when the presenter
     * wants tips, so otherwise these keep their empty-string defaults.
     */
    public String idType = "";
    public String idSubCategory = "";
    public String applicationId = "";

    /**
     * ocrActionLayout is the child view whose id is btnContainerLayout. The btnContainerLayout
     * field holds the root of the whole inflated overlay. Both are set in onCreate.
     */
    public View ocrActionLayout;
    public View btnContainerLayout;
    public View tipsLayout;
    public UseOrRetakeImgBinding viewBinding;
    public String ticketId = "";
    /**
     * isBackSide becomes true once the front side of a two-sided card is accepted, and
     * switchToCamera2Fragment clears it. photoUrl is the uploaded front image URL. It stays null
     * until identifyKtp records it, which the handlers use to tell "photo taken but not yet read"
     * apart from later states.
     */
    public boolean isBackSide = false;
    public String photoUrl;
    public String idBackPhotoUrl = "";
    public String uuid = "";

    public TextView retakeButton;
    public TextView usePhotoButton;
    /**
     * Starts from the presenter's stored count and goes up by one for each photo taken. The new
     * value is written back, so the sequence carries on across activity instances.
     */
    public int photoSeq;
    /**
     * Taken from the intent and passed unchanged to jumpToEkyc when the flow completes.
     */
    public String nextPageUrl;
    public String nextPageExtraParams;
    /**
     * True when the intent extra ocrURLScene equals "2". It is passed to getIdentifyApiUrl to
     * choose the identify endpoint.
     */
    public boolean isPrScene;

    /**
     * Maps idType strings to readable names for tracking. It is filled only in initFromIntent, so
     * while it is empty every event reports id_type "unknown".
     */
    public HashMap<String, String> idTypeNames = new HashMap<>();

    /**
     * Holds the front-side identify result while the back side is captured. submitIdentifyResult
     * later merges into it, and switchToCamera2Fragment drops it.
     */
    public KtpIdentifyResp identifyResp = null;

    public static final String EXTRA_ID_TYPE = "idType";

    public final static String EXTRA_TICKET_ID = "ticketId";

    /**
     * Same value as Activity.RESULT_CANCELED. isPreviewEnabled sets it before finishing.
     */
    public final static int RESULT_CODE_CANCELED = 0;

    /**
     * Fetched in the constructor, so it exists before onCreate. Almost every method dereferences
     * it without a null check; isAutoCaptureSupported is the only exception.
     */
    public EkycConfig ktpPresenter;
    public LoadingDialog loadingDialog;

    /**
     * Runs before any lifecycle callback, so the presenter and the photo sequence are ready by the
     * time onCreate and the base class use them.
     */
    public AutoCaptureHostActivity() {
        ktpPresenter = ServiceLocator2.getInstance().getService(EkycConfig.class);
        photoSeq = ktpPresenter.getPhotoSeq();
    }

    /**
     * Null or empty input is ignored and the previous uuid is kept. For example, setUuid("")
     * leaves an earlier value in place.
     */
    public void setUuid(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            this.uuid = uuid;
        }
    }

    /**
     * A non-empty hint from the presenter wins. Otherwise idType "3" (passport) gets the passport
     * hint and every other type, including an empty idType, gets the generic card hint.
     */
    public final String getHintTextForCard() {
        String dynamicHintText = ktpPresenter.getHintText();
        if (!TextUtils.isEmpty(dynamicHintText)) {
            return dynamicHintText;
        }
        return Integer.toString(ID_TYPE_PASSPORT).equals(idType)
                ? getString(R.string.bke_desc_put_passport_in_frame) : getString(R.string.bke_desc_put_card_in_frame);
    }

    /**
     * Reads the card type and ids from the intent and builds the frame configuration (title, hint,
     * hint box, aspect ratio, corner style). It serialises the configuration as JSON under
     * extra_rect_data and writes the bundle back to the intent, which replaces any value
     * initFromIntent stored there earlier.
     */
    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getString returns null for a missing key, so idType can be null here. buildRectBox
            // and getPreviewSize then fail to parse it and return null.
            idType = bundle.getString(EXTRA_ID_TYPE);
            idSubCategory = bundle.getString("idSubCategory");
            ticketId = bundle.getString(EXTRA_TICKET_ID);
            applicationId = bundle.getString("applicationId");
            AdapterCore.getLogger().d(LOG_TAG, "idType: " + idType);
            AdapterCore.getLogger().d(LOG_TAG, "idSubCategory: " + idSubCategory);

            ExpandedRectView.RectConfig config = new ExpandedRectView.RectConfig();
            // Only two-sided types get a "front of card" title; single-sided types get an empty
            // title.
            config.hintTitle = needUploadBackPhoto() ? getString(R.string.bke_title_front_of_card) : "";
            config.hintText = getHintTextForCard();
            config.hintBox = buildRectBox();
            // An unknown or unparsable idType gives null, which leaves the RectConfig ratio fields
            // at their defaults.
            int[] previewSize = getPreviewSize();
            if (previewSize != null && previewSize.length == 2) {
                config.ratioWidth = previewSize[0];
                config.ratioHeight = previewSize[1];
            }
            // The rounded corners and thicker border match the configuration initFromIntent writes
            // for auto capture.
            if (ktpPresenter.enableAutoCapture()) {
                config.rectRadiusDp = 18;
                config.rectBorderWidthDp = 2;
            }

            bundle.putString("extra_rect_data", GsonUtils.toJsonString(config));

            // Writing the bundle back through putExtras and setIntent lets later readers of
            // getIntent see the new extra_rect_data.
            Intent intent = getIntent();
            intent.putExtras(bundle);
            setIntent(intent);
        } else {
            // Without extras every field keeps its previous value, and nothing is written to
            // extra_rect_data here.
            AdapterCore.getLogger().e(LOG_TAG, "---oh~ no bundle for ktp camera activity---");
        }
    }

    /**
     * The presenter gets the first chance: if onBackPressed(this) returns true, the default back
     * handling runs at once.
     */
    @Override
    public void onBackPressed() {
        if (ktpPresenter.onBackPressed(this)) {
            super.onBackPressed();
            return;
        }
        AdapterCore.getLogger().d(LOG_TAG, "onBackPressed");

        // In manual mode with a captured photo on screen, back returns to the live preview through
        // resetPreview instead of leaving the screen.
        if (cameraFragment instanceof Camera2Fragment && ((Camera2Fragment) cameraFragment).isPreviewShown()) {
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "", "view", buildTrackingParams());
            // A null photoUrl with the OCR buttons visible means a photo was taken but not yet
            // identified, which is reported as before_ocr.
            if (photoUrl == null && ocrActionLayout.getVisibility() == View.VISIBLE) {
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "before_ocr", "back_btn", "click", buildTrackingParams());
                if (isOcrFailed) {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "back_btn", "click", buildTrackingParams());
                }
                if (isAntifraudCheck) {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "back_btn", "click", buildTrackingParams());
                }
            }
            resetPreview();
            return;
        } else if (cameraFragment instanceof AutoCaptureFragment) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", AdapterCore.getUserHandler().getUserId());
            map.put("uuid", uuid);
            AdapterCore.getTrackingHandler().track("", "", "button_back", "click", map);
        }

        // Reached in manual mode only when no photo preview is shown, so back leaves the screen.
        if (cameraFragment instanceof Camera2Fragment) {
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "back_btn", "click", buildTrackingParams());
        }

        super.onBackPressed();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lifecycle and launch markers wrap this method; createEnd at the bottom closes the span
        // opened here.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        AdapterCore.getApmHandler().onActivityCreate(getClass().getName());
        // The presenter setup, the isCapturing flag and the compression limit extra are all done
        // before super.onCreate, so they are in place while the base activity is created.
        ktpPresenter.onCreate(this, savedInstanceState);
        isCapturing = true;

        if (getIntent() != null) {
            getIntent().putExtra("extra_compress_photo_size", ktpPresenter.getEkycPhotoLimitSize());
        }

        super.onCreate(savedInstanceState);

        // The overlay is added to the window's root content view, so it is drawn above the camera
        // layout that the base class set up.
        ViewGroup contentLayout = findViewById(android.R.id.content);

        // Inflated without a parent and attached by hand below. Its root stays hidden until
        // onLoadingChanged(true) shows it after a photo is taken.
        viewBinding = UseOrRetakeImgBinding.inflate(LayoutInflater.from(this), null, false);
        btnContainerLayout = viewBinding.getRoot();

        ocrActionLayout = btnContainerLayout.findViewById(R.id.btnContainerLayout);
        tipsLayout = btnContainerLayout.findViewById(R.id.tipsLayout);
        contentLayout.addView(btnContainerLayout);

        // The retake and use-photo clicks both go to onSeabankClick in this class.
        btnContainerLayout.findViewById(R.id.retake).setOnClickListener(this);
        retakeButton = btnContainerLayout.findViewById(R.id.retake);

        usePhotoButton = btnContainerLayout.findViewById(R.id.usePhoto);
        // The label starts as "confirm". The OCR failure paths change it to "fill in manually",
        // and onLoadingChanged or the upload error handlers change it back.
        usePhotoButton.setText(R.string.bke_bt_confirm);
        usePhotoButton.setOnClickListener(this);

        btnContainerLayout.setVisibility(View.GONE);

        // for analytics
        if (cameraFragment instanceof Camera2Fragment) {
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "", "view", buildTrackingParams());
        }

        // Needs viewBinding-independent state only, but has to run after super.onCreate because it
        // reads and rewrites the activity's intent.
        initFromIntent();

        // In this style the arrow is hidden, the icon is aligned to the top, the title is shown
        // and the text colour is darkened. showTips then also swaps the icon and background for
        // success or error.
        if (ktpPresenter.enableKtpTipsSupportSuccess()) {
            viewBinding.ivTipsArrow.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.ivTipsIcon.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            viewBinding.ivTipsIcon.setLayoutParams(layoutParams);
            viewBinding.tvTipsTitle.setVisibility(View.VISIBLE);
            viewBinding.errorTips.setTextColor(getResources().getColor(R.color.bke_black_opacity_87));
        }


        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // tipsLayout is assigned in onCreate, so it is never null by the time onResume runs.
        AdapterCore.getLogger().d(LOG_TAG, "the result of tipsLayout %s",tipsLayout.getVisibility());
        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Handles the overlay's retake and use-photo buttons; other views go to the base class
     * handler.
     */
    @Override
    public void onSeabankClick(View v) {
        if (v.getId() == R.id.retake) {
            AdapterCore.getTrackingHandler().track("RETAKE_KTP");
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "", "view", buildTrackingParams());
            // trackingParams is shared by several retake events below, so keys added earlier
            // (is_ocr_success) also appear in later events.
            HashMap<String, Object> trackingParams = buildTrackingParams();
            if (photoUrl == null && ocrActionLayout.getVisibility() == View.VISIBLE) {
                trackingParams.put("is_ocr_success", isOcrSuccess);
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "before_ocr", "retake_btn", "click", trackingParams);
            }
            if (isOcrFailed) {
                trackingParams.put("is_ocr_success", false);
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "retake_btn", "click", trackingParams);
            }
            if (isAntifraudCheck) {
                AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "retake_btn", "click", buildTrackingParams());
            }

            // The tips visibility is read before resetPreview, because in manual mode resetPreview
            // calls onLoadingChanged(false), which hides tipsLayout.
            boolean tipsShown = tipsLayout.getVisibility() == View.VISIBLE;
            resetPreview();

            if (tipsShown) {
                trackingParams.put(OCR_EXTRACT_STATUS_KEY, OCR_STATUS_UNABLE_TO_EXTRACT);
                AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN_ERROR, "retake_btn", "click", trackingParams);
            } else {
                AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN, "retake_btn", "click", trackingParams);
            }
        } else if (v.getId() == R.id.usePhoto) {
            // This branch runs on the back side or before any front URL exists. It shows the
            // loading dialog and tracks the confirm, and it does not call uploadPhoto or
            // submitIdentifyResult itself.
            if (isBackSide || TextUtils.isEmpty(photoUrl)) {
                showLoading();
                setLoadingVisible(false);

                if (photoUrl == null && ocrActionLayout.getVisibility() == View.VISIBLE) {
                    HashMap<String, Object> trackingParams = buildTrackingParams();
                    trackingParams.put("is_ocr_success", isOcrSuccess);
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "before_ocr", "confirm_btn", "click", trackingParams);
                }
                AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN, "confirm_btn", "click", buildTrackingParams());
            } else {
                if (isOcrFailed) {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "use_photo_btn", "click", buildTrackingParams());
                }
                if (isAntifraudCheck) {
                    AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_antifraud_check", "use_photo_btn", "click", buildTrackingParams());
                }
                KtpIdentifyResp identifyResp = new KtpIdentifyResp();
                identifyResp.idPhotoUrl = photoUrl;
                // Read before submitIdentifyResult, which resets the preview and can hide the
                // tips.
                boolean tipsShown = tipsLayout.getVisibility() == View.VISIBLE;
                submitIdentifyResult(identifyResp);

                if (tipsShown) {
                    HashMap<String, Object> trackingParams = buildTrackingParams();
                    trackingParams.put(OCR_EXTRACT_STATUS_KEY, OCR_STATUS_UNABLE_TO_EXTRACT);
                    AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN_ERROR, "use_photo_btn", "click", trackingParams);
                }
            }
        } else {
            super.onSeabankClick(v);
        }
    }

    /**
     * Creates the dialog lazily and shows it only if it is not already on screen, so repeated
     * calls never stack dialogs.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when nothing was ever shown; the dialog is only dismissed if it exists and is
     * visible.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }
    }

    /**
     * Runs in two phases for two-sided types. For example, with idType "2" and back upload
     * enabled, the first call stores the front result, sets isBackSide, changes the frame hint to
     * the back of the card and restarts capture without leaving. The second call (from
     * uploadBackPhoto) merges, adds the metadata, navigates and finishes.
     */
    public void submitIdentifyResult(KtpIdentifyResp result) {
        if (!isBackSide && needUploadBackPhoto()) {
            isBackSide = true;
            identifyResp = result;
            Bundle args = new Bundle();
            ExpandedRectView.RectConfig backRectData = new ExpandedRectView.RectConfig();
            backRectData.hintText = getHintTextForCard();
            backRectData.hintTitle = getString(R.string.bke_title_back_of_card);
            backRectData.hintBox = buildRectBox();
            args.putString("extra_rect_data", GsonUtils.toJsonString(backRectData));
            // Tells the camera fragment whether to show a back arrow, using the presenter's
            // needBackArrow.
            args.putBoolean("extra_back_arrow", isMultipleSelection());
            // The manual fragment gets the new hint and a reset preview; the auto fragment
            // restores its state from args and starts scanning again.
            if (cameraFragment instanceof Camera2Fragment) {
                ((Camera2Fragment) cameraFragment).updateRectHint(args);
                resetPreview();
            } else if (cameraFragment instanceof AutoCaptureFragment) {
                ((AutoCaptureFragment) cameraFragment).restoreState(args);
                restartAutoCapture();
            }
            return;
        }

        // On the back side the stored front result is the base, and the argument only fills its
        // empty fields.
        if (isBackSide) {
            result = mergeIdentifyResult(identifyResp, result);
        }
        // The result can be null after uploadIdentification succeeds. It is then sent to
        // jumpToEkyc without capture metadata.
        if (result != null) {
            // The capture method reflects the fragment that is active now, so a switch to manual
            // during the flow is reported as MANUAL.
            result.ocrCaptureMethod = (isAutoCaptureMode() ? EkycCaptureMethod.AUTO : EkycCaptureMethod.MANUAL).getValue();
            result.idBackPhotoUrl = idBackPhotoUrl;
            result.ocrUUID = uuid;
            result.icacUuid = uuid;
            result.isAutoCapture = isAutoCaptureMode();
            // flashDuration is set only when the card scan configuration service is registered.
            CardScanConfig scanConfig = ServiceLocator2.getInstance().getService(CardScanConfig.class);
            if (scanConfig != null) {
                result.flashDuration = scanConfig.getFlashDuration();
            }
        }
        // The next page is opened first, then the preview is reset and the activity finishes, so
        // this screen is never shown again after a successful submit.
        ktpPresenter.jumpToEkyc(this, result, nextPageUrl, nextPageExtraParams);

        resetPreview();

        finish();
    }

    /**
     * upload photo
     *
     * @param photoFile
     */
    public final void uploadPhoto(File photoFile) {
        if (photoFile == null) {
            hideLoading();
            ToastUtils2.showStatusToast(new ToastMessage("image file not exits", "failure"));
            return;
        }

        if (ktpPresenter.uploadIdentification()) {
            uploadIdentification(photoFile);
            return;
        }

        HashMap<String, Object> trackingParams = buildTrackingParams();
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            trackingParams.put(OCR_EXTRACT_STATUS_KEY, OCR_STATUS_UNABLE_TO_EXTRACT);
        }
        AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", "", "", "action_upload_photo", trackingParams);

        // In auto mode the presenter may take over the file. It is told whether this is the front
        // side, and a true result means no upload is started here.
        if (isAutoCaptureMode() && ktpPresenter.attachFiles(this, !isBackSide, photoFile)) {
            return;
        }

        if (isBackSide) {
            uploadBackPhoto(photoFile);
            return;
        }

        // Front side, manual mode or presenter declined: upload to the presenter's upload API,
        // signed with the device fingerprint.
        String uploadApi = ApiUrlBuilder.build(ktpPresenter.getUploadApi());

        AdapterCore.getLogger().d(LOG_TAG, "origin file is %s", photoFile.getAbsolutePath());
        KtpRequestService.uploadKtpPhoto(photoFile, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(), uploadApi)
                .subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>() {
                    // Every error hides loading and schedules removal of the temporary image
                    // before it is classified.
                    @Override
                    public void onError(String resultCode, String msg) {
                        super.onError(resultCode, msg);
                        hideLoading();
                        deleteCameraCacheFiles(photoFile);

                        // A security rejection lets the presenter handle it first. Otherwise a
                        // message is shown in the tips area (default text if empty), the OCR
                        // buttons are hidden, and in auto mode a toast is shown and the activity
                        // finishes.
                        if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR)
                                .equals(resultCode)) {
                            AdapterCore.getTrackingHandler().track("UPLOAD_KTP_ANTIFRAUD");
                            if (getKtpPresenter(AutoCaptureHostActivity.this).onFailure(AutoCaptureHostActivity.this, R.string.bke_title_antifraud_photo_upload, msg)) {
                                return;
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = getString(R.string.bke_AF_U0102_ERROR_MESSAGE);
                            }
                            showErrorMessage(msg);
                            if (getOcrActionLayout(AutoCaptureHostActivity.this) != null) {
                                getOcrActionLayout(AutoCaptureHostActivity.this).setVisibility(View.GONE);
                            }
                            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "upload_antifraud_check", "", "impression", buildTrackingParams());

                            if (isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                                ToastUtils2.showStatusToast(new ToastMessage(msg, "failure"));
                                finish();
                            }
                            return;
                        }

                        // Any other error also lets the presenter offer a retry. If it declines,
                        // the button label is reset and a server-error toast is shown, and auto
                        // mode leaves the screen.
                        if (getKtpPresenter(AutoCaptureHostActivity.this).onRetry(AutoCaptureHostActivity.this, R.string.bke_title_photo_upload_failed, msg)) {
                            return;
                        }

                        AdapterCore.getTrackingHandler().track("UPLOAD_KTP_FAIL");
                        getUsePhotoButton(AutoCaptureHostActivity.this).setText(R.string.bke_bt_confirm);
                        ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), "failure"));

                        if (AutoCaptureHostActivity.this.isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                            finish();
                        }
                    }

                    // Special errors only close the loading dialog; the base observer is assumed
                    // to have handled the rest.
                    @Override
                    public void onSpecialError(String resultCode, String msg) {
                        super.onSpecialError(resultCode, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(KtpUploadPhotoResp authPhotoResp) {
                        super.onSuccess(authPhotoResp);
                        AdapterCore.getLogger().d(LOG_TAG, "upload result is %s", GsonUtils.toJsonString(authPhotoResp));
                        // A response without idPhotoUrl counts as a failure. In auto mode the
                        // image is removed and the screen closes; in manual mode the user stays on
                        // the preview and the image is removed at the end.
                        if (authPhotoResp == null || TextUtils.isEmpty(authPhotoResp.idPhotoUrl)) {
                            AdapterCore.getTrackingHandler().track("UPLOAD_KTP_FAIL");
                            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), "failure"));
                            AutoCaptureHostActivity.this.hideLoading();

                            if (AutoCaptureHostActivity.this.isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                                finish();
                                deleteCameraCacheFiles(photoFile);
                                return;
                            }
                        } else {
                            // On success the loading dialog stays open; identifyKtp closes it when
                            // the identify call returns.
                            AdapterCore.getTrackingHandler().track("UPLOAD_KTP_SUCCESS");
                            identifyKtpStatic(AutoCaptureHostActivity.this, authPhotoResp.idPhotoUrl);
                        }

                        deleteCameraCacheFiles(photoFile);
                    }
                });
    }

    /**
     * Uploads the photo as an identification document for applicationId. The category is "Driving
     * license" for idType "2" and "Passport" for every other value, for example "4" is still sent
     * as "Passport".
     */
    public void uploadIdentification(File file) {
        AdapterCore.getLogger().i(LOG_TAG, "uploadIdentification");
        String uploadUrl = ApiUrlBuilder.build(ktpPresenter.getUploadIdentificationApi());
        String IdCategory = "Passport";
        if (Integer.toString(ID_TYPE_DRIVER_LICENSE).equals(idType)) {
            IdCategory = "Driving license";
        }
        KtpRequestService.uploadIdentification(file, uploadUrl, applicationId, IdCategory)
                .subscribe(new BaseRespV2Observer<KtpUploadIndentificationResp>() {
                    @Override
                    public void onError(String resultCode, String msg) {
                        super.onError(resultCode, msg);
                        // Errors keep the user on the preview: loading closes, the label goes back
                        // to confirm, and the server message or a default is shown as a toast.
                        AdapterCore.getLogger().d(LOG_TAG, "uploadIdentification onError result code: " + resultCode + " msg: " + msg);
                        AdapterCore.getTrackingHandler().track("UPLOAD_IDENTIFICATION_FILE_FAIL");
                        hideLoading();
                        getUsePhotoButton(AutoCaptureHostActivity.this).setText(R.string.bke_bt_confirm);
                        String message = TextUtils.isEmpty(msg) ? getString(R.string.bke_toast_http_server_error_msg) : msg;
                        ToastUtils2.showStatusToast(new ToastMessage(message, "failure"));
                    }

                    @Override
                    public void onSuccess(KtpUploadIndentificationResp uploadResp) {
                        super.onSuccess(uploadResp);
                        AdapterCore.getLogger().d(LOG_TAG, "uploadIdentification result is %s", GsonUtils.toJsonString(uploadResp));
                        AdapterCore.getTrackingHandler().track("UPLOAD_IDENTIFICATION_FILE_SUCCESS");
                        // Success skips OCR entirely and continues the flow with a null result,
                        // which submitIdentifyResult either keeps for the front side or merges on
                        // the back side.
                        submitIdentifyResult(null);
                        hideLoading();
                    }
                });
    }

    /**
     * Manual mode resets the preview and runs onLoadingChanged(false), which clears the current
     * side's URL and hides the overlay. Auto mode only restarts scanning, and only if auto capture
     * is enabled, leaving overlay state and URLs unchanged.
     */
    @Override
    public void resetPreview() {
        if (cameraFragment instanceof Camera2Fragment) {
            ((Camera2Fragment) cameraFragment).resetPreview();
            onLoadingChanged(false);
        } else if (cameraFragment instanceof AutoCaptureFragment && isAutoCaptureSupported()) {
            ((AutoCaptureFragment) cameraFragment).startAutoCapture(true);
        }
    }

    /**
     * Reads scene and navigation extras and writes rectangle style extras for the camera. When the
     * presenter does not want tips it returns before readIntentExtras. In that case idType stays
     * "", tracking reports id_type "unknown", and buildRectBox returns null.
     */
    public final void initFromIntent() {
        isPrScene = Integer.toString(OCR_URL_SCENE_PR).equals(getIntent().getStringExtra("ocrURLScene"));
        nextPageUrl = getIntent().getStringExtra("nextPageUrl");
        nextPageExtraParams = getIntent().getStringExtra("nextPageExtraParams");

        AdapterCore.getLogger().d(LOG_TAG, "isPrScene: %s, nextPageUrl: %s, extraParams: %s", isPrScene, nextPageUrl, nextPageExtraParams);

        // The round-rect flag is always written, while the auto-capture rect style is written only
        // when auto capture is enabled; readIntentExtras may overwrite extra_rect_data later.
        getIntent().putExtra("extra_use_round_rect", ktpPresenter.needShowRoundRect());
        if (ktpPresenter.enableAutoCapture()) {
            ExpandedRectView.RectConfig config = new ExpandedRectView.RectConfig();
            config.rectRadiusDp = 18;
            config.rectBorderWidthDp = 2;
            getIntent().putExtra("extra_rect_data", GsonUtils.toJsonString(config));
        }

        if (!ktpPresenter.needShowTips()) {
            return;
        }

        readIntentExtras();

        // Keys are the decimal strings that idType carries, so buildTrackingParams can look them
        // up directly.
        idTypeNames.put("1", "UMID");
        idTypeNames.put("2", "DRIVER_LICENSE");
        idTypeNames.put("3", "PASSPORT");
        idTypeNames.put("4", "PHILSYS_ID");
        idTypeNames.put("6", "POSTAL_ID");
        idTypeNames.put("7", "PRC_ID");
        idTypeNames.put("8", "SSS_ID");
        idTypeNames.put(String.valueOf(ID_TYPE_ACR_WORKER), "ACR (Worker)");
        idTypeNames.put(String.valueOf(ID_TYPE_ACR_PERMANENT_RESIDENT), "ACR (Permanent Resident)");
        idTypeNames.put(String.valueOf(ID_TYPE_ACR_NATIVE_BORN), "ACR (Native Born)");

        AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", "camera", "", "view", buildTrackingParams());
    }

    /**
     * A null varargs array is ignored. Each file is deleted on its own background task, and each
     * task also clears the shared camera cache directory.
     */
    public void deleteFiles(File... files) {
        if (files == null) {
            return;
        }

        for (File file : files) {
            deleteCameraCacheFiles(file);
        }
    }

    /**
     * Builds a new map on every call, so callers can add event-specific keys without affecting
     * other events. For example, idType "11" gives id_type "ACR (Worker)", and an idType not in
     * idTypeNames gives "unknown".
     */
    public HashMap<String, Object> buildTrackingParams() {
        HashMap<String, Object> trackingParams = new HashMap<>();
        trackingParams.put("uid", AdapterCore.getUserHandler().getUserId());
        trackingParams.put(PHOTO_SEQ_KEY, photoSeq);
        trackingParams.put("application_id", applicationId);
        trackingParams.put("uuid", uuid);
        if (idTypeNames.containsKey(idType)) {
            trackingParams.put("id_type", idTypeNames.get(idType));
        } else {
            trackingParams.put("id_type", "unknown");
        }

        return trackingParams;
    }

    /**
     * When capture is switched off and auto capture is enabled, the content is replaced by
     * AutoCaptureFragment instead of calling the base class. The fragment is reused from
     * fragmentCache while its weak reference is still alive, and otherwise created and cached. The
     * two back icons are swapped and an auto-capture impression is tracked.
     */
    @Override
    public void setCaptureEnabled(boolean enabled) {
        if (!enabled && ktpPresenter.enableAutoCapture()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String cacheKey = AutoCaptureFragment.class.getSimpleName();
            WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(cacheKey);
            if (fragmentWeakReference != null && fragmentWeakReference.get() != null) {
                cameraFragment = fragmentWeakReference.get();
            } else {
                cameraFragment = new AutoCaptureFragment();
                fragmentCache.put(AutoCaptureFragment.class.getSimpleName(), new WeakReference<>(cameraFragment));
            }
            findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_back_1).setVisibility(View.GONE);
            transaction.replace(R.id.content, cameraFragment);
            transaction.commit();

            AdapterCore.getTrackingHandler().track(AutoCaptureEvents.AUTO_CAPTURE_EVENT, "", "", "impression", buildTrackingParams());
            return;
        }
        super.setCaptureEnabled(enabled);
    }

    /**
     * Chooses the frame hint box from idType and, for some types, the current side and
     * sub-category. The presenter's box is used only after idType parses, so an empty or null
     * idType returns null through the NumberFormatException path even if the presenter has a box.
     * Types without a case also return null.
     */
    public final ExpandedRectView.HintBox buildRectBox() {
        try {
            int type = Integer.parseInt(idType);
            if (ktpPresenter.getHintBox() != null) {
                return ktpPresenter.getHintBox();
            }
            switch (type) {
                case ID_TYPE_UMID:
                    // for UMID
                    return new ExpandedRectView.HintBox(84, 111, 6, 52, R.mipmap.bke_ic_umid);
                case ID_TYPE_DRIVER_LICENSE:
                    // for Driver License
                    if (!isBackSide) {
                        return new ExpandedRectView.HintBox(80, 104, 17, 43, R.mipmap.bke_ic_driver);
                    } else {
                        return new ExpandedRectView.HintBox(198, 84, 73, 90, R.mipmap.bke_ic_back_driver);
                    }

                case ID_TYPE_PASSPORT:
                    // for Passport
                    return new ExpandedRectView.HintBox(75, 98, 23, 36, R.mipmap.bke_ic_driver);
                case ID_TYPE_PHILSYS:
                    // for PhilSys
                    if (String.valueOf(PHILSYS_PRINTED_SUBCATEGORY).equals(idSubCategory)) {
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
                case ID_TYPE_POSTAL:
                    // for Postal ID
                    return new ExpandedRectView.HintBox(71, 95, 11, 46, R.mipmap.bke_ic_postal);
                case ID_TYPE_PRC:
                    // for PRC
                    return new ExpandedRectView.HintBox(71, 71, 197, 59, R.mipmap.bke_ic_prcid);
                case ID_TYPE_SSS:
                    // for SSS
                    return new ExpandedRectView.HintBox(64, 83, 15, 45, R.mipmap.bke_ic_sssid);
                // The three ACR codes share the same boxes, with a separate box for the back side.
                case ID_TYPE_ACR_WORKER:
                case ID_TYPE_ACR_PERMANENT_RESIDENT:
                case ID_TYPE_ACR_NATIVE_BORN:
                    if (!isBackSide) {
                        // for ACR Card
                        return new ExpandedRectView.HintBox(84, 111, 6, 52, R.mipmap.bke_ic_umid);
                    } else {
                        return new ExpandedRectView.HintBox(0, 0, 0, 0, R.mipmap.bke_ic_printed_phil);
                    }
                default:
                    AdapterCore.getLogger().d(LOG_TAG, "unsupported type");
                    break;
            }
        } catch (NumberFormatException ex) {
            AdapterCore.getLogger().w(LOG_TAG, "NumberFormatException: " + ex);
        }
        return null;
    }

    /**
     * Returns a two-element {width, height} ratio that readIntentExtras copies into the frame
     * config. For example, idType "3" gives {295, 200}. ACR types, unknown types and unparsable
     * values give null.
     */
    public final int[] getPreviewSize() {
        try {
            int type = Integer.parseInt(idType);
            switch (type) {
                case ID_TYPE_UMID:
                    return new int[]{285, 179};
                case ID_TYPE_DRIVER_LICENSE:
                    return new int[]{285, 184};
                case ID_TYPE_PASSPORT:
                    return new int[]{295, 200};
                case ID_TYPE_PHILSYS:
                    return new int[]{285, 181};
                case ID_TYPE_POSTAL:
                    return new int[]{285, 180};
                case ID_TYPE_PRC:
                    return new int[]{285, 179};
                case ID_TYPE_SSS:
                    return new int[]{285, 181};
                default:
                    AdapterCore.getLogger().d(LOG_TAG, "unsupported type for size");
                    break;
            }
        } catch (NumberFormatException ex) {
            AdapterCore.getLogger().w(LOG_TAG, "NumberFormatException: " + ex);
        }
        return null;
    }

    /**
     * With singleEventId the OCR-fail pop-up id is always used. Otherwise the presenter's page
     * type is used, falling back to the generic fail id when it is empty. The chosen id is used
     * for the impression and for both button clicks. The positive button switches to manual
     * capture and the negative one restarts auto capture.
     */
    public void showAutoCaptureFailDialog(String title, String message, boolean singleEventId) {
        String eventId = ktpPresenter.getFailPopUpPageType();
        if (singleEventId) {
            eventId = AutoCaptureEvents.AUTO_CAPTURE_OCR_FAIL_POP_UP_EVENT;
        } else {
            if (TextUtils.isEmpty(eventId)) {
                eventId = AutoCaptureEvents.AUTO_CAPTURE_FAIL_POP_UP_EVENT;
            }
        }
        AdapterCore.getTrackingHandler().track(eventId, "", "", "impression", buildTrackingParams());

        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setTitleMsg(title)
                .setMsg(message)
                .setPositiveId(R.string.bke_btn_take_manual)
                .setNegativeId(R.string.bke_btn_take_auto)
                .build();
        commonDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        final String pageType = eventId;
        commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                switchToManualCapture(AutoCaptureHostActivity.this);
                AdapterCore.getTrackingHandler().track(pageType, "", CaptureButtonEvents.BUTTON_TAKE_MANUALLY, "click", buildTrackingParams());
            }

            @Override
            public void negativeButtonClick() {
                restartAutoCapture();
                AdapterCore.getTrackingHandler().track(pageType, "", CaptureButtonEvents.BUTTON_TAKE_AUTOMATICALLY, "click", buildTrackingParams());
            }
        });
        // Any dialog already on screen is cancelled before this one is installed, so only one
        // confirm dialog is shown at a time.
        cancelDialog();
        setConfirmDialog(commonDialog);
        showConfirmDialog();
    }

    /**
     * Updates buttons and tips after a photo is taken (true) or the preview is reset (false).
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        // The base class always receives false; the loading argument here only drives the overlay.
        // true means a photo was just taken, false means the preview was reset.
        super.onLoadingChanged(false);
        // With no idType the front URL is always cleared, whichever branch follows.
        if (TextUtils.isEmpty(idType)) {
            photoUrl = null;
        }
        // A reset clears only the URL of the side being captured, so the front URL survives a
        // retake of the back side.
        if (!loading) { // just for reset activity
            if (isBackSide) {
                idBackPhotoUrl = null;
            } else {
                photoUrl = null;
            }
        } else {
            // Each new photo raises the sequence and stores it in the presenter; for example 2
            // becomes 3 and the photo_taken event reports 3.
            photoSeq += 1;
            ktpPresenter.setPhotoSeq(photoSeq);

            HashMap<String, Object> trackingParams = buildTrackingParams();
            trackingParams.put(PHOTO_SEQ_KEY, photoSeq);
            if (tipsLayout.getVisibility() == View.VISIBLE) {
                trackingParams.put(OCR_EXTRACT_STATUS_KEY, OCR_STATUS_UNABLE_TO_EXTRACT);
            }
            // The shutter event uses fresh params without the extract-status key, while the
            // photo_taken view event carries it when tips are visible.
            AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "", "shutter_btn", "click", buildTrackingParams());
            AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN, "", "view", trackingParams);
            AdapterCore.getLogger().d(LOG_TAG, "has take %s photos", photoSeq);
        }

        // The label and tips are reset on every change, so no OCR message from an earlier photo is
        // left on screen.
        usePhotoButton.setText(R.string.bke_bt_confirm);
        tipsLayout.setVisibility(View.GONE);

        btnContainerLayout.setVisibility(loading ? View.VISIBLE : View.GONE);

        // Without the tips feature both buttons appear straight after capture; with it, the
        // identify callbacks decide which buttons to show.
        if (loading && !ktpPresenter.needShowTips()) {
            showRetakeAndUseButtons();
        }

        ocrActionLayout.setVisibility(loading ? View.VISIBLE : View.GONE);

        // Clears the per-photo failure flags so the next back or retake click is not tracked as an
        // old failure.
        isOcrFailed = false;
        isAntifraudCheck = false;
    }

    /**
     * Only meaningful while AutoCaptureFragment is active; in manual mode it only logs a warning.
     */
    public void restartAutoCapture() {
        if (cameraFragment instanceof AutoCaptureFragment) {
            ((AutoCaptureFragment) cameraFragment).startAutoCapture(true);
        } else {
            AdapterCore.getLogger().w(LOG_TAG, "restartAutoCapture~ fragment is not AutoCaptureFragment");
        }
    }

    /**
     * Entry point after the camera writes an image. A null file closes loading with a toast. A
     * logged-out user is handed to the presenter. Otherwise the image is compressed first when the
     * presenter asks for it and then goes to uploadPhoto.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void onImageSaved(File imageFile) {
        super.onImageSaved(imageFile);
        if (imageFile == null) {
            hideLoading();
            ToastUtils2.showStatusToast(new ToastMessage("image file not exits", "failure"));
            return;
        }
        if (!AdapterCore.getUserHandler().isLogin()) {
            ktpPresenter.unLogin(this);
            return;
        }

        AdapterCore.getLogger().d(LOG_TAG, "origin path %s", imageFile.getAbsolutePath());
        if (ktpPresenter.needCompress()) {
            ImageCompressor.compressFile(this, imageFile, new ImageCompressor.CompressCallback() {
                @Override
                public void onCompressed(File compressedImage) {
                    uploadPhotoStatic(AutoCaptureHostActivity.this, compressedImage);
                }
            });
        } else {
            AdapterCore.getLogger().i(LOG_TAG, "user original image to upload");
            uploadPhoto(imageFile);
        }
    }

    /**
     * Shows the tips panel just below the preview frame. Its top margin is the frame's crop top
     * plus its height plus a gap (20dp, or 24dp in the success-style mode). For example, with crop
     * top 200px, height 500px and a converted gap of 48px, the margin is 748px.
     */
    public void showTips(boolean success, String tipsTitle, String tips) {
        RectView rectView = findViewById(getRectId());
        int topMarginDp = 20;
        if (ktpPresenter.enableKtpTipsSupportSuccess()) {
            topMarginDp = 24;
            viewBinding.ivTipsIcon.setImageResource(success ? R.drawable.bke_ic_ktp_success_tips : R.drawable.bke_ic_ktp_error_tips);
            viewBinding.llTipsContent.setBackgroundResource(success ? R.drawable.bke_bg_ktp_success_tips : R.drawable.bke_bg_ktp_error_tips);
            // In auto mode the container is made visible so the tips can be seen, but the OCR
            // buttons inside it stay hidden.
            if (cameraFragment instanceof AutoCaptureFragment) {
                btnContainerLayout.setVisibility(View.VISIBLE);
                ocrActionLayout.setVisibility(View.GONE);
            }
        }
        if (rectView != null) {
            int topMargin = rectView.getPreviewCropTop() + rectView.getPreviewHeight() + DisplayUtils.dpToPx(this, topMarginDp);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsLayout.getLayoutParams();
            layoutParams.topMargin = topMargin;
            tipsLayout.setLayoutParams(layoutParams);
        }
        tipsLayout.setVisibility(View.VISIBLE);
        if (viewBinding != null) {
            // A null or empty title hides the title view, which is how showErrorMessageTips shows
            // a message alone.
            viewBinding.tvTipsTitle.setVisibility(!TextUtils.isEmpty(tipsTitle) ? View.VISIBLE : View.GONE);
            viewBinding.tvTipsTitle.setText(tipsTitle);
            viewBinding.errorTips.setText(tips);
        }
    }

    /**
     * Anchors retake to the left edge and use-photo to the right edge of the button row. -1 is
     * ConstraintLayout's unset value, which clears the opposite-side constraint left by the
     * single-button layouts.
     */
    public final void showRetakeAndUseButtons() {
        btnContainerLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();
        params.leftToLeft = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;
        params.rightToRight = -1;
        retakeButton.setLayoutParams(params);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();
        params1.leftToLeft = -1;
        params1.rightToRight = R.id.btnContainerLayout;
        params1.topToTop = R.id.btnContainerLayout;
        params1.bottomToBottom = R.id.btnContainerLayout;
        usePhotoButton.setLayoutParams(params1);
    }

    /**
     * Constraining both sides to the row centres the single retake button.
     */
    public final void showRetakeButtonOnly() {
        btnContainerLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.GONE);
        retakeButton.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) retakeButton.getLayoutParams();
        params.leftToLeft = R.id.btnContainerLayout;
        params.rightToRight = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;
        retakeButton.setLayoutParams(params);
    }

    /**
     * Same centring as showRetakeButtonOnly, applied to the use-photo button.
     */
    public final void showUsePhotoButtonOnly() {
        btnContainerLayout.setVisibility(View.VISIBLE);
        usePhotoButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) usePhotoButton.getLayoutParams();
        params.leftToLeft = R.id.btnContainerLayout;
        params.rightToRight = R.id.btnContainerLayout;
        params.topToTop = R.id.btnContainerLayout;
        params.bottomToBottom = R.id.btnContainerLayout;
        usePhotoButton.setLayoutParams(params);
    }

    /**
     * Switches to manual capture, reusing a cached Camera2Fragment while its weak reference is
     * alive. If the back side was in progress, all side state is dropped, so manual capture starts
     * again from the front and the earlier front result is discarded.
     */
    public final void switchToCamera2Fragment() {
        hideTipsLayout();
        String cacheKey = Camera2Fragment.class.getSimpleName();
        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(cacheKey);
        if (fragmentWeakReference != null && fragmentWeakReference.get() != null) {
            cameraFragment = fragmentWeakReference.get();
        } else {
            cameraFragment = new Camera2Fragment();
            fragmentCache.put(Camera2Fragment.class.getSimpleName(),
                    new WeakReference<Fragment>(cameraFragment));
        }

        ((Camera2Fragment) cameraFragment).setNeedPreview(isCapturing);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, cameraFragment);
        transaction.commit();
        if (isBackSide) {
            isBackSide = false;
            identifyResp = null;
            photoUrl = null;
            idBackPhotoUrl = null;
            uuid = null;
            AdapterCore.getLogger().d(LOG_TAG, "clear current data~~");
        }
    }

    /**
     * False when either the presenter is missing or auto capture is off.
     */
    public final boolean isAutoCaptureSupported() {
        return ktpPresenter != null && ktpPresenter.enableAutoCapture();
    }

    /**
     * Uploads the back image together with idType and applicationId. A valid back URL is stored
     * and the flow continues through submitIdentifyResult with the saved front result.
     */
    public final void uploadBackPhoto(File file) {
        AdapterCore.getLogger().d(LOG_TAG, "---uploadBackPhoto---");
        String uploadUrl = ApiUrlBuilder.build(ktpPresenter.getUploadBackApi());
        KtpRequestService.uploadKtpPhotoWithIds(file, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(), idType, applicationId, uploadUrl)
                .subscribe(new BaseRespV2Observer<KtpUploadPhotoResp>() {
                    // Server errors open the retake or choose-another-ID dialog with the server
                    // message.
                    @Override
                    public void onError(String resultCode, String msg) {
                        super.onError(resultCode, msg);
                        hideLoading();
                        showUploadFailDialog(AutoCaptureHostActivity.this, R.string.bke_title_photo_upload_failed, msg);
                    }

                    // Transport errors do not call the base observer. They reset the label and
                    // show a generic server-error toast, leaving the user on the preview.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        getUsePhotoButton(AutoCaptureHostActivity.this).setText(R.string.bke_bt_confirm);
                        ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), "failure"));
                    }

                    @Override
                    public void onSpecialError(String resultCode, String msg) {
                        super.onSpecialError(resultCode, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(KtpUploadPhotoResp authPhotoResp) {
                        super.onSuccess(authPhotoResp);
                        hideLoading();
                        AdapterCore.getLogger().d(LOG_TAG, "upload back photo result is %s", GsonUtils.toJsonString(authPhotoResp));
                        // A response without idBackPhotoUrl only closes loading and leaves the
                        // user on the current screen.
                        if (authPhotoResp != null && !TextUtils.isEmpty(authPhotoResp.idBackPhotoUrl)) {
                            assignBackPhotoUrl(AutoCaptureHostActivity.this, authPhotoResp.idBackPhotoUrl);
                            submitIdentifyResult(getIdentifyResp(AutoCaptureHostActivity.this));
                        }
                    }

                });
    }

    public boolean isFrontSide() {
        return !isBackSide;
    }

    public String getIdType() {
        return idType;
    }

    public final void showErrorMessageTips(String errorMessage) {
        showTips(false, null, errorMessage);
    }

    public void showAutoCaptureFailPopup(String title, String message) {
        showAutoCaptureFailDialog(title, message, false);
    }

    /**
     * The positive button retakes by resetting the preview and the negative button leaves the
     * screen. A message containing a newline is shown one line per row through
     * buildMultiLineTipsView. msg must not be null because contains is called on it.
     */
    public final void showErrorDialog(int dialogTitle, String msg) {
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this)
                .setTitleId(dialogTitle)
                .setMsg(msg)
                .setPositiveId(R.string.bke_bt_retake)
                .setNegativeId(R.string.bke_bt_choose_another_id)
                .build();

        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);

        if (msg.contains("\n")) {
            View multiLineView = buildMultiLineTipsView(AutoCaptureHostActivity.this, msg);
            confirmDialog.setView(multiLineView);
        }
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                cancelDialog();
                resetPreview();
            }

            @Override
            public void negativeButtonClick() {
                cancelDialog();
                finish();
            }
        });
        showConfirmDialog();
    }

    /**
     * Runs on a background thread. It deletes the given file and then the whole camera folder
     * under the app's external Pictures directory, so all cached captures are removed, not only
     * this one.
     */
    public void deleteCameraCacheFiles(File file) {
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                if (FileUtils6.exists(file) && FileUtils6.deleteFile(file)) {
                    AdapterCore.getLogger().d(LOG_TAG, "[deleteCameraCacheFiles] delete file success");
                } else {
                    AdapterCore.getLogger().d(LOG_TAG, "[deleteCameraCacheFiles] file doesn't exist or delete failed");
                }

                File cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera/");
                if (FileUtils6.exists(cameraFile) && FileUtils6.deleteDir(cameraFile)) {
                    AdapterCore.getLogger().d(LOG_TAG, "[deleteCameraCacheFiles] delete camera file success");
                } else {
                    AdapterCore.getLogger().d(LOG_TAG, "[deleteCameraCacheFiles] camera file doesn't exist or delete failed");
                }

            }
        });
    }

    public String getIdSubCategory() {
        return idSubCategory;
    }

    /**
     * The three ACR types skip server OCR; identifyKtp submits their photo URL directly.
     */
    public final boolean isSkipOcrType() {
        return String.valueOf(ID_TYPE_ACR_WORKER).equals(idType)
                || String.valueOf(ID_TYPE_ACR_PERMANENT_RESIDENT).equals(idType)
                || String.valueOf(ID_TYPE_ACR_NATIVE_BORN).equals(idType);
    }

    /**
     * Builds one inflated row per line of tips. For example, "Too dark\nMove closer" gives two
     * rows in a vertical LinearLayout.
     */
    public View buildMultiLineTipsView(Context context, String tips) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        String[] split = tips.split("\\n");
        for (String str : split) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null);
            TextView textView = itemView.findViewById(R.id.item_view_des);
            textView.setText(str);
            ((TextView) itemView.findViewById(R.id.item_view_des)).setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
            linearLayout.addView(itemView);
        }
        return linearLayout;
    }

    /**
     * Auto mode is decided only by the type of the current fragment, so it changes as soon as
     * switchToCamera2Fragment or setCaptureEnabled swaps fragments.
     */
    public final boolean isAutoCaptureMode() {
        return cameraFragment instanceof AutoCaptureFragment;
    }

    public void setIdBackPhotoUrl(String idBackPhotoUrl) {
        this.idBackPhotoUrl = idBackPhotoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void showErrorMessage(String msg) {
        showErrorMessageTips(msg);
    }

    public void hideTipsLayout() {
        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Acts as a back handler whatever its name says. If the presenter handles back, the base
     * result is returned. Otherwise the back click is tracked (as an error when tips are visible),
     * a canceled result is set, the activity finishes, and true is returned.
     */
    @Override
    public boolean isPreviewEnabled() {
        if (ktpPresenter.handleBack(this)) {
            return super.isPreviewEnabled();
        }
        if (cameraFragment instanceof Camera2Fragment && ((Camera2Fragment) cameraFragment).isPreviewShown()) {
            HashMap<String, Object> trackingParams = buildTrackingParams();
            if (tipsLayout.getVisibility() == View.VISIBLE) {
                trackingParams.put(OCR_EXTRACT_STATUS_KEY, OCR_STATUS_UNABLE_TO_EXTRACT);
                AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN_ERROR, "back_btn", "click", trackingParams);
            } else {
                AdapterCore.getTrackingHandler().track("ekyc_upload_id_camera", EVENT_PHOTO_TAKEN, "back_btn", "click", trackingParams);
            }
        }
        setResult(RESULT_CODE_CANCELED);
        finish();
        return true;
    }

    /**
     * Fills only the empty fields of lastResult from currentResult and returns lastResult, so
     * values already on lastResult always win. For example, an empty gender plus "F" gives "F",
     * while "M" stays "M". A null currentResult returns lastResult unchanged. Address counts as
     * empty when it is null or its toString is empty.
     */
    public final KtpIdentifyResp mergeIdentifyResult(KtpIdentifyResp lastResult, KtpIdentifyResp currentResult) {
        if (currentResult == null) {
            return lastResult;
        }

        if (!TextUtils.isEmpty(currentResult.gender) && TextUtils.isEmpty(lastResult.gender)) {
            lastResult.gender = currentResult.gender;
        }
        if (!TextUtils.isEmpty(currentResult.dateOfBirth) && TextUtils.isEmpty(lastResult.dateOfBirth)) {
            lastResult.dateOfBirth = currentResult.dateOfBirth;
        }
        if (!TextUtils.isEmpty(currentResult.placeOfBirth) && TextUtils.isEmpty(lastResult.placeOfBirth)) {
            lastResult.placeOfBirth = currentResult.placeOfBirth;
        }
        if (currentResult.address != null && !TextUtils.isEmpty(currentResult.address.toString())
                && (lastResult.address == null || TextUtils.isEmpty(lastResult.address.toString()))) {
            lastResult.address = currentResult.address;
        }
        if (!TextUtils.isEmpty(currentResult.marriageStatus) && TextUtils.isEmpty(lastResult.marriageStatus)) {
            lastResult.marriageStatus = currentResult.marriageStatus;
        }
        return lastResult;
    }

    /**
     * The presenter's preview hint wins; an empty or null value falls back to the default text.
     */
    @Override
    public String getFrameHintText() {
        final String hintText = ktpPresenter.getPreviewHintText();
        if (TextUtils.isEmpty(hintText)) {
            return getString(R.string.bke_desc_check_text_in_frame);
        }
        return hintText;
    }

    /**
     * True only when the presenter enables back upload and idType is "2", "4", "11", "12" or "13".
     * For example, passport "3" is always single-sided.
     */
    public final boolean needUploadBackPhoto() {
        return ktpPresenter.needUploadBack()
                && (Integer.toString(ID_TYPE_PHILSYS).equals(idType)
                || Integer.toString(ID_TYPE_DRIVER_LICENSE).equals(idType)
                || Integer.toString(ID_TYPE_ACR_WORKER).equals(idType)
                || Integer.toString(ID_TYPE_ACR_PERMANENT_RESIDENT).equals(idType)
                || Integer.toString(ID_TYPE_ACR_NATIVE_BORN).equals(idType)
        );
    }


    /**
     * Static wrappers used by the anonymous callbacks. They read or write this activity's fields
     * and methods, and the setters return the value they assign.
     */
    public static void showUploadFailDialog(AutoCaptureHostActivity autoCaptureHostActivity, int id, String msg) {
        autoCaptureHostActivity.showErrorDialog(id, msg);
    }

    public static boolean setOcrSuccess(AutoCaptureHostActivity autoCaptureHostActivity, boolean z) {
        autoCaptureHostActivity.isOcrSuccess = z;
        return z;
    }

    public static boolean setOcrFailed(AutoCaptureHostActivity autoCaptureHostActivity, boolean z) {
        autoCaptureHostActivity.isOcrFailed = z;
        return z;
    }

    /**
     * Returns the presenter's OCR count, which identifyKtp uses as the limit for retakes before
     * manual fill-in is offered.
     */
    public static int getOcrMaxCount(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.getOcrCount();
    }

    public static void showErrorTipsWithMessage(AutoCaptureHostActivity autoCaptureHostActivity, String str) {
        autoCaptureHostActivity.showErrorMessageTips(str);
    }

    public static boolean setOcrAntifraud(AutoCaptureHostActivity autoCaptureHostActivity, boolean z) {
        autoCaptureHostActivity.isAntifraudCheck = z;
        return z;
    }

    public static void switchToManualCapture(AutoCaptureHostActivity autoCaptureHostActivity) {
        autoCaptureHostActivity.switchToCamera2Fragment();
    }

    public static boolean isAutoCaptureStatic(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.isAutoCaptureMode();
    }

    public static EkycConfig getKtpPresenter(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.ktpPresenter;
    }

    public static View getOcrActionLayout(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.ocrActionLayout;
    }

    public static TextView getUsePhotoButton(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.usePhotoButton;
    }

    public static void uploadPhotoStatic(AutoCaptureHostActivity autoCaptureHostActivity, File file) {
        autoCaptureHostActivity.uploadPhoto(file);
    }

    public static String assignBackPhotoUrl(AutoCaptureHostActivity autoCaptureHostActivity, String str) {
        autoCaptureHostActivity.idBackPhotoUrl = str;
        return str;
    }

    public static String assignPhotoUrl(AutoCaptureHostActivity autoCaptureHostActivity, String str) {
        autoCaptureHostActivity.photoUrl = str;
        return str;
    }

    public static void showRetakeAndUseLayout(AutoCaptureHostActivity autoCaptureHostActivity) {
        autoCaptureHostActivity.showRetakeAndUseButtons();
    }

    public static void identifyKtpStatic(AutoCaptureHostActivity autoCaptureHostActivity, String str) {
        autoCaptureHostActivity.identifyKtp(str);
    }

    /**
     * Despite the name, it shows only the use-photo button.
     */
    public static void showManualFillLayout(AutoCaptureHostActivity autoCaptureHostActivity) {
        autoCaptureHostActivity.showUsePhotoButtonOnly();
    }

    public static void showRetakeOnlyLayout(AutoCaptureHostActivity autoCaptureHostActivity) {
        autoCaptureHostActivity.showRetakeButtonOnly();
    }

    public static KtpIdentifyResp getIdentifyResp(AutoCaptureHostActivity autoCaptureHostActivity) {
        return autoCaptureHostActivity.identifyResp;
    }

    /**
     * Sends the uploaded front photo to the identify API with the capture method, the presenter's
     * extra params and the scene-specific URL. Success submits the result. Failure paths store
     * photoUrl, set the OCR flags and choose buttons and tips based on the error code, the mode
     * and a persisted retry count.
     */
    @SuppressLint("CheckResult")
    public final void identifyKtp(final String photoUrl) {
        String idUrl = ApiUrlBuilder.build(ktpPresenter.getIdentifyApiUrl(isPrScene));

        String ocrCaptureMethod = isAutoCaptureMode() ? EkycCaptureMethod.AUTO.getValue() : EkycCaptureMethod.MANUAL.getValue();

        // ACR types skip the server call: loading closes, the URL is kept and a result holding
        // only the photo URL is submitted.
        if (isSkipOcrType()) {
            hideLoading();
            AdapterCore.getLogger().d(LOG_TAG, "needSkipOcrType ", idType);
            this.photoUrl = photoUrl;
            KtpIdentifyResp identifyResp = new KtpIdentifyResp();
            identifyResp.idPhotoUrl = photoUrl;
            submitIdentifyResult(identifyResp);
            return;
        }

        KtpRequestService.identifyKtpWithTicket(photoUrl, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(), idType, ticketId, idUrl, ktpPresenter.getExtraParams(), ocrCaptureMethod)
                .subscribe(new BaseRespV2Observer<KtpIdentifyResp>() {
                    @Override
                    public void onError(String resultCode, String msg) {
                        super.onError(resultCode, msg);
                        hideLoading();

                        // The presenter may handle any error itself, in which case no flags, URL
                        // or UI change here.
                        if (getKtpPresenter(AutoCaptureHostActivity.this).handleError(AutoCaptureHostActivity.this, photoUrl, resultCode, msg)) {
                            return;
                        }

                        // Storing photoUrl lets a later use-photo click submit a URL-only result
                        // instead of starting a new upload.
                        AutoCaptureHostActivity.this.assignPhotoUrl(AutoCaptureHostActivity.this, photoUrl);
                        AdapterCore.getTrackingHandler().track("IDENTIFY_KTP_FAIL");
                        AdapterCore.getTrackingHandler().track("ekyc_verify_id_camera", "ocr_failed", "confirm_btn", "impression", buildTrackingParams());
                        setOcrSuccess(AutoCaptureHostActivity.this, false);
                        setOcrFailed(AutoCaptureHostActivity.this, true);

                        // Unreadable-photo codes. Auto mode offers the manual or auto dialog.
                        // Manual mode increases a retry count kept in the user manager. With a
                        // limit of 3, counts 1 to 3 show only retake with bad-quality tips, and
                        // the 4th failure offers both buttons with use-photo relabelled "fill in
                        // manually".
                        if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR).equals(resultCode)
                                || String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR_2).equals(resultCode)) {
                            if (AutoCaptureHostActivity.this.isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                                showAutoCaptureFailDialog(getString(R.string.bke_title_auto_capture_fail_icqc), getString(R.string.bke_subtitle_auto_capture_fail_icqc), true);
                                return;
                            }
                            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);

                            int count = userManager.getOcrCount();
                            count += 1;
                            AdapterCore.getLogger().d(LOG_TAG, "ocr not clear count %s", count);
                            userManager.setOcrCount(count);

                            if (count <= getOcrMaxCount(AutoCaptureHostActivity.this)) {
                                showRetakeOnlyLayout(AutoCaptureHostActivity.this);
                                if (getKtpPresenter(AutoCaptureHostActivity.this).enableKtpTipsSupportSuccess()) {
                                    showTips(false, getString(R.string.bke_label_ekyc_photo_bad_quality_error_msg), getString(R.string.bke_desc_ekyc_photo_bad_quality_error_msg));
                                } else {
                                    showErrorTipsWithMessage(AutoCaptureHostActivity.this, getString(R.string.bke_ekyc_photo_bad_quality_error_msg));
                                }
                            } else {
                                getUsePhotoButton(AutoCaptureHostActivity.this).setText(R.string.bke_ekyc_btn_fill_in_manually);
                                showRetakeAndUseLayout(AutoCaptureHostActivity.this);
                                if (getKtpPresenter(AutoCaptureHostActivity.this).enableKtpTipsSupportSuccess()) {
                                    showTips(false, getString(R.string.bke_label_ekyc_identity_photo_error_msg), getString(R.string.bke_desc_ekyc_identity_photo_error_msg));
                                } else {
                                    showErrorTipsWithMessage(AutoCaptureHostActivity.this, getString(R.string.bke_ekyc_identity_photo_error_msg));
                                }
                            }
                        } else if (String.valueOf(
                                KtpIdentifyResp.CODE_SECURITY_ERROR)
                                .equals(resultCode)) {
                            AdapterCore.getTrackingHandler().track("IDENTIFY_KTP_ANTIFRAUD");
                            if (TextUtils.isEmpty(msg)) {
                                msg = getString(R.string.bke_AF_U0011_ERROR_MESSAGE);
                            }
                            showErrorTipsWithMessage(AutoCaptureHostActivity.this, msg);
                            setOcrAntifraud(AutoCaptureHostActivity.this, true);

                            if (AutoCaptureHostActivity.this.isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                                ToastUtils2.showStatusToast(new ToastMessage(msg, "failure"));
                                finish();
                                return;
                            }
                            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
                            AdapterCore.getLogger().d(LOG_TAG, "now ocr count is " + userManager.getOcrCount());
                            if (userManager.getOcrCount() <= getOcrMaxCount(AutoCaptureHostActivity.this)) {
                                if (getOcrActionLayout(AutoCaptureHostActivity.this) != null) {
                                    getOcrActionLayout(AutoCaptureHostActivity.this).setVisibility(View.GONE);
                                }
                            } else {
                                getUsePhotoButton(AutoCaptureHostActivity.this).setText(R.string.bke_ekyc_btn_fill_in_manually);
                                showManualFillLayout(AutoCaptureHostActivity.this);
                            }
                        } else {
                            // Any other code shows the server message or a default toast. Auto
                            // mode closes, and manual mode offers retake and use-photo.
                            ToastUtils2.showStatusToast(new ToastMessage(TextUtils.isEmpty(msg) ? getString(R.string.bke_toast_http_server_error_msg) : msg, "failure"));
                            if (AutoCaptureHostActivity.this.isAutoCaptureStatic(AutoCaptureHostActivity.this)) {
                                finish();
                            } else {
                                showRetakeAndUseLayout(AutoCaptureHostActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onSpecialError(String resultCode, String msg) {
                        super.onSpecialError(resultCode, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(KtpIdentifyResp ktpIdentifyResp) {
                        // The URL is stored before submitting, so photoUrl is set even if
                        // submitIdentifyResult moves on to the back side.
                        hideLoading();
                        AdapterCore.getLogger().d(LOG_TAG, "ktp identify result is %s", GsonUtils.toJsonString(ktpIdentifyResp));
                        AdapterCore.getTrackingHandler().track("IDENTIFY_KTP_SUCCESS");
                        setOcrSuccess(AutoCaptureHostActivity.this, true);
                        setOcrFailed(AutoCaptureHostActivity.this, false);
                        AutoCaptureHostActivity.this.assignPhotoUrl(AutoCaptureHostActivity.this, photoUrl);
                        submitIdentifyResult(ktpIdentifyResp);
                    }
                });
    }

    /**
     * Drives the extra_back_arrow flag sent to the camera fragment when switching to the back
     * side.
     */
    @Override
    public boolean isMultipleSelection() {
        return ktpPresenter.needBackArrow();
    }

    /**
     * Tied to the presenter's tips switch, the same switch that decides whether readIntentExtras
     * runs at all.
     */
    @Override
    public boolean isFinishOnSave() {
        return ktpPresenter.needShowTips();
    }

    @Override
    public void onRestart() {
        // Lifecycle markers wrap the base call so its time is measured.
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

    /**
     * Reads the presenter's count on each call, so a changed configuration is seen immediately.
     */
    public final int getOcrCount() {
        return ktpPresenter.getOcrCount();
    }


}
