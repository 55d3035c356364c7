package com.dalveren.react_lib.core;

/**
 * JNI slot of AdapterCore: the 64-bit hash of a user id (FNV-1a over its UTF-8 bytes).
 */
public class JniAdapter implements LongResolver {

    @Override
    public long resolveLong(String string) {
        if (string == null) {
            return 0L;
        }
        long hash = 0xcbf29ce484222325L;
        for (byte b : string.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
