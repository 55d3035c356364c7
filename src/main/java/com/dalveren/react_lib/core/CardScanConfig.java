/*
 * Declares, with no code of its own, what a card-capture setup must supply: long and int values,
 * on/off flags, strings built from an Activity or an AutoCaptureHostActivity (some also taking an
 * error code or card type), a card-type check, and JSON objects for quality-check fields and
 * result details. Callers depend only on these signatures, so each implementer decides every
 * value.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import org.json.JSONObject;

public interface CardScanConfig {

    long getTimeoutDuration();

    long getResultInterval();

    long getProcessingDuration();

    long getFlashDuration();

    boolean isCameraEnabled();

    String getErrorText(Activity activity, int errorCode);

    String getHintText(Activity activity);

    String getCardFrontText(AutoCaptureHostActivity ktpCameraActivity);

    String getCardTypeCodes();

    String getOverlayText(Activity activity, int cardType);

    String getResultFromCard(AutoCaptureHostActivity ktpCameraActivity);

    JSONObject getQCFields();

    JSONObject getResultDetails(AutoCaptureHostActivity ktpCameraActivity);

    boolean isCardTypeAllowed(String cardType);

    int getMaxAttempts();

    int getMinScore();

    boolean isEnabledInternal();

    String getRegion();

    boolean enableFlash();

    boolean needDebugPhoto();

    int getScanMode();

}
