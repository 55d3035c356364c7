package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** What the KTP/ID capture screen asks of its host (EkycDefaults holds the default bodies). */
public interface EkycConfig extends ActivityLifecycleListener5 {
    HashMap getExtraParams();

    String getDefaultText();

    String getSubtitle();

    String getHint();

    boolean isOfflineMode();

    Map getHeaders();

    String getUploadApi();

    String getIdentifyApi();

    String getIdentifyApiUrl(boolean attachTakenAt);

    boolean shouldSkipStep(String source);

    boolean needUploadBack();

    void jumpToEkyc(Activity activity, KtpIdentifyResp ktpData, String modelType, String hand);

    boolean enableKtpTipsSupportSuccess();

    boolean needCompress();

    boolean needShowRoundRect();

    boolean uploadIdentification();

    boolean needShowTips();

    boolean attachFiles(AutoCaptureHostActivity activity, boolean fromCameraCapture, File... files);

    int getOcrCount();

    boolean handleBack(AutoCaptureHostActivity activity);

    boolean onBackPressed(AutoCaptureHostActivity activity);

    boolean handleError(AutoCaptureHostActivity activity, String apiUrl, String msg, String body);

    boolean onRetry(AutoCaptureHostActivity activity, int type, String retryApi);

    void unLogin(Activity activity);

    boolean onFailure(AutoCaptureHostActivity activity, int code, String msg);

    boolean enableAutoCapture();

    void jumpEKYC(Activity activity, KtpIdentifyResp resp);

    void setPhotoSeq(int seq);

    int getPhotoSeq();

    String getHintText();

    String getPreviewHintText();

    int getEkycPhotoLimitSize();

    ExpandedRectView.HintBox getHintBox();

    default String getUploadIdentificationApi() {
        return EkycDefaults.getTitle(this);
    }

    default String getUploadBackApi() {
        return EkycDefaults.getErrorMessage(this);
    }

    default String getFailPopUpPageType() {
        return EkycDefaults.getCancelText(this);
    }

    default boolean needBackArrow() {
        return EkycDefaults.isDebugMode(this);
    }
}
