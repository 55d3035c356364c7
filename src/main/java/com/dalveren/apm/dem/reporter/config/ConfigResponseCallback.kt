/*
 * Handles the HTTP response to a configuration request: it reads the body as a string, parses it
 * into a ConfigResponse and stages each part into the SpUtils preferences. Those parts are the
 * expiry window, the special config, the SDK's user config, the public key, the clock offset and
 * the log-upload settings. The checksums and send time captured when the request was built are
 * compared against the response, so stored configs are rewritten only when their checksum changed.
 * It then hands the response to SDKConfig.saveConfigResult and commits the preferences in a
 * finally block, whether or not parsing threw.
 */
package com.dalveren.apm.dem.reporter.config

import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.UploadCallback
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import com.dalveren.react_lib.core.ConfigRequest
import com.dalveren.react_lib.core.ConfigResponse
import com.dalveren.react_lib.core.DemLogProcess
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.LogUploadManager
import com.dalveren.react_lib.core.SpecialConfig
import com.dalveren.react_lib.core.TraceTask
import com.dalveren.react_lib.core.UserConfig
import java.io.BufferedInputStream
import java.net.HttpURLConnection

/**
 * Carries the special and user-config checksums that the request sent, the wall-clock send time
 * and the request itself; onSuccess compares the response against them.
 */
internal class ConfigResponseCallback(
    private val specialChecksum: String,
    private val configChecksum: String,
    private val requestTime: Long,
    private val requestRecord: ConfigRequest
) : UploadCallback {

    override fun onSuccess(connection: HttpURLConnection) {
        try {
            val time = System.currentTimeMillis()
            val inputStream = BufferedInputStream(connection.inputStream)
            val result = inputStream.use { FileUtil.readString(it) }
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[dem_report] The config is received")
            }
            val configRes = GsonProvider.getGson().fromJson(result, ConfigResponse::class.java)
            val keepTime = SpUtils.preferences().getLong("sp_key_dem_config_keep_time", 0L)
            SpUtils.preferences().putLong("sp_key_dem_config_last_time", SystemClock.elapsedRealtime())
                .putLong("sp_key_dem_config_expiration", SystemClock.elapsedRealtime() + keepTime * 1000)
            val specialConfig = configRes.getSpecialConfig()
            var localSpecialConfig: String?
            if (specialConfig == null) {
                if (configRes.getSpecialChecksum() != specialChecksum) {
                    // The server sent no special config but its checksum changed, so the stored
                    // special config is cleared to an empty string alongside the new checksum.
                    localSpecialConfig = ""
                    SpUtils.preferences().putString("sp_key_special_config_checksum", configRes.getSpecialChecksum()).putString("sp_key_special_config", localSpecialConfig)
                }
            } else {
                SpUtils.preferences().putLong("sp_key_dem_config_keep_time", specialConfig.getKeepTime())
                SpUtils.preferences().putLong("sp_key_dem_config_expiration", SystemClock.elapsedRealtime() + specialConfig.getKeepTime() * 1000)
                if (configRes.getSpecialChecksum() != specialChecksum) {
                    localSpecialConfig = GsonProvider.getGson().toJson(specialConfig, SpecialConfig::class.java)
                    SpUtils.preferences().putString("sp_key_special_config_checksum", configRes.getSpecialChecksum()).putString("sp_key_special_config", localSpecialConfig)
                }
            }

            // Only the config entry named SDKConfig.SDK_NAME is used; if none matches, the VIP
            // flag, sample flag and user config all keep their stored values.
            val sdkConfigItem = configRes.getConfigs().firstOrNull { it.getName() == SDKConfig.SDK_NAME }
            if (sdkConfigItem != null) {
                SpUtils.preferences()
                    .putBoolean("sp_key_dem_config_is_vip", sdkConfigItem.isVip())
                    .putBoolean("sp_key_dem_config_is_sampled", sdkConfigItem.getSample().getAppSample().isHit())
                // The stored checksum is updated together with the user config, so an unchanged
                // checksum keeps the previous config. An empty serialisation writes neither, and
                // the next request sends the old checksum again.
                if (sdkConfigItem.getMeta().getChecksum() != configChecksum) {
                    val userConfig = sdkConfigItem.getData().getUserConfig()
                    if (userConfig != null) {
                        val userConfigString: String? = GsonProvider.getGson().toJson(userConfig, UserConfig::class.java)

                        if (userConfigString == null || userConfigString.isEmpty()) {
                            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                                ApmLogger.debug(TAG, "user config string is empty")
                            }
                        } else {
                            SpUtils.preferences().putString("sp_key_dem_config_checksum", sdkConfigItem.getMeta().getChecksum())
                                .putString("sp_key_config", userConfigString)
                            ApmLogger.info(TAG, "[load config] succeed, user config is $userConfigString")
                        }
                    }
                }
            }

            SpUtils.preferences()
                .putString("sp_key_dem_config_public_key", configRes.getPublicKey())
                .putString("sp_key_dem_config_public_key_version", configRes.getPublicKeyVersion())

            // Clock offset between server and device, estimated from request/response timestamps
            if (configRes.getServerReceiveTime() != 0L && configRes.getServerSendTime() != 0L) {
                val requestDelay = configRes.getServerSendTime() - time
                val responseDelay = configRes.getServerReceiveTime() - requestTime
                // With the request sent at 1000, the response read at 1300, the server receiving
                // at 6100 and sending at 6150, the delays are 4850 and 5100 and the offset is 4975
                // ms.
                val offset = (requestDelay + responseDelay) / 2
                SpUtils.preferences().putLong("sp_key_dem_time_offset", offset)
                TraceTask.timeOffset = offset
            }

            configRes.getLogConfig()?.let {
                SpUtils.preferences()
                    .putString("sp_key_log_secret_key", it.getSecretKey())
                    .putBoolean("sp_key_log_can_upload", it.canUpload())
                    .putString("sp_key_log_key_version", requestRecord.getKeyVersion())

                LogUploadManager.setCanUpload(it.canUpload())
                LogUploadManager.setBlockConfig(it.getBlockConfig())

                // Runs after setBlockConfig, so DemLogProcess gets the blocks LogUploadManager
                // holds once the new block config is applied.
                DemLogProcess.setBlockId(LogUploadManager.getBlocks())
            }
            // Receives the checksums that were sent, not the ones just written, so its own
            // comparisons detect the same changes.
            SDKConfig.saveConfigResult(configRes, configChecksum, specialChecksum)
        } catch (e: Exception) {
            ApmLogger.logThrowable(TAG, e)
        } finally {
            // Runs in finally, so everything staged before an exception is still committed.
            SpUtils.preferences().commit()
        }
    }

    override fun onFailure(
        connection: HttpURLConnection?,
        uploader: DemUploader?,
        appName: String?,
        authKey: String?
    ) {
        // Only the connection and uploader are passed on to the shared default failure handling.
        DefaultCallback.onFailure(connection, uploader)
    }

    companion object {
        private const val TAG = "SDKConfig"
    }
}
