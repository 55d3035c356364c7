package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;

/**
 * Runs before a refreshed high config is applied: the switches read from the high config at start
 * (the super router switch) are read again from the new one. Throws when the config lacks them;
 * the caller logs it and applies the rest.
 */
public class HighConfigPreparer {

    public static void prepare() {
        BizBaseConfig.initSuperRouterEnabled();
    }
}
