/*
 * Holds two storage key names, each built once by NativeCipher.applyKey when the interface is
 * initialised.
 */
package com.dalveren.bke.digitalbank.container.base.storage;

import com.dalveren.react_lib.core.NativeCipher;

public interface StorageDebugKeys {
    String HERMAS_KEY = NativeCipher.applyKey("1E13041A17065A1310140311", "vvvwvuwwu");
    String MONITOR_RN_KEY = NativeCipher.applyKey("1819181C03190758041B5B1D100E", "uvvuwvuuv");
}
