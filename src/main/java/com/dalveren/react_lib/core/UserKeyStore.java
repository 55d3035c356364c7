package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signing key pair of each signed-in user (by user id), read by HttpSignInterceptor and dropped
 * when the user's session or keys are cleared.
 */
public final class UserKeyStore {

    private static final Map<String, KeyPairInfo> keyPairs = new ConcurrentHashMap<>();

    private UserKeyStore() {
    }

    public static KeyPairInfo getKeyPair(String userId) {
        return userId == null ? null : keyPairs.get(userId);
    }

    public static void put(String userId, KeyPairInfo keyPair) {
        keyPairs.put(userId, keyPair);
    }

    public static void clear(String userId) {
        if (userId != null) {
            keyPairs.remove(userId);
        }
    }

    public static void clearKeys(String userId) {
        clear(userId);
    }

    public static void clearSession(String userId) {
        clear(userId);
    }
}
