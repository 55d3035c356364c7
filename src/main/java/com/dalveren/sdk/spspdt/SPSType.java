package com.dalveren.sdk.spspdt;

/** Older names of the risk kinds; constant names match com.dalveren.shpssdk.SPSType. */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
