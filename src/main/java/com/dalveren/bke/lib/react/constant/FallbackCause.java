/*
 * Enumerates why a React page falls back, each cause carrying an int code; OTHER holds 0 and the
 * other causes hold 1 to 4.
 */
package com.dalveren.bke.lib.react.constant;

public enum FallbackCause {
        RN_GLOBAL_EXCEPTION(1),
        BUNDLE_NOT_EXIST(2),
        SIGNATURE_CHECK_ERROR(3),
        LAUNCH_CRASH(4),
        OTHER(0);

        public int value;

        FallbackCause(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
