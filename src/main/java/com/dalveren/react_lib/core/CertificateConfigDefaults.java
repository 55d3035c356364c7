package com.dalveren.react_lib.core;

import com.tencent.mmkv.MMKV;

/** The shared storeValue of CertificateConfig: keeps the last result of each certificate task. */
public final class CertificateConfigDefaults {
    public static void storeValue(CertificateConfig config, String key, String value) {
        if (key != null) MMKV.defaultMMKV().encode(key, value);
    }
}
