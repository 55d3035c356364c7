package com.dalveren.react_lib.core;

/** How a failed server-key pinning is handled: strict (always rejected) in production mode. */
public final class CertConfig {
    private static final CertConfig INSTANCE = new CertConfig();

    public static CertConfig getInstance() {
        return INSTANCE;
    }

    public boolean isStrictCheck() {
        return AppProxy.getInstance().isProductionMode();
    }
}
