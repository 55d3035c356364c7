/*
 * Both static methods accept a host and a flag but do nothing.
 */
package com.dalveren.react_lib.core;

public final class FlagSetter {

    public static void setEnabled(StickerViewHost context, boolean committed) {
        // No-op.
    }

    public static void setDisabled(StickerViewHost context, boolean committed) {
        // No-op.
    }
}
