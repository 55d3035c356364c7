package com.dalveren.shpssdk;

/** Risk kinds the risk SDK reports for this device. */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
