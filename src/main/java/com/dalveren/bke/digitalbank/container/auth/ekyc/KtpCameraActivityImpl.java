/*
 * Answers the EkycConfig queries of a document-capture screen: text, size limits, endpoints,
 * compression, and back and next-page behaviour. onCreate reads the document type and the
 * auto-capture flag from the launching intent and picks the hint texts. The scene checks built on
 * idType then steer tips, uploads, back handling, the hint box, the photo limit and which page
 * jumpEKYC opens. Config-driven answers read ConfigManager's high config at call time and fall
 * back to fixed values when it or its banking eKYC section is missing. onDestroy clears the
 * per-screen strings, so later queries behave as the KTP scene with empty hints.
 */
package com.dalveren.bke.digitalbank.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.EkycDefaults;
import com.dalveren.react_lib.core.EkycConfig;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Capture-screen host whose behaviour depends on idType: empty means the KTP scene, "2" a driving
 * licence, "3" a passport. Most callbacks go straight to EkycDefaults, and lifecycle callbacks go
 * to ActivityLifecycleDispatcher.
 */
public class KtpCameraActivityImpl implements EkycConfig {
    /**
     * Fallback for getOcrCount when there is no high config or it has no banking eKYC section.
     */
    public static final int DEFAULT_OCR_COUNT = 10000;

    @Override
    public HashMap getExtraParams() {
        return EkycDefaults.getExtraParams(this);
    }

    @Override
    public String getDefaultText() {
        return EkycDefaults.getDefaultText(this);
    }

    @Override
    public String getSubtitle() {
        return EkycDefaults.getSubtitle(this);
    }

    @Override
    public String getHint() {
        return EkycDefaults.getHint(this);
    }

    @Override
    public boolean isOfflineMode() {
        return EkycDefaults.isOfflineMode(this);
    }

    @Override
    public Map getHeaders() {
        return EkycDefaults.getHeaders(this);
    }

    @Override
    public String getUploadApi() {
        // The path comes from NativeCipher.applyKey on every call and is not cached.
        return NativeCipher.applyKey("5A131C0C165901475A1C125A051D19031A581C1B161210", "uvwuuvwuu");
    }

    @Override
    public String getIdentifyApi() {
        return NativeCipher.applyKey("58131E0C15590147581815075A1F12121B031E020C58061E180118", "wvuuvvwuw");
    }

    @Override
    public String getIdentifyApiUrl(boolean attachTakenAt) {
        return EkycDefaults.getIdentifyApiUrl(this, attachTakenAt);
    }

    @Override
    public boolean shouldSkipStep(String source) {
        return EkycDefaults.shouldSkipStep(this, source);
    }

    @Override
    public boolean needUploadBack() {
        // The back side of the document is never requested for upload from this screen.
        return false;
    }

    @Override
    public void jumpToEkyc(Activity activity, KtpIdentifyResp ktpData, final String modelType, String hand) {
        EkycDefaults.jumpToEkyc(this, activity, ktpData, modelType, hand);
    }

    @Override
    public boolean enableKtpTipsSupportSuccess() {
        // Tied to auto-capture, so it is true only in the KTP scene with the intent flag on.
        return enableAutoCapture();
    }

