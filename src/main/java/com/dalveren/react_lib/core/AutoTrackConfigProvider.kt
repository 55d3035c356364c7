package com.dalveren.react_lib.core

/**
 * 页面 auto track 配置提供者
 */
interface AutoTrackConfigProvider {
    /**
     * May return null, which callers must handle.
     */
    fun provideAutoTrackConfig(): PageTrackConfig?
}
