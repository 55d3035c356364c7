/*
 * Builds and sends the remote configuration request and decides from the result whether monitoring
 * should be on at the next start. loadConfig waits for the reporting environment to be ready, then
 * skips the request while a cached config is still inside its expiry window. Otherwise it fills a
 * ConfigRequest with the stored checksums, sample state and app identity and posts it with
 * ConfigResponseCallback. That callback persists the response and calls saveConfigResult, which
 * works out a ConfigTips result from the user and special configs and logs it. When monitoring
 * would switch on, it shows a one-time toast. reportConfigInfo separately reports the active
 * config, the effective task mask and the log block ids.
 */
package com.dalveren.apm.dem.reporter.config

import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.configReport
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmSdkManager
import com.dalveren.react_lib.core.ConfigMonitorExtraInfo
import com.dalveren.react_lib.core.ConfigReportInfo
import com.dalveren.react_lib.core.ConfigRequest
import com.dalveren.react_lib.core.ConfigResponse
import com.dalveren.react_lib.core.DemReportEnv
import com.dalveren.react_lib.core.HttpPostTask
import com.dalveren.react_lib.core.LogUploadManager
import com.dalveren.react_lib.core.SampleConfig
import com.dalveren.react_lib.core.SdkInfo
import com.dalveren.react_lib.core.SpecialConfig
import com.dalveren.react_lib.core.SpecialConfigStore
import com.dalveren.react_lib.core.UserConfig
import com.dalveren.react_lib.core.UserConfigStore
import com.dalveren.react_lib.core.toJson
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

internal object SDKConfig {

    const val TAG = "SDKConfig"

    const val SDK_NAME = "mdap-android-sdk"

    const val DEFAULT_SAMPLE_RATE = 0.01f

    const val UNKNOWN_USER = "Unknown"

    suspend fun loadConfig(
        userId: String?,
        isUserChange: Boolean,
    ) {
        // Suspends until the reporting environment signals ready, before any preference or config
        // URL is read.
        DemReportEnv.getReadySignal().await()

        val curTime = SystemClock.elapsedRealtime()
        val expiration = SpUtils.preferences().getLong("sp_key_dem_config_expiration", 0L)
        // lastTime defaults to curTime when it has never been stored.
        val lastTime = SpUtils.preferences().getLong("sp_key_dem_config_last_time", curTime)

        // Skips the request only for a call that is not a user change, where the last fetch lies
        // before now and the expiration has not passed. With lastTime 5000, curTime 8000 and
        // expiration 9000, the request is skipped. With no stored lastTime, curTime + 1 <= curTime
        // is false, so the first load always goes ahead. A lastTime later than the current
        // elapsedRealtime also forces a reload.
        if (!isUserChange && lastTime + 1L <= curTime && expiration >= curTime) {
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[loadConfig] cancel by expiration")
            }
            return
        }

        val isSampled = SpUtils.preferences().getBoolean("sp_key_dem_config_is_sampled", false)
        val configCheckSum = SpUtils.preferences().getString("sp_key_dem_config_checksum", "") ?: ""
        val appContext: ApmContext = ApmContext
        val initConfig = ApmSdkManager.getInstance().config
        val configSampleRate = initConfig.sampleRate
        // Rates outside (0, 1] fall back to DEFAULT_SAMPLE_RATE, so 0 or 1.5 both become 0.01,
        // while 0.5 is kept.
        val sampleRate =
            (if (configSampleRate > 0 && configSampleRate <= 1) configSampleRate else DEFAULT_SAMPLE_RATE)

        val reqs = ConfigRequest()
        val apm_android_sdk = SdkInfo()
        val app_sample = SampleConfig()
        val lang = Locale.getDefault()
        val spSpecialCheckSum = SpUtils.preferences().getString("sp_key_special_config_checksum", "") ?: ""
        apm_android_sdk.setAppKey(initConfig.appSecret)
        app_sample.setType("switch_config")
        app_sample.setSampleRate(sampleRate)
        app_sample.setName("app_sample")
        app_sample.setSampled(isSampled)
        // Sending the stored checksum lets the response carry a matching checksum when nothing
        // changed, and the callback then keeps the local user config.
        app_sample.setChecksum(configCheckSum)

