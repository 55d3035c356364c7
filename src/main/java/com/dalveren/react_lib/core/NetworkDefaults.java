package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;

/** The high config's network switches a client is built with: request encryption (the client config's cacheEnabled). */
public final class NetworkDefaults {
    private static volatile boolean encryptEnabled;

    private NetworkDefaults() {
    }

    public static void initDefaults() {
        HighConfigResp.BankingNetEncryptConfig config = UserConfig.getHighConfig().banking_net_encrpty_config;
        encryptEnabled = config != null && config.enableEncrypt;
    }

    public static boolean isCacheEnabled() {
        return encryptEnabled;
    }
}
