/*
 * Each constant pairs an outcome of a config check with the readable message kept in value,
 * covering success and several disabled cases.
 */
package com.dalveren.apm.dem.reporter.config

enum class ConfigTips(val value: String) {
    SUCCESS("success"),
    NULL_USER_CONFIG("user config is null"),
    DISABLE_SDK("user config exists but sdk disable"),
    DISABLE_TASKS("user config exists but tasks disable"),
    DISABLE_SPEC_SDK("special config exists but sdk disable"),
    DISABLE_SPEC_TASKS("special config exists but tasks disable")
}
