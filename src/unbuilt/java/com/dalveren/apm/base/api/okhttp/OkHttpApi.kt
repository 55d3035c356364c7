/*
 * Declares the OkHttp monitoring service. Callers pass a client builder through inject, or through
 * asmBuild for bytecode instrumentation, and get a builder back. They set retCode parsing, URL
 * splitting and an optional EventListener.Factory through custom, which returns a
 * NetMonitorConfig. They also set a blacklist and a reactivation threshold, report the begin and
 * end of each interceptor's request and response steps, and record a result code per traceId.
 * NetworkMonitorApi and ReportConfigApi members come along by inheritance. Only customGsonParser
 * has a default body.
 */
package com.dalveren.apm.base.api.okhttp

import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.NetMonitorConfig
import com.dalveren.react_lib.core.NetworkMonitorApi
import com.dalveren.react_lib.core.ReportConfigApi
import com.dalveren.react_lib.core.RetCodeParser
import com.dalveren.react_lib.core.UrlSplitter
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Default null arguments on inject and custom let Kotlin callers pass only the builder or nothing
 * at all, but Java callers must pass every argument, because no overloads are generated.
 */
@SpearService
interface OkHttpApi : NetworkMonitorApi, ReportConfigApi {
    /**
     * 收集业务方解析业务RetCode的回调
     *
     * @param builder: 当前客户的OkHttpBuilder
     * @param retCodeParser: 用户自定义retCode解析回调
     * @param urlSplitter: 用户自定义业务url拆分和统计回调
     * @param eventListenerFactory: 外部传入的 EventListener.Factory
     */
    fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: RetCodeParser? = null,
        urlSplitter: UrlSplitter? = null,
        eventListenerFactory: EventListener.Factory? = null
    ): OkHttpClient.Builder

    /**
     * 配置 OkHttp 数据的 urlSplitter 与 retCodeParser
     *
     * @param retCodeParser: 用户自定义retCode解析回调
     * @param urlSplitter: 用户自定义业务url拆分和统计回调
     */
    fun custom(
        retCodeParser: RetCodeParser? = null,
        urlSplitter: UrlSplitter? = null,
        eventListenerFactory: EventListener.Factory? = null
    ): NetMonitorConfig

    /**
     * 默认返回一个不解析retCode的解析器
     */
    fun customGsonParser(codeKey: List<String>? = null): RetCodeParser {
        // Gives back a fresh parser object on each call, and codeKey is never read here, so every
        // key list yields the same behaviour unless an implementation overrides this method.
        return object : RetCodeParser {
            /**
             * Returns null for every response, body and url, so no retCode is extracted from any
             * of them.
             */
            override fun parse(resp: Response, respBody: String?, url: String?): Int? {
                return null
            }
        }
    }

    fun setBlacklist(blacklist: List<String>)

    /**
     * 重新激活的时间阈值(毫秒)
     */
    fun setReactivationThreshold(milliseconds: Long)

    /**
     * 记录拦截器执行序列
     */
    fun setInterceptorRequestBegin(interceptorName: String, url: String)

    /**
     * 记录拦截器执行序列
     */
    fun setInterceptorRequestEnd(interceptorName: String, url: String)

    /**
     * 记录拦截器执行序列
     */
    fun setInterceptorResponseBegin(interceptorName: String, url: String)

    /**
     * 记录拦截器执行序列
     */
    fun setInterceptorResponseEnd(interceptorName: String, url: String)

    /**
     * 字节asm插桩使用
     */
    fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder

    /**
     * 设置traceId对应的返回值
     */
    fun setReturnCode(traceId: String, resultCode: String)
}
