/*
 * Answers IDebugConfigAdapter from the bankingDrConfig section of UserConfig.getHighConfig(),
 * deciding whether a forced-update dialog should show and which link it should use.
 */
package com.dalveren.bke.digitalbank.container.debug;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.debug.spi.IDebugConfigAdapter;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.VersionUtils;

public class DebugConfigAdapterImpl implements IDebugConfigAdapter {

    @Override
    public boolean needShowDrForceUpdateDialog() {

        HighConfigResp.BankingDrConfig drConfig = UserConfig.getHighConfig().bankingDrConfig;

        if (null == drConfig || !drConfig.newestPackageEnabled) {
            return false;
        }

        // Returns true only for a positive build number that differs from the installed version
        // code. For example, a config of 120 against an installed 118 gives true, while 120
        // against 120 gives false.
        return drConfig.newestPackageBuildNumber > 0 &&
                drConfig.newestPackageBuildNumber != VersionUtils.getVersionCode(AppProxy.getInstance().getContext(), true);
    }

    @Override
    public String getDrForceUpdatePackageLink() {
        // A null bankingDrConfig here throws NullPointerException.
        return UserConfig.getHighConfig().bankingDrConfig.newestPackageLink;
    }
}
