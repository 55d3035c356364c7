package com.dalveren.react_lib.core;

/**
 * User-side properties kept apart from the user manager, in the app's default MMKV store, so they
 * can be read whether or not a user manager is registered.
 */
public final class UserIdEncoder {

    private UserIdEncoder() {
    }

    public static String get(String key) {
        return StorageManager2.getInstance().getDefaultMmkv().getString(key, null);
    }

    public static void put(String key, String value) {
        StorageManager2.getInstance().getDefaultMmkv().encode(key, value);
    }

    /** The user's current soft token: a 6-digit time-based code (RFC 6238, HMAC-SHA1, 30 s) from the seed stored for the uid; "" without one. */
    public static String getSoftToken(String uid) {
        return getSoftToken2(uid, false);
    }

    /** The second soft token: the SHA-256 variant when sha256 is set (mode 2, the default), else the SHA-1 one. */
    public static String getSoftToken2(String uid, boolean sha256) {
        String seed = uid == null ? null : StorageProviderHelper.getSoftTokenSeed(uid);
        if (seed == null || seed.isEmpty()) return "";
        try {
            String alg = sha256 ? "HmacSHA256" : "HmacSHA1";
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(alg);
            mac.init(new javax.crypto.spec.SecretKeySpec(seed.getBytes("UTF-8"), alg));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000L).array());
            int o = h[h.length - 1] & 0xf;
            int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format(java.util.Locale.ROOT, "%06d", code);
        } catch (Exception e) {
            return "";
        }
    }
}
