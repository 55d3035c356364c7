package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signing certificate of each signed-in user (by user id), sent with signed requests and
 * dropped when the user's session ends.
 */
public final class SignCertManager {

    private static final Map<String, String> certificates = new ConcurrentHashMap<>();

    private SignCertManager() {
    }

    public static String getCertificate(String userId) {
        return userId == null ? null : certificates.get(userId);
    }

    public static void put(String userId, String certificate) {
        certificates.put(userId, certificate);
    }

    public static void clearCert(String userId) {
        if (userId != null) {
            certificates.remove(userId);
        }
    }
}
