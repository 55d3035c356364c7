/*
 * Parses a JSON bundle manifest into BankingMultiRnConfig and turns each bundle entry into a
 * Manifest JSON string keyed by its formatted name. The resulting map is passed to
 * ReactUpdateManager.checkManifest. Parse failures and empty results are logged and reported as
 * false.
 */
package com.dalveren.bke.digitalbank.container.debug

import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig
import com.dalveren.bke.digitalbank.container.debug.spi.IUpdateRnBundleWebModule
import com.dalveren.bke.lib.react.multi.MultiBundleUtils
import com.dalveren.bke.lib.react.update.Manifest
import com.dalveren.bke.lib.react.update.ReactUpdateManager
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.react_lib.core.ActivityHelper
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppProxy
import com.dalveren.react_lib.core.StringDecoder

class UpdateRnBundleWebModuleImpl : IUpdateRnBundleWebModule {
    companion object {
        private val TAG: String = javaClass.simpleName

        /**
         * Decoded once, when the companion is initialised.
         */
        val rnWebUrl: String = StringDecoder.applyKey("1F010106044C5959140705581212005B0110155800170347580314035B1B06035805131415141B1D591F19", "wuuvwvvvu")
    }

    /**
     * rn 配置转 map
     */
    @Throws(GsonUtils.JsonConvertException::class)
    private fun rnConfigToMap(config: BankingMultiRnConfig): HashMap<String, String>? {
        val res = HashMap<String, String>()
        val bundleMap = config.multiBundleRnConfig
        bundleMap?.forEach { bankingRnConfig ->
            var bundleName = bankingRnConfig.bundleName
            bundleName = MultiBundleUtils.formatBundleName(bundleName)
            var curBankingRnConfig = bankingRnConfig.bankingRnConfig
            val bundle_zip_diff = curBankingRnConfig.bundle_zip_diff
            // Picks the first diff entry whose base equals the bundle's newest local dot version;
            // otherwise the full config is kept.
            bundle_zip_diff?.let { list ->
                // 先找到bundle的版本 找到与之对应的增量包版本
                val curRnConfig = list.find { rnConfig ->
                    return@find ReactUpdateManager.get().getNewestDotVersion(bundleName) == rnConfig?.base
                }
                curRnConfig?.run {
                    curBankingRnConfig = this
                }
            }
            // Writes the top-level forceUpdate onto the chosen config object itself.
            curBankingRnConfig.forceUpdate = config.forceUpdate
            val manifest = Manifest()
            // The JSON round trip carries over only fields whose names match Manifest.DataBean.
            manifest.data = GsonUtils.jsonToObject(GsonUtils.toJsonString(curBankingRnConfig), Manifest.DataBean::class.java)
            val jo = GsonUtils.toJsonString(manifest)
            // When bundle names format to the same key, the later entry overwrites the earlier
            // one.
            res[bundleName] = jo
        }
        // A null or empty bundle list yields null.
        if (res.isNullOrEmpty()) {
            AdapterCore.getLogHandler().e(TAG, "convert to map failed")
            return null
        }
        return res

    }

    /**
     * 将字符串转换为BankingMultiRnConfig 对象
     */
    @Throws(GsonUtils.JsonConvertException::class)
    override fun convertManifestStringToBankingMultiRnConfig(s: String?): Boolean {
        // Returns true only when parsing succeeds and a map is produced. A parse error leaves
        // config null, while a JsonConvertException from rnConfigToMap propagates to the caller.
        var config: BankingMultiRnConfig? = null
        try {
            config = GsonUtils.jsonToObject(s, BankingMultiRnConfig::class.java)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, StringDecoder.applyKey("300D161007011C1818551C0655", "uuuuwuuwv") + e)
        }
        // A null map ends this block normally, so the elvis branch runs only for a null config.
        config?.run {
            AdapterCore.getLogHandler().i(TAG, "manifest string parse success")
            val map = rnConfigToMap(this)
            if (map != null) {
                ReactUpdateManager.get().checkManifest(map)
                return true
            }
        } ?: let {
            AdapterCore.getLogHandler().e(TAG, StringDecoder.applyKey("18161B1C11130601570603071C1911550516070410551204071A0559571814191F131004014D55", "uwuuwvuuw") + s)
        }
        return false

    }

    /**
     * 关闭整个app
     */
    override fun killAllProcess() {
        ActivityHelper.finishAll(AppProxy.getInstance().context)
    }
}
