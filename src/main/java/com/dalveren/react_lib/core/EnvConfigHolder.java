/*
 * Gives read and write access to one held EnvConfig value.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.env.EnvConfig;

public interface EnvConfigHolder {
    void setEnvConfig(EnvConfig config);
    EnvConfig getEnvConfig();
}
