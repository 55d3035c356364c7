package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import org.json.JSONObject;

/** Default bodies of {@link CardScanConfig}: no texts of its own (the screen's strings apply), the host reads the plain codes and QC fields. */
public final class CardScanHelper {
    private CardScanHelper() {
    }

    public static boolean isEnabledInternal(CardScanConfig c) {
        return false;
    }

    public static int getScanMode(CardScanConfig c) {
        return 0;
    }

    public static boolean isCameraEnabled(CardScanConfig c) {
        return false;
    }

    public static String getHintText(CardScanConfig c, Activity activity) {
        return null;
    }

    public static String getOverlayText(CardScanConfig c, Activity activity, int scanMode) {
        return null;
    }

    public static String getErrorText(CardScanConfig c, Activity activity, int error) {
        return null;
    }

    public static String getCardFrontText(CardScanConfig c, AutoCaptureHostActivity activity) {
        return c.getCardTypeCodes();
    }

    public static String getResultFromCard(CardScanConfig c, AutoCaptureHostActivity activity) {
        return null;
    }

    public static JSONObject getResultDetails(CardScanConfig c, AutoCaptureHostActivity activity) {
        return c.getQCFields();
    }

    /** The plain KTP scene (no id type) keeps the screen's own card hint. */
    public static boolean isCardTypeAllowed(CardScanConfig c, String cardType) {
        return TextUtils.isEmpty(cardType);
    }

    public static boolean needDebugPhoto(CardScanConfig c) {
        return false;
    }

    public static int getMaxAttempts(CardScanConfig c) {
        return 0;
    }

    public static int getMinScore(CardScanConfig c) {
        return 0;
    }
}
