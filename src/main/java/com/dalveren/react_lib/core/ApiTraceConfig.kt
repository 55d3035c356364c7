package com.dalveren.react_lib.core

import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@RetainedType
interface ApiTraceConfig: NetworkTraceApi, BaseModuleApi{
    /**
     * 空实现也要重写
     */
    override fun asmBuild(builder: OkHttpClient.Builder, eventListenerFactory: EventListener.Factory?, interceptors: List<Interceptor>): OkHttpClient.Builder

    /**
     * Every argument defaults to null, so callers pass only the parts they want to customise.
     */
    fun custom(retCodeParser: ResponseTransformer? = null, urlSplitter: UrlSplitter? = null, eventListenerFactory: EventListener.Factory? = null): NetworkConfig

    /**
     * The default transformer returns null for every response, body and url, whatever codeKey
     * holds. Implementers override this to supply real parsing.
     */
    fun customGsonParser(codeKey: List<String>? = null): ResponseTransformer {
        return object : ResponseTransformer {
            override fun transform(
                resp: Response,
                respBody: String?,
                url: String?
            ): ResponseBody2? {
                return null
            }
        }
    }

    /**
     *empty implementation should rewrite
     */
    fun inject(builder: OkHttpClient.Builder, retCodeParser: ResponseTransformer? = null, urlSplitter: UrlSplitter? = null, eventListenerFactory: EventListener.Factory? = null): OkHttpClient.Builder

    /**
     * 设置接口黑名单
     */
    fun setBlacklist(blacklist: MutableList<String>)

    /**
     * 设置再激活阈值
     */
    fun setReactivationThreshold(milliseconds: Long)

    /**
     * 设置返回码
     * @param traceId 接口traceID
     * @param resultCode 返回码
     */
    fun setReturnCode(traceId: String, resultCode: String)

    /**
     * 设置拦截器请求开始状态
     * @param interceptorName 拦截器名称
     * @param url 请求url
     */
    fun setInterceptorRequestBegin(interceptorName: String, url: String)

    /**
     * 设置拦截器请求结束状态
     * @param interceptorName 拦截器名称
     * @param url 请求url
     */
    fun setInterceptorRequestEnd(interceptorName: String, url: String)

    /**
     * 设置拦截器响应开始状态
     * @param interceptorName 拦截器名称
     * @param url 请求url
     */
    fun setInterceptorResponseBegin(interceptorName: String, url: String)

    /**
     * 设置拦截器响应结束状态
     * @param interceptorName 拦截器名称
     * @param url 请求url
     */
    fun setInterceptorResponseEnd(interceptorName: String, url: String)

}
