/*
 * DECODED_TEXT is computed once, at class initialisation, by NativeCipher.applyKey. initIv clears
 * the IvUtils monitor callback by passing null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.iv.utils.IvUtils;

public class IvInitializer {
    public static final String DECODED_TEXT = NativeCipher.applyKey("343A353D131B071005", "uvvuvwwuw");

    public static void initIv() {
        IvUtils.setMonitorCallback(null);
    }

}
