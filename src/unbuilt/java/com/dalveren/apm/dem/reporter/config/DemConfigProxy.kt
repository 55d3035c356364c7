package com.dalveren.apm.dem.reporter.config

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.config.IConfigProxy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.react_lib.core.ApmConfig
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ConfigStore
import com.dalveren.react_lib.core.SpecialConfig
import com.dalveren.react_lib.core.SpecialConfigStore
import com.dalveren.react_lib.core.TimeUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SpearImpl
class DemConfigProxy : IConfigProxy {

    private var isSampled: Boolean = false
    private var isVip: Boolean = false
    private var isConfigEnable: Boolean = false

    /**
     * Mutates and returns the same config; with either side null the base config comes back
     * unchanged.
     */
    private fun mergeConfig(config: ApmConfig?, spConfig: SpecialConfig?): ApmConfig? {
        if (config == null || spConfig == null) return config
        // The special config's SDK switch always overrides the base one.
        config.setSdkEnabled(spConfig.isSdkEnabled())
        // clear the task flags that the special config disables
        config.setTaskFlags(config.getTaskFlags() xor (config.getTaskFlags() and spConfig.getDisabledTaskFlags()))
        // Special entries with no matching base task config are skipped.
        for (item in spConfig.getTaskConfigs()) {
            config.getTaskConfigs()[item.key]?.let {
                // A setting of -1 means unset; level uses -2, so -1 still overrides.
                if (item.value.getThresholdSetting() > -1) {
                    it.setThreshold(item.value.getThreshold())
                }
                if (item.value.getSampleRateSetting() > -1f) {
                    it.setSampleRate(item.value.getSampleRate())
                }
                if (item.value.getUploadRateSetting() > -1f) {
                    it.setUploadRate(item.value.getUploadRate())
                }
                if (item.value.getLevelSetting() > -2) {
                    it.setLevel(item.value.getLevel())
                }
                it.ensureDefaults()    // 必须要调一次
                // Filters are appended; extras with the same key replace the base ones.
                it.setFilters(it.getFilters() + item.value.getFilters())
                it.getExtras().putAll(item.value.getExtras())
            }
        }
        return config
    }

    override fun currentState(): String {
        val sb = StringBuilder()
        sb.append("spKeepTime:")
            .append(SpUtils.init().getLong("sp_key_dem_config_keep_time", -1L))
            .append("(s)")
            .appendLine()
            .append("spLastTime:")
            .append(TimeUtils.format(SpUtils.init().getLong("sp_key_dem_config_last_time", 0L)))
            .appendLine()
            .append("spExpiration:")
            .append(TimeUtils.format(SpUtils.init().getLong("sp_key_dem_config_expiration", 0L)))
            .appendLine()
            .append("currentSampled:").append(isSampled).appendLine()
            .append("currentVip:").append(isVip).appendLine()
            .append("currentConfigEnable:").append(isConfigEnable).appendLine()
            .append("currentTotalEnable:").append(ApmContext.isEnabled())
        return sb.appendLine().toString()
    }

    override fun loadFromCache(): Pair<Boolean, ApmConfig?> {
        return try {
            val ins = ConfigStore
            val oldConfig = ins.load()

            val spConfig = SpecialConfigStore.load()
            val config = mergeConfig(oldConfig, spConfig)

            isSampled = SpUtils.init().getBoolean("sp_key_dem_config_is_sampled", false)
            isVip = SpUtils.init().getBoolean("sp_key_dem_config_is_vip", false)
            isConfigEnable = config?.isEnabled() ?: false
            // VIP enables regardless of sampling or config; otherwise both must hold.
            val enable = (isConfigEnable && isSampled) || isVip

            ApmLog.i(TAG, "[enable] $enable : vip=$isVip | (config=$isConfigEnable & sample=$isSampled)")
            // Runs after isConfigEnable is read, so VIP overrides never change it. A VIP with no
            // config is enabled with null config.
            if (isVip && config != null) {
                // VIP users get every task and the SDK enabled
                config.setTaskFlags(Long.MAX_VALUE)
                config.setSdkEnabled(true)
                config.setVip(isVip)
            }

            // Set before notifying so listeners read the merged config.
            ins.setCurrent(config)
            ins.notifyChanged()
            Pair(enable, config)
        } catch (e: Exception) {
            ApmLog.e(TAG, "[load] fail", e)
            Pair(false, null)
        }
    }

    override fun storeToCache(config: ApmConfig) {
        ConfigStore.save(config)
    }

    override fun fetchFromRemote(isUserChange: Boolean) {
        // Returns at once; the fetch runs on the IO dispatcher in GlobalScope, bound to no
        // lifecycle.
        GlobalScope.launch(ApmDispatchers.io) {
            val userId = ApmContext.getUserProvider().getUserId()
            SDKConfig.reportConfigInfo(ApmContext.getContext(), isUserChange, userId)
            // Skips building the message when debug logging is off.
            if (ApmLog.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.d(TAG, "[fetch] user:$userId change:$isUserChange")
            }
            SDKConfig.loadConfig(userId, isUserChange)
        }
    }

    companion object {
        private const val TAG = "DemConfigProxy"
    }
}
