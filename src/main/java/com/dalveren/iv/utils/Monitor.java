/*
 * Sends two kinds of monitoring event, flow start/end and performance, to one fixed upload URL
 * through IvUtils. Each call makes a fresh random session ID to use as the access-nonce. The
 * access-token comes from DataTracker.encryptAes over the prefix plus that ID. If encryption
 * throws, the token is sent as an empty string.
 */
package com.dalveren.iv.utils;

public class Monitor {
    public final static String UPLOAD_URL = "https://tracker.example/api/v1/edata/upload";

    public final static String ENCRYPT_PREFIX = "YOUR_ENCRYPT_PREFIX";
    public final static String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";

    public static void reportFlowStartEnd(ModelType modelType, String productLine, String userId, String appVersion, String iconfigVersion, String eventId, int id){
        final String sessionId = IvUtils.generateSessionId();
        String iv = "";

        // Access token derived from the prefix and the per-request nonce
        try {
            iv = DataTracker.encryptAes( ENCRYPT_PREFIX+ sessionId, ENCRYPT_KEY);
        }catch (Exception ignored){
        }

        // Arguments land by position: the encrypted value is the access-token, the session ID the
        // nonce, the lowercased model type the "sdk_name" field and iconfigVersion the
        // "session_id" field.
        IvUtils.sendFlowStartEnd(UPLOAD_URL,iv, sessionId, productLine, modelType.name().toLowerCase(),iconfigVersion, String.valueOf(System.currentTimeMillis()),userId, appVersion, eventId,  id);
    }
    public static void reportPerformance(ModelType modelType, String productLine, String userId, String appVersion, String iconfigVersion, String accessType, String function, long time){
        final String sessionId = IvUtils.generateSessionId();
        String iv = "";

        try {
            iv = DataTracker.encryptAes( ENCRYPT_PREFIX+ sessionId, ENCRYPT_KEY);
        }catch (Exception ignored){
        }

        // The same positional mapping applies, with accessType becoming "type" and function
        // becoming "sub_type".
        IvUtils.sendPerformance(UPLOAD_URL,iv, sessionId, productLine, modelType.name().toLowerCase(),iconfigVersion, String.valueOf(System.currentTimeMillis()),userId, appVersion, accessType,  function, time);
    }

    /**
     * The lowercased constant name, such as "alc", is sent as the sdk_name field.
     */
    public enum ModelType {
        ALC,
        SLC,
        SAFE,
        ICAC,
        ABTEST,
    }
}
