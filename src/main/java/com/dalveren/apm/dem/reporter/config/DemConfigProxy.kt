/*
 * Builds the active APM config by loading the stored config, overlaying the locally kept special
 * config, and deciding from saved sampling and VIP flags whether monitoring is on. loadConfig
 * caches these flags in three fields that currentState later prints, so the state text reflects
 * the last load. onUserChange reports the local user config and reloads it on the IO dispatcher,
 * and saveConfig writes straight to ConfigStore.
 */
package com.dalveren.apm.dem.reporter.config

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.react_lib.core.ApmConfig2
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ConfigProxy
import com.dalveren.react_lib.core.ConfigStore
import com.dalveren.react_lib.core.SpecialConfig
import com.dalveren.react_lib.core.SpecialConfigStore
import com.dalveren.react_lib.core.TimeUtils
import com.dalveren.react_lib.core.UserConfigStore

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@ClassMarker3
class DemConfigProxy : ConfigProxy {

    /**
     * Set by each loadConfig call from saved preferences; false until the first load.
     */
    private var isSampled: Boolean = false
    private var isVip: Boolean = false
    private var isConfigEnable: Boolean = false

    /**
     * Returns config unchanged if either input is null. The mask step keeps only bits the special
     * tasks do not set: mask 0b1011 with tasks 0b0011 gives 0b1011 xor 0b0011 = 0b1000.
     */
    private fun mergeConfig(config: ApmConfig2?, spConfig: SpecialConfig?): ApmConfig2? {
        if (config == null || spConfig == null) return config
        config.enabled = spConfig.isEnabled()
        // clear the task flags that the special config disables
        config.enabledMask = config.enabledMask xor (config.enabledMask and spConfig.getTasks())
        for (item in spConfig.getTaskConfigs()) {
            config.reportConfigs[item.key]?.let {
                // A negative sentinel means the special config leaves this value alone, so only
                // set values override the task's own.
                if (item.value.getThreshold() > -1) {
                    it.threshold = item.value.getThreshold().toString()
                }
                if (item.value.getSampleRate() > -1f) {
                    it.reportSamplingRate = item.value.getSampleRate().toString()
                }
                if (item.value.getUploadRate() > -1f) {
                    it.other["upload_rate"] = item.value.getUploadRate().toString()
                }
                // Level uses -2 as its unset marker, so -1 still counts as a real level and is
                // written.
                if (item.value.getLevel() > -2) {
                    it.other["level"] = item.value.getLevel().toString()
                }
                // Runs after the threshold, sampling and other entries are updated and before
                // filters and extras are added, so it sees the overridden values.
                it.parseValues()    // 必须要调一次
                // Special filters are appended after the existing ones without removing
                // duplicates.
                it.filter = (it.filter + item.value.getFilters()).toMutableList()
                // Extras are put last, so an extra named upload_rate or level replaces the value
                // written above.
                it.other.putAll(item.value.getExtras())
            }
        }
        return config
    }

    fun currentState(): String {
        val sb = StringBuilder()
        // Keep time is printed as stored, -1 when absent; the two timestamps are divided by 1000
        // before formatting.
        sb.append("spKeepTime:")
            .append(SpUtils.preferences().getLong("sp_key_dem_config_keep_time", -1L))
            .append("(s)")
            .appendLine()
            .append("spLastTime:")
            .append(TimeUtils.formatTime(SpUtils.preferences().getLong("sp_key_dem_config_last_time", 0L) / 1000))
            .appendLine()
            .append("spExpiration:")
            .append(TimeUtils.formatTime(SpUtils.preferences().getLong("sp_key_dem_config_expiration", 0L) / 1000))
            .appendLine()
            .append("currentSampled:").append(isSampled).appendLine()
            .append("currentVip:").append(isVip).appendLine()
            .append("currentConfigEnable:").append(isConfigEnable).appendLine()
            .append("currentTotalEnable:").append(ApmContext.active)
        return sb.appendLine().toString()
    }

    override fun getProxyName(): String = TAG

    /**
     * Example: config enabled, not sampled, not VIP gives false; any VIP user gives true, even
     * when the config is null.
     */
    override fun loadConfig(): Pair<Boolean, ApmConfig2?> {
        return try {
            val ins = ConfigStore
            val oldConfig = ins.loadConfig()

            val spConfig = SpecialConfigStore.getLocalConfig()
            val config = mergeConfig(oldConfig, spConfig)

            isSampled = SpUtils.preferences().getBoolean("sp_key_dem_config_is_sampled", false)
            isVip = SpUtils.preferences().getBoolean("sp_key_dem_config_is_vip", false)
            isConfigEnable = config?.enabled ?: false
            val enable = (isConfigEnable && isSampled) || isVip

            ApmLogger.info(TAG, "[enable] $enable : vip=$isVip | (config=$isConfigEnable & sample=$isSampled)")
            if (isVip && config != null) {
                // VIP users get every task and the SDK enabled
                config.enabledMask = Long.MAX_VALUE
                config.enabled = true
                config.forceEnabled = isVip
            }

            // The merged result is stored even when it is null.
            ins.store(config)
            Pair(enable, config)
        } catch (e: Exception) {
            ApmLogger.logErrorWithThrowable(TAG, e, "[load] fail")
            Pair(false, null)
        }
    }

    override fun saveConfig(config: ApmConfig2) {
        ConfigStore.save(config)
    }

    override fun onUserChange(isUserChange: Boolean) {
        // Runs off the caller's thread, so callers return before the config is reported or
        // reloaded.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val userId = ApmContext.params.userId
            // Reporting happens only when a local user config already exists, and always before
            // the new load starts.
            UserConfigStore.getLocalConfig()?.let { SDKConfig.reportConfigInfo(it, isUserChange, userId) }
            // The check keeps the debug string from being built at lower log levels.
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[fetch] user:$userId change:$isUserChange")
            }
            SDKConfig.loadConfig(userId, isUserChange)
        }
    }

    companion object {
        private const val TAG = "DemConfigProxy"
    }
}