        reqs.setPlatform("Android")
        reqs.setLanguage(lang.language)
        reqs.setSdkName("apm_android_sdk")
        reqs.setSdkVersion(appContext.version)
        reqs.setUserId(userId ?: UNKNOWN_USER)
        reqs.setAppId(initConfig.appId)
        reqs.setSpecialChecksum(spSpecialCheckSum)
        reqs.setScope("ALL")
        reqs.setSampleConfigs(arrayOf(app_sample))
        reqs.setSdkInfo(apm_android_sdk)
        reqs.setConfigNames(arrayOf(SDK_NAME))
        reqs.setApiVersion("v1")
        reqs.setKeyVersion("k1")

        requestConfig(reqs, configCheckSum, spSpecialCheckSum)
    }

    private fun requestConfig(
        record: ConfigRequest,
        configCheckSum: String,
        specialCheckSum: String
    ) {
        val configData = record.toJson()
        // Taken just before the post and used by the callback as the client send time when
        // estimating the clock offset.
        val requestTime = System.currentTimeMillis()
        val uploader =
            HttpPostTask(
                configData,
                URL(DemReportEnv.getConfigUrl()),
                callback = ConfigResponseCallback(specialCheckSum, configCheckSum, requestTime, record)
            )
        uploader.execute()
    }

    fun saveConfigResult(
        configRes: ConfigResponse,
        configCheckSum: String?,
        specialCheckSum: String?
    ) {
        // Only the main process decides and records the enabled state and shows tips.
        if (!ProcessUtil.isMainProcess()) {
            return
        }

        var isVip = false
        var isSampled = false
        var isCheckSumReload = false
        var userConfig: UserConfig?
        val sdkConfigItem = configRes.getConfigs().firstOrNull { it.getName() == SDK_NAME }
        if (sdkConfigItem != null) {
            isVip = sdkConfigItem.isVip()
            isSampled = sdkConfigItem.getSample().getAppSample().isHit()
            // A changed user-config checksum marks a reload and takes the server's user config. A
            // matching checksum, or a null one from the server, falls back to the locally stored
            // config.
            if (sdkConfigItem.getMeta().getChecksum() != configCheckSum) {
                userConfig = sdkConfigItem.getData().getUserConfig()
                isCheckSumReload = true
            } else {
                userConfig = UserConfigStore.getLocalConfig()
            }
            if (userConfig == null)
                userConfig = UserConfigStore.getLocalConfig()
        } else {
            userConfig = UserConfigStore.getLocalConfig()
        }
        var specConfig = configRes.getSpecialConfig()
        if (specConfig == null) {
            specConfig = SpecialConfigStore.getLocalConfig()
        } else {
            // A special config with a changed checksum also marks a reload. A matching checksum,
            // or no special config in the response, uses the local copy instead.
            if (configRes.getSpecialChecksum() != specialCheckSum) {
                isCheckSumReload = true
            } else {
                specConfig = SpecialConfigStore.getLocalConfig()
            }
            if (specConfig == null)
                specConfig = SpecialConfigStore.getLocalConfig()
        }
        // When neither checksum changed, the enabled flag and tips from the last reload are reused
        // rather than recomputed.
        if (!isCheckSumReload) {
            val configEnable = SpUtils.preferences().getBoolean("sp_key_config_enable", false)
            val configTips = SpUtils.preferences().getString("sp_key_config_tips", "") ?: ""
            logAndToastTips(isVip, isSampled, configEnable, configTips)
            return
        }
        val configTips = this.checkConfigTips(userConfig, specConfig)
        // Only SUCCESS enables monitoring; every other tip is stored as the reason it stays off.
        val configEnable = configTips == ConfigTips.SUCCESS

        SpUtils.preferences().putString("sp_key_config_tips", configTips.value)
        SpUtils.preferences().putBoolean("sp_key_config_enable", configEnable)
        this.logAndToastTips(isVip, isSampled, configEnable, configTips.value)
    }

    /**
     * Checks run in a fixed order, and the first failure decides the result. No user config gives
     * NULL_USER_CONFIG. Without a special config, the user config alone must be enabled with a
     * task mask above 0. With a special config, that config must be enabled before the user task
     * mask is checked.
     */
    private fun checkConfigTips(userConfig: UserConfig?, specConfig: SpecialConfig?): ConfigTips {
        if (userConfig == null) {
            return ConfigTips.NULL_USER_CONFIG
        } else if (specConfig == null) {
            if (!userConfig.isEnabled()) {
                return ConfigTips.DISABLE_SDK
            } else if (userConfig.getTasks() <= 0) {
                return ConfigTips.DISABLE_TASKS
            }
        } else if (!specConfig.isEnabled()) {
            return ConfigTips.DISABLE_SPEC_SDK
        } else if (userConfig.getTasks() <= 0) {
            return ConfigTips.DISABLE_TASKS
        } else if ((specConfig.getTasks() and userConfig.getTasks()) xor userConfig.getTasks() <= 0) {
            return ConfigTips.DISABLE_SPEC_TASKS
        }
        return ConfigTips.SUCCESS
    }

    private fun logAndToastTips(
        isVip: Boolean,
        isSampled: Boolean,
        configEnable: Boolean,
        configTips: String
    ) {
        // Tips are logged only while monitoring is inactive or no tasks are running; otherwise
        // nothing is logged.
        if (!ApmContext.active || TaskManager.runningTasks() <= 0) {
            // A VIP user always gets the turn-on path. Anyone else needs both a sample hit and an
            // enabled config, and the log names the sample miss first.
            if (!isVip && (!isSampled || !configEnable)) {
                if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "[dem_report] ${(if (!isSampled) "sample not hit" else configTips)}, monitoring will not be turned on next time.")
                }
            } else {
                if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(TAG, "[dem_report] ${(if (isVip) "it is vip, " else "")}monitoring will be turned on next time.")
                }
                // compareAndSet lets only the first caller through, and nothing here resets the
                // flag, so the toast appears at most once while this object lives.
                if (turnOnPending.compareAndSet(false, true)) {
                    if (ProcessUtil.isMainProcess()) {
                        DebugView.api().toast("monitoring will be turned on next time.")
                    }
                }
            }
        }
    }

    private val turnOnPending = AtomicBoolean(false)

    fun reportConfigInfo(
        currentConfig: UserConfig,
        isUserChange: Boolean,
        currentUserId: String?
    ) {
        val configInfo = ConfigReportInfo()

        configInfo.setUserId(currentUserId ?: UNKNOWN_USER)
        configInfo.setAppVersion(ApmSdkManager.getInstance().config.appVersion ?: "")
        configInfo.setAppBuild(ApmSdkManager.getInstance().config.buildId ?: "")
        // The effective tasks are the config mask ANDed with the locally enabled mask; 0b1011 and
        // 0b0110 give 0b0010.
        configInfo.setEffectiveTasks(currentConfig.getTasks() and ApmContext.config.enabledMask)
        configInfo.setConfigTasks(currentConfig.getTasks())
        configInfo.setLocalTasks(ApmContext.config.enabledMask)
        configInfo.setRealtime(if (currentConfig.isRealtime()) 1L else 0L)
        configInfo.setUserChange(if (isUserChange) 1L else 0L)
        configInfo.setConfigJson(currentConfig.toJson())
        configInfo.setMonitorEnabled(if (ApmContext.active) 1 else 0)

        val sampleConfig = ConfigMonitorExtraInfo()
        sampleConfig.setSamplingVersion(currentConfig.getSampling().getVersion())
        sampleConfig.setRegion(ApmSdkManager.getInstance().config.region ?: "")
        sampleConfig.setEnvironment(ApmSdkManager.getInstance().config.env)

        // A null block list leaves the extra info's block id list as created.
        val blocks = LogUploadManager.getBlocks()
        if (blocks != null) {
            for (it in blocks) {
                sampleConfig.getBlockIds().add(it.getId())
            }
        }
        sampleConfig.setDebug(ApmSdkManager.getInstance().config.isDebug)
        configInfo.setExtraInfo(sampleConfig.toJson())

        configInfo.configReport()
    }

}
