/*
 * Holds encoded endpoint strings for user-related requests and turns them into request URLs. Each
 * static string is decoded with StringDecoder.applyKey when the class initializes. Each getter
 * passes its string to ApiUrlBuilder.resolve on every call, so the resolved URL is never cached
 * here. A single instance is shared through getInstance.
 */
package com.dalveren.bke.digitalbank.container.user.net.api;

import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.StringDecoder;

public class UserApiManager {

    /**
     * These public fields hold the decoded string itself, not a resolved URL. Callers that need
     * the full URL go through getPwdLoginUrl or getRigsterUrl.
     */
    public static final String loginUrl = StringDecoder.applyKey("5A0216051E590144581918101C19","uwwuwvwww");
    public static final String rigsterUrl = StringDecoder.applyKey("580317051E580144590513111C04031204","wvvuwwwvv");

    private static final String logoutUrl = StringDecoder.applyKey("5A0214061F5A004759191812190301","uwuvvuvuv");
    private static final String renewalTokenUrl = StringDecoder.applyKey("590014061F5A004459021A1E13185A0413100410061E","vuuvvuvvv");

    private static final String forgetPinUrl = StringDecoder.applyKey("580016061E5900475A111A0511120259051C19","wuwvwvvuu");

    private static final String tagUrl = StringDecoder.applyKey("590216051E5A03445A030412075801141106","vwwuwuuvu");
    private static final String deviceFingerprintUrl = StringDecoder.applyKey("590047581313001F16135B101E1911130405041F180358150413140213","vvvwwvvvu");
    private static final String invalidateTokenUrl = StringDecoder.applyKey("590346581602021D18041C0D16031E191B581210040305180F","vuwwwwvuw");

    private static final String appVersionUrl = StringDecoder.applyKey("591405075A031205041F1A1B","vuuwuuwww");

    private UserApiManager() {}

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile UserApiManager instance;

    public static UserApiManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (UserApiManager.class) {
                if (null == instance) {
                    instance = new UserApiManager();
                }
            }
        }
        return instance;
    }

    public String getAppVersionUrl() {
       return ApiUrlBuilder.resolve(appVersionUrl);
    }
    public String getDeviceFingerprintUrl() {
       return ApiUrlBuilder.resolve(deviceFingerprintUrl);
    }
    public String getInvalidateTokenUrl() {
        return ApiUrlBuilder.resolve(invalidateTokenUrl);
     }
    public String getLogoutUrl() {
       return ApiUrlBuilder.resolve(logoutUrl);
    }
    public String getPinRetryLimitUrl() {
       return ApiUrlBuilder.resolve(pinRetryLimitUrl);
    }

    public String getPwdLoginUrl() {
        return ApiUrlBuilder.resolve(loginUrl);
    }
    public String getRenewalTokenUrl() {return ApiUrlBuilder.resolve(renewalTokenUrl);}
    public String getRigsterUrl() {
        return ApiUrlBuilder.resolve(rigsterUrl);
    }
    public String getTagUrl() {
        return ApiUrlBuilder.resolve(tagUrl);
    }

    /**
     * Unlike the static strings, this is an instance field. It is decoded when getInstance first
     * constructs the singleton rather than at class initialization, which is why
     * getPinRetryLimitUrl depends on the instance.
     */
    private String pinRetryLimitUrl = StringDecoder.applyKey("5A00465A1619011E58130416001358071218141F19580112071E130C5B1B1C1A1E01","uvwuwwuwu");
}
