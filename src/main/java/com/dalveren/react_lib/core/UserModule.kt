/*
 * Holds the numeric user id and reports it as the offset of the `DownloadConfig` returned by
 * `getState`; both boolean checks return false.
 */
package com.dalveren.react_lib.core

public class UserModule() : NavigationResult {
    private var userId: Int = 123123

    override fun isHandled(): Boolean {
        return false
    }

    override fun getState(): DownloadConfig {
        return DownloadConfig.DownloadConfigBuilder().setOffset(userId.toLong()).build()
    }

    override fun isAvailable(): Boolean {
        return false
    }

    public fun setUserId(userId: Int) {
        this.userId = userId
    }
}
