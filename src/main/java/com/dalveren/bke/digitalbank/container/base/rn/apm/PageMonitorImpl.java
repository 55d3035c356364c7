/*
 * Reports whether React Native render monitoring is on by reading ApmConfig on each call.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import com.dalveren.react_lib.core.RenderMonitorConfig;
import com.dalveren.react_lib.core.ApmConfig;

public class PageMonitorImpl implements RenderMonitorConfig {
    @Override
    public boolean isMdapRnRenderMonitorEnabled() {
        return ApmConfig.getInstance().isRnRenderMonitorEnabled();
    }
}
