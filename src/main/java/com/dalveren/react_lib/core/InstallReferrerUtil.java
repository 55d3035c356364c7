/*
 * Reads the Play install referrer and pulls out the text wrapped by seabank=[ … ]seabank and
 * seabank_referral=[ … ]seabank_referral into two static string fields. startMonitor builds the
 * client and starts the connection through ThreadUtils2.executeDefault. The listener hands the
 * setup result to handleSetupResult the same way. On success, that method always parses the
 * referral form of a non-empty referrer, parses the plain form only if the click was at most 885
 * seconds ago, and then ends the connection. The static fields start as "" and are overwritten by
 * each successful match.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallReferrerUtil {
    public static final String TAG = "InstallReferrerUtil";
    public static final String REFERRAL_PREFIX = "seabank_referral=[";
    public static final String SEABANK_PREFIX = "seabank=[";
    public static final String ENCODED_PREFIX_UPPER = "seabank%3D%5B";
    public static final String ENCODED_PREFIX_LOWER = "seabank%3d%5b";
    public static final String UTM_PREFIX = "utm_";
    public static final String GCLID_PARAM = "gclid";
    public static final int UNUSED_FLAG = 1;

    /**
     * Written only by extractSeabankValue. Each field stays "" or keeps its previous value when
     * nothing matches.
     */
    public static String seabankValue = "";
    public static String seabankReferralValue = "";

    public static final long CLICK_WINDOW_SECONDS = 885L; // 14 min 45 sec

    // Regexes for seabank and seabank_referral
    public static final String SEABANK_REGEX = "seabank=\\[(.*?)\\]seabank";
    /**
     * The lazy group captures the shortest text between a marker pair, e.g.
     * "x&seabank=[abc]seabank&y" yields "abc".
     */
    public static final String REFERRAL_REGEX = "seabank_referral=\\[(.*?)\\]seabank_referral";

    /**
     * Public entry point to start referrer monitoring
     */
    public static void startMonitor(Context context) {
        AdapterCore.getLogHandler().d(TAG, "startMonitor:" + context);
        // The client is built on the calling thread; only startConnection is deferred to the
        // executor.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        ThreadUtils2.executeDefault(() -> connectClient(referrerClient));
    }

    /**
     * Connects to referrer client
     */
    public static void connectClient(InstallReferrerClient client) {
        // The listener keeps the client so handleSetupResult can read the referrer and later end
        // this same connection.
        client.startConnection(new ReferrerStateListener(client));
    }

    /**
     * Extracts values using the provided regex
     */
    public static void extractSeabankValue(String input, boolean isSeabankReferral) {
        // Only the first match is used. Empty input or no match leaves the target field unchanged.
        // The pattern is recompiled on every call.
        if (TextUtils.isEmpty(input)) return;

        Pattern pattern = isSeabankReferral ?
                Pattern.compile(REFERRAL_REGEX) :
                Pattern.compile(SEABANK_REGEX);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            if (isSeabankReferral) {
                seabankReferralValue = matcher.group(1);
            } else {
                seabankValue = matcher.group(1);
            }
        }
    }

    /**
     * Parses and processes the referrer string
     *
     * @param referrer          raw referrer input
     */
    public static void parseReferrer(String referrer, boolean isSeabankReferral) {
        // Raw markers of the requested kind are tried first. Otherwise a percent-encoded
        // "seabank=[" in either hex case triggers Uri.decode before extraction. For example,
        // "seabank%3D%5Bxyz%5Dseabank" decodes to "seabank=[xyz]seabank" and stores "xyz".
        // referrer must not be null.
        if (isSeabankReferral && referrer.contains(REFERRAL_PREFIX)) {
            extractSeabankValue(referrer, true);
            return;
        }
        if (!isSeabankReferral && referrer.contains(SEABANK_PREFIX)) {
            extractSeabankValue(referrer, false);
            return;
        }
        if (referrer.contains(ENCODED_PREFIX_UPPER)
                || referrer.contains(ENCODED_PREFIX_LOWER)) {
            String decoded = Uri.decode(referrer);
            extractSeabankValue(decoded, isSeabankReferral);
        } else {
            AdapterCore.getLogHandler().d(TAG,
                    "No match was found to seabank or seabank_referral");
        }
    }

    /**
     * Process referral
     *
     * @param referrer       raw referrer string
     */
    public static void processReferrer(String referrer, boolean isSearchAdsAPI) {
        // The flag is passed through unchanged as isSeabankReferral; true selects the
        // seabank_referral form.
        parseReferrer(referrer, isSearchAdsAPI ? true : false);
    }

    public static class ReferrerStateListener implements InstallReferrerStateListener {
        public final InstallReferrerClient client;

        public ReferrerStateListener(InstallReferrerClient client) {
            this.client = client;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            AdapterCore.getLogHandler().d(TAG, "onInstallReferrerSetupFinished:" + responseCode);
            ThreadUtils2.executeDefault(() -> handleSetupResult(responseCode, client));
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            AdapterCore.getLogHandler().d(TAG, "onInstallReferrerServiceDisconnected");
        }

        /**
         * Only OK reads the referrer and ends the connection. All other codes just log a warning.
         */
        public static void handleSetupResult(int responseCode, InstallReferrerClient client) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    AdapterCore.getLogHandler().d(TAG, "Success.");
                    try {
                        ReferrerDetails response = client.getInstallReferrer();
                        String referrer = response.getInstallReferrer();
                        long referrerClickTime = response.getReferrerClickTimestampSeconds();

                        AdapterCore.getLogHandler().d(TAG,
                                "referrerClickTime:" + referrerClickTime);

                        if (!TextUtils.isEmpty(referrer)) {
                            AdapterCore.getLogHandler().i(TAG, "referrer:" + referrer);
                            processReferrer(referrer, true);

                            // A click time of 0 means no timestamp is available. break inside try
                            // still runs finally, so endConnection is called on every exit path of
                            // the OK case.
                            if (referrerClickTime == 0L) {
                                break;  // No click time, skip time-based processing
                            }

                            // Compare referrer click time with current time
                            long currentTime = System.currentTimeMillis() / 1000L;
                            AdapterCore.getLogHandler().d(TAG, "currentTime:" + currentTime);
                            long timeInterval = currentTime - referrerClickTime;
                            AdapterCore.getLogHandler().d(TAG, "timeInterval:" + timeInterval);

                            if (timeInterval > CLICK_WINDOW_SECONDS) {
                                break;
                            }
                            processReferrer(referrer, false);
                            AdapterCore.getLogHandler().i(TAG,
                                    "referrer result:" + seabankValue);
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing is logged with its stack trace and
                        // does not stop endConnection.
                        AdapterCore.getLogHandler().e(TAG, TAG + ":" + Log.getStackTraceString(e));
                    } finally {
                        client.endConnection();
                    }
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    AdapterCore.getLogHandler().w(TAG,
                            "Install Referrer API not supported by the installed " +
                                    "Play Store app.");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    AdapterCore.getLogHandler().w(TAG,
                            "Could not initiate connection to the Install Referrer service.");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                    AdapterCore.getLogHandler().w(TAG,
                            "General errors caused by incorrect usage");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                    AdapterCore.getLogHandler().w(TAG,
                            "Play Store service is not connected now - potentially transient " +
                                    "state.");
                    break;
                default:
                    AdapterCore.getLogHandler().w(TAG, "default case.");
            }
        }
    }
}
