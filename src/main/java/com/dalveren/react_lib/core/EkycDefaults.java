/*
 * Supplies static fallback answers to settings queries, each taking an EkycConfig. Most return a
 * fixed constant (true, false, an empty string, null or 500) and ignore every argument. Only
 * getIdentifyApiUrl, isAutoCaptureEnabled and jumpToEkyc consult the config. getTitle, getHint and
 * getErrorMessage build their text with NativeCipher.applyKey from fixed literal pairs.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class EkycDefaults {

    public static boolean allowRetry(EkycConfig config) {
        return true;
    }

    /**
     * Does nothing, so a success reported here triggers no default action.
     */
    public static void onVerifySuccess(EkycConfig config, Activity activity, KtpIdentifyResp resp) {
    }

    public static String getTitle(EkycConfig config) {
        // The text is produced by NativeCipher.applyKey on each call, with nothing cached between
        // calls.
        return NativeCipher.applyKey("5A121C0E16590347581A1405581C12101B031C030E5A051E1A0118", "uwwwuvuuw");
    }

    public static String getHint(EkycConfig config) {
        return NativeCipher.applyKey("59101E0C165901465A1F1158051D190318581414161E581F1A1612135A000519191613", "vuuuuvwwu");
    }

    public static boolean attachFiles(EkycConfig config, @NotNull AutoCaptureHostActivity activity, boolean cleanupTemp, File... files) {
        // Returns false without touching files, so cleanupTemp has no effect here.
        return false;
    }

    public static String getErrorMessage(EkycConfig config) {
        return NativeCipher.applyKey("5A101D0C15580047591A011E10045A121915580603171B1E02", "uuvuvwvvv");
    }

    public static boolean isDebugMode(EkycConfig config) {
        return false;
    }

    public static int getTimeoutMillis(EkycConfig config) {
        // Fixed at 500 whatever the config says.
        return 500;
    }

    public static String getSubtitle(EkycConfig config) {
        return "";
    }

    public static String getDefaultText(EkycConfig config) {
        return "";
    }

    public static boolean isTestMode(EkycConfig config) {
        return false;
    }

    public static ExpandedRectView.HintBox getImageOptions(EkycConfig config) {
        // Returns null rather than a default box, so callers must handle a missing value.
        return null;
    }

    public static String getIdentifyApiUrl(EkycConfig config, boolean useDevEndpoint) {
        // useDevEndpoint is ignored, so both values yield the same URL from the config.
        return config.getIdentifyApi();
    }

    public static Map getHeaders(EkycConfig config) {
        // Returns null, not an empty map, so a caller that iterates the result must check for null
        // first.
        return null;
    }

    public static String getCancelText(EkycConfig config) {
        return "";
    }

    public static HashMap getExtraParams(EkycConfig config) {
        return null;
    }

    public static boolean isSkipEnabled(EkycConfig config) {
        return false;
    }

    public static boolean isOfflineMode(EkycConfig config) {
        return false;
    }

    public static boolean isDarkTheme(EkycConfig config) {
        return false;
    }

    public static boolean isAutoCaptureEnabled(EkycConfig config) {
        return config.enableAutoCapture();
    }

    public static boolean isLivenessEnabled(EkycConfig config) {
        return false;
    }

    public static void jumpToEkyc(EkycConfig config, Activity activity, KtpIdentifyResp resp, String firstExtra, String secondExtra) {
        // firstExtra and secondExtra are dropped. Only activity and resp reach the config's
        // jumpEKYC.
        config.jumpEKYC(activity, resp);
    }

    public static boolean shouldShowPreview(EkycConfig config, AutoCaptureHostActivity activity) {
        return true;
    }

    public static boolean onFailure(EkycConfig config, AutoCaptureHostActivity activity, int code, String message){
        // Returns false for every code and message, the same as onRetry and handleError below.
        return false;
    }

    public static boolean shouldRetry(EkycConfig config, AutoCaptureHostActivity activity){
        return false;
    }

    public static boolean shouldSkipStep(EkycConfig config, String stepName) {
        return false;
    }

    public static boolean onRetry(EkycConfig config, AutoCaptureHostActivity activity, int code, String message){
        return false;
    }

    public static boolean handleError(EkycConfig config, AutoCaptureHostActivity activity, String code, String detail, String message){
        return false;
    }


}
