package com.dalveren.react_lib.core;

import android.app.Activity;

import id.co.zennevik.digitalbank.ktpcamera.KtpCameraActivity;

import org.json.JSONObject;

/**
 * Settings read by the card-scan screen. Text getters receive the current Activity or camera
 * activity as context.
 */
public interface CardScanConfig {

    long getTimeoutDuration();

    long getResultInterval();

    long getProcessingDuration();

    long getFlashDuration();

    boolean isCameraEnabled();

    String getErrorText(Activity activity, int errorCode);

    String getHintText(Activity activity);

    String getCardFrontText(KtpCameraActivity ktpCameraActivity);

    String getCardTypeCodes();

    String getOverlayText(Activity activity, int cardType);

    String getResultFromCard(KtpCameraActivity ktpCameraActivity);

    JSONObject getQCFields();

    JSONObject getResultDetails(KtpCameraActivity ktpCameraActivity);

    boolean isCardTypeAllowed(String cardType);

    int getMaxAttempts();

    int getMinScore();

    boolean isEnabledInternal();

    String getRegion();

    boolean enableFlash();

    boolean needDebugPhoto();

    int getScanMode();

}
