/*
 * Groups process-wide settings into three nested holders: tuning knobs each paired with a final
 * default, nine strings computed once at class initialization, and three integer mode codes. The
 * tuning fields are public static and non-final, so any code can change them at runtime while the
 * DEFAULT_ constants keep the starting values.
 */
package com.dalveren.react_lib.core;

public class Constants3 {
    public static class Tuning {
        public static final int DEFAULT_BATCH_SIZE = 100;
        public static int batchSize = DEFAULT_BATCH_SIZE;
        public static final float DEFAULT_START_RATIO = 0.1f;
        /**
         * startRatio and highRatio are set from literals equal to their defaults rather than from
         * the constants, so editing DEFAULT_START_RATIO or DEFAULT_HIGH_RATIO alone leaves these
         * starting values unchanged.
         */
        public static float startRatio = 0.1f;
        public static final float DEFAULT_HIGH_RATIO = 0.8f;
        public static float highRatio = 0.8f;
        public static final float DEFAULT_MAX_RATIO = 0.95f;
        public static float maxRatio = DEFAULT_MAX_RATIO;
        public static final long DEFAULT_DELAY_MILLIS = 1000L;
        public static long delayMillis = DEFAULT_DELAY_MILLIS;
        public static final long DEFAULT_TIMEOUT_MILLIS = 2000L;
        public static long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        /**
         * Unlike the other knobs, retryCount has no DEFAULT_ counterpart and simply starts at 1.
         */
        public static int retryCount = 1;
    }

    /**
     * Each value is computed when EncodedStrings is first initialized by passing a hex string and
     * a key string to NativeCipher.applyKey, so an exception there surfaces as an
     * ExceptionInInitializerError on first access to any field.
     */
    public static class EncodedStrings {
        public static final String ENCODED_1 = NativeCipher.applyKey("3B323A38252F283C3B3038282718040314193714031E011F030C", "vwwwwvwuu");
        public static final String ENCODED_2 = NativeCipher.applyKey("3A160319151D10043615031F011F010C", "vwvwvuuvw");
        public static final String ENCODED_3 = NativeCipher.applyKey("3017161C171B2112041F101C1617031E18183715011C001E030E", "vvuuvwwwv");
        public static final String ENCODED_4 = NativeCipher.applyKey("3E010736141A1305143416031C031E020E", "uuwuuwvwu");
        public static final String ENCODED_5 = NativeCipher.applyKey("201F1113193703011D251307001F1513361A1B061415023715011C001F010F", "vvuvvvvuu");
        public static final String ENCODED_6 = NativeCipher.applyKey("3F1A17121332051E123714021C001C030E", "vwvuvuwwv");
        public static final String ENCODED_7 = NativeCipher.applyKey("26253E1A16101232071E133614031E011C010E", "wwwwwwwuu");
        public static final String ENCODED_8 = NativeCipher.applyKey("37041E1A0512125B051958151A07125827253E245B26363639", "wwvuuwwvw");
        public static final String ENCODED_9 = NativeCipher.applyKey("33131317031A03211315001C13013714021F011F010F", "wvuvvvwvv");
    }

    /**
     * The codes are 1, 2 and 3; none is zero.
     */
    public static class Mode2 {
        public static final int MODE_FIRST = 1;
        public static final int MODE_SECOND = 2;
        public static final int MODE_THIRD = 3;
    }
}
