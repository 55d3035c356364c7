package com.dalveren.livechat.mediabridgebank.upload

/** The media upload settings (country, upload domain, live or test server) the chat's uploads use. */
object UploadSdkHelper {
    @JvmStatic var country: String = ""; private set
    @JvmStatic var domain: String = ""; private set
    @JvmStatic var isLive: Boolean = false; private set

    @JvmStatic fun updateCountry(country: String) { this.country = country }
    @JvmStatic fun updateDomain(domain: String) { this.domain = domain }
    @JvmStatic fun updateIsLive(isLive: Boolean) { this.isLive = isLive }
}
