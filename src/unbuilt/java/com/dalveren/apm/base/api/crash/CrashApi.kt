package com.dalveren.apm.base.api.crash

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.CrashInfo

@SpearService
interface CrashApi {
    /**
     * 异常监控的开关
     */
    fun enableJavaCrashMonitor(enable: Boolean)

    /**
     * Native crash, ANR and report handling each have their own switch, independent of the Java
     * one.
     */
    fun enableNativeCrashMonitor(enable: Boolean)

    fun enableAnrMonitor(enable: Boolean)

    fun enableHandleReport(enable: Boolean)

    /**
     * 添加一个自定义信息
     */
    fun customInfo(key: String, value: String)

    /**
     * 注入 rn 页面信息
     *
     * @param activity 页面类
     * @param bundleName bundle 名
     * @param moduleName 模块名
     * @param propsString rn 环境的 props
     * @param enterType 启动类型
     */
    fun provideReactPageInfo(activity: Class<Any>, bundleName: String, moduleName: String, propsString: String, enterType: Int)


    /**
     * Declared var, so callers may swap the observer after construction.
     */
    var crashObserver: CallbackObserver<CrashInfo>
}
