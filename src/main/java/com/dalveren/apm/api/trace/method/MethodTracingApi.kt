/*
 * Declares the method-tracing service: callers switch sampling on or off, set domain ids, read the
 * sample file path and start time, and flush cached records to a file.
 */
package com.dalveren.apm.api.trace.method

import com.dalveren.android.spear.SpearService

@SpearService
interface MethodTracingApi {
    /**
     * 获取采样文件路径
     */
    val traceFilePath: String

    /**
     * 获取采样起始时间
     */
    val traceStartTime: Long

    /**
     * 设置场景id
     */
    fun setDomainId(domainIds: Array<Int?>?)

    /**
     * 设置是否打开采样
     */
    fun setEnabled(enabled: Boolean)

    /**
     * 获取采样开关
     */
    fun enabled(): Boolean

    /**
     * 将所有缓存存储到文件
     */
    fun storeCurrentRecords()
}
