/*
 * Holds app configuration taken from an AppConfig and serves it through the AppConfigProvider
 * getters. init must run before any getter that reads mApp or applicationInfo, since those
 * lateinit fields throw until set; it resolves the domain from the country and the optional
 * customized key, then builds csatUrl from that domain and the environment.
 */
package com.dalveren.react_lib.core

import android.app.Application
import com.dalveren.livechat.chatcommon.proto.ApplicationInfo
import java.util.Locale

class CsatConfig : AppConfigProvider {
    private lateinit var mApp: Application
    private lateinit var applicationInfo: ApplicationInfo
    private var domain: String? = null
    var domainKey: String? = null
    private var environmentSuffix = ""
    var csatUrl: String? = null

    fun init(app: Application, config: AppConfig, customizedDomainKey: String?) {
        this.mApp = app
        applicationInfo = config.applicationInfo
        domain = CountryDomains.resolveDomain(applicationInfo.country, customizedDomainKey)
        when (applicationInfo.environment) {
            "test", "uat", "staging" -> environmentSuffix = "." + applicationInfo.environment
            else -> {
            }
        }
        csatUrl = "https://chatbot$environmentSuffix.$domain/csat?"
    }

    override fun getDomain(): String = domain ?: ""
    /**
     * Lowercasing with Locale.ROOT keeps the region code independent of the device locale.
     */
    override fun getRegion(): String = applicationInfo.country.toLowerCase(Locale.ROOT)
    override fun getAppInfo(): ApplicationInfo = applicationInfo
    override fun getAppVersion(): String = applicationInfo.appVersion
    override fun getDeviceId(): String = csatUrl ?: ""
    override fun getLanguage(): String = applicationInfo.language
    override fun getAppName(): String = mApp.applicationInfo.loadLabel(mApp.packageManager).toString()
}
