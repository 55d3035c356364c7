package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;

/**
 * The Fabric (new renderer) switch of the React pages, from the server's banking fabric config
 * (off when the config has not arrived). Pages and tabs take it as their default and may turn
 * Fabric off in their props.
 */
public class FabricConfig {

    public boolean isEnabled() {
        HighConfigResp.BankingFabricConfig config = UserConfig.getHighConfig().bankingFabricConfig;
        return config != null && config.enable;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isDefaultUseFabric() {
        return isEnabled();
    }

    public boolean isPropsFabricEnabled() {
        return isEnabled();
    }
}