    @Override
    public boolean needCompress() {
        // Compression stays on unless the config is a HighConfigResp whose banking eKYC section
        // exists and has the more-compress flag off. No config, or a null section, gives true; a
        // section with the flag false gives false.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig instanceof HighConfigResp) {
            HighConfigResp highConfigResp = ((HighConfigResp) highConfig);
            return highConfigResp.bankingEkycConfig == null || highConfigResp.bankingEkycConfig.ktpImageMoreCompressEnabled;
        }
        return true;
    }

    @Override
    public boolean needShowRoundRect() {
        return true;
    }

    @Override
    public boolean uploadIdentification() {
        // Any non-empty idType counts here, not only "2" or "3".
        return !isKtpScene();
    }

    @Override
    public boolean needShowTips() {
        return !isKtpScene();
    }

    @Override
    public boolean attachFiles(AutoCaptureHostActivity activity, boolean fromCameraCapture, File... files) {
        return EkycDefaults.attachFiles(this, activity, fromCameraCapture, files);
    }

    @Override
    public int getOcrCount() {
        // A configured count is returned as it is, zero included; only a null config or a null
        // section falls back to 10000.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig == null) {
            return DEFAULT_OCR_COUNT;
        }
        HighConfigResp.BankingEkycConfig bankingEkycConfig = ((HighConfigResp) highConfig).bankingEkycConfig;
        if (bankingEkycConfig == null) {
            return DEFAULT_OCR_COUNT;
        }
        return bankingEkycConfig.count;
    }

    /**
     * Sets RESULT_CANCELED before finishing so the caller sees a cancel. A null activity is
     * ignored.
     */
    private void finishActivity(AutoCaptureHostActivity activity) {
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Returns true in both scenes, but only outside the KTP scene does it log, cancel and close
     * the screen.
     */
    @Override
    public boolean handleBack(AutoCaptureHostActivity activity) {
        if (!isKtpScene()) {
            Logger4.warn(TAG, NativeCipher.applyKey("1E1618121A133417141D5B56101F181F051F", "vwvvvvvvw"));
            finishActivity(activity);
            return true;
        }
        return true;
    }

    @Override
    public boolean onBackPressed(AutoCaptureHostActivity activity) {
        // In the KTP scene it returns false and neither logs nor finishes.
        if (isKtpScene()) {
            return false;
        }
        Logger4.warn(TAG, NativeCipher.applyKey("19193414141E250510050413115B55131E1B1F041E", "vwvuwuuwu"));
        finishActivity(activity);
        return true;
    }

    @Override
    public boolean handleError(AutoCaptureHostActivity activity, String apiUrl, String msg, String body) {
        return EkycDefaults.handleError(this, activity, apiUrl, msg, body);
    }

    @Override
    public boolean onRetry(AutoCaptureHostActivity activity, int type, String retryApi) {
        return EkycDefaults.onRetry(this, activity, type, retryApi);
    }

    @Override
    public void unLogin(Activity activity) {
        // Opens a router page in the given activity; nothing else is done here.
        AdapterCore.getRouter().openPageInActivity(activity, NativeCipher.applyKey("59160505591A141E1B", "vwuuvwuwu"));
    }

    @Override
    public boolean onFailure(AutoCaptureHostActivity activity, int code, String msg) {
        return EkycDefaults.onFailure(this, activity, code, msg);
    }

    @Override
    public boolean enableAutoCapture() {
        // Both conditions are needed: outside the KTP scene it is false whatever the intent flag
        // says.
        return isKtpScene() && enableAutoCapture;
    }

    @Override
    public void jumpEKYC(Activity activity, KtpIdentifyResp resp) {
        // The KTP branch puts the identify response into the bundle as JSON with a one-element
        // description array. The other branch sends only its own description array, no response
        // data, to a different page path.
        if (isKtpScene()) {
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("061404141B06", "vuvuvuuvu"), GsonUtils.toJsonString(resp));
            String[] descArray = new String[]{NativeCipher.applyKey("1E1B021004161006031807290718", "wuvuvuuvw")};
            bundle.putStringArray(NativeCipher.applyKey("1D100C2A1F1B021004151005011907", "vuuuvuvuv"), descArray);
            String nextRouter = ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("3E2C355A3E315A2032273C302E", "uuvwwuwvw"));
            AdapterCore.getRouter().openPage(activity, nextRouter, bundle);
        } else {
            Bundle bundle = new Bundle();
            String[] descArray = new String[]{NativeCipher.applyKey("1F1B031204161305021907280518", "vuwwvuvuv")};
            bundle.putStringArray(NativeCipher.applyKey("1D100C291E1B021204151005021807", "vuuvwuvwv"), descArray);
            String nextRouter = ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("3D2E365B31383930", "vwuvuwwuw"));
            AdapterCore.getRouter().openPage(activity, nextRouter, bundle);
        }
    }

    /**
     * Set from the intent extras in onCreate and cleared in onDestroy; public and writable from
     * outside.
     */
    public String idType = "";
    public String hintText = "";
    public String previewHintText = "";
    /**
     * Stays true until onCreate finds intent extras, and onDestroy does not reset it.
     */
    public Boolean enableAutoCapture = true;
    /**
     * Set through setPhotoSeq and returned by getPhotoSeq; onDestroy leaves it as it is.
     */
    private int photoSeq;

    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        // Intent and extras are both null-checked; if either is missing, idType and
        // enableAutoCapture keep their values, which on a fresh instance means the KTP scene with
        // auto-capture on.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            idType = activity.getIntent().getExtras().getString(NativeCipher.applyKey("1C12210F0510", "uvuvuuwuv"), "");
            // Boolean.parseBoolean gives true only for "true", ignoring case, so any other value
            // in the extra turns auto-capture off.
            enableAutoCapture = Boolean.parseBoolean(activity.getIntent().getExtras().getString(NativeCipher.applyKey("121917141B133600031834170603030510", "wwvvwvwuw"), NativeCipher.applyKey("02070012", "vuuwuuwuw")));
        }
        // Only "2" and "3" get their own texts; any other idType, an unknown non-empty one
        // included, gets the KTP texts even though isKtpScene is then false.
        if (isSubmitDriverlicense()) {
            hintText = activity.getString(id.co.zennevik.digitalbank.R.string.bke_desc_put_driving_license_in_frame);
            previewHintText = activity.getString(id.co.zennevik.digitalbank.R.string.bke_desc_check_driving_license);
        } else if (isSubmitPassport()) {
            hintText = activity.getString(R.string.bke_desc_put_passport_in_frame);
            previewHintText = activity.getString(id.co.zennevik.digitalbank.R.string.bke_desc_check_passport);
        } else {
            // ktp
            hintText = activity.getString(R.string.bke_desc_put_card_in_frame);
            previewHintText = activity.getString(R.string.bke_desc_check_text_in_frame);
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Only the three strings are reset; photoSeq and enableAutoCapture keep their values.
        idType = "";
        hintText = "";
        previewHintText = "";
    }

    private boolean isKtpScene() {
        // TextUtils.isEmpty is true for both null and "", so both select the KTP scene.
        return TextUtils.isEmpty(idType);
    }

    private boolean isSubmitDriverlicense() {
        // An exact string match with "2", so values such as "02" or " 2" do not match.
        return Integer.toString(2).equals(idType);
    }

    private boolean isSubmitPassport() {
        // An exact string match with "3", as for the driving licence.
        return Integer.toString(3).equals(idType);
    }

    @Override
    public void setPhotoSeq(int seq) {
        photoSeq = seq;
    }

    @Override
    public int getPhotoSeq() {
        return photoSeq;
    }

    @Override
    public String getHintText() {
        return hintText;
    }

    @Override
    public String getPreviewHintText() {
        return previewHintText;
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean superResult) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, superResult);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onCreateWithPersistable(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, outState, outPersistentState);
    }

    @Override
    public int getEkycPhotoLimitSize() {
        // Gives 0 when the config is not a HighConfigResp or has no banking eKYC section.
        // Otherwise the KTP scene uses photoLimitSize and every other idType uses
        // identificationLimitSize.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (!(highConfig instanceof HighConfigResp) || ((HighConfigResp) highConfig).bankingEkycConfig == null) {
            return 0;
        }
        if (isKtpScene()) {
            return ((HighConfigResp) highConfig).bankingEkycConfig.photoLimitSize;
        } else {
            return ((HighConfigResp) highConfig).bankingEkycConfig.identificationLimitSize;
        }
    }

    @Override
    public ExpandedRectView.HintBox getHintBox() {
        // The driving licence and the passport get different box numbers but the same icon; the
        // KTP scene and unknown types get null.
        if (isSubmitDriverlicense()) {
            return new ExpandedRectView.HintBox(84, 111, 9, 65, R.mipmap.bke_ic_driver);
        } else if (isSubmitPassport()) {
            return new ExpandedRectView.HintBox(80, 104, 15, 40, R.mipmap.bke_ic_driver);
        }
        return null;
    }

    /**
     * Log tag used by the back-handling warnings above.
     */
    public static final String TAG = NativeCipher.applyKey("3D01053517181004143716011F001C010F3C1B0519", "vuuvvuuvu");
}
