/*
 * Gson-mapped holder whose switch_config field starts as a fresh SwitchConfig.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class ConfigHolder3 {
    @SerializedName("switch_config")
    var switchConfig: SwitchConfig = SwitchConfig()
}
