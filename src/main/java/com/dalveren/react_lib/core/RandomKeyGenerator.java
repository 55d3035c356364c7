package com.dalveren.react_lib.core;

import java.security.SecureRandom;

/** The per-request random value of the PIN/password envelopes (16 secure random bytes). */
public final class RandomKeyGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomKeyGenerator() {
    }

    public static byte[] generate() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
