/*
 * Extends BaseActivityApi into the page-timing service: registering an ActivityTraceManager starts
 * collection, a package whitelist limits which activities are recorded, and begin/end calls mark
 * custom steps.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.ActivityTraceManager
import com.dalveren.react_lib.core.BaseActivityApi

@SpearService
interface ActivityApi : BaseActivityApi {

    /**
     * 自定义的页面标记
     */
    fun customizedActivityEnd()

    /**
     * 开始一个自定义的步骤
     */
    fun customizedBegin(msg: String)

    /**
     * 结束一个自定义的步骤
     */
    fun customizedEnd(msg: String)

    /**
     * 设置包名白名单，只记录列表里面的包名的 activity 的情况
     */
    fun setWhitelist(white: List<String>)

    /**
     * 开始采集页面耗时
     */
    fun beginRegister(manager: ActivityTraceManager)
}
