/*
 * Sends batches of LogEvent to the event center endpoint through Retrofit on an IO coroutine and
 * reports the outcome to a ReportResultListener. checkRetrofit creates the Retrofit instance
 * lazily on the first report. An outer OkHttpClient passed to setOkHttpClient is stored only until
 * rebuildClient consumes it, which then splices the gzip and retry interceptors into its chain.
 * Retry delay and count are kept on the RetryInterceptor object itself, not per client.
 */
package com.dalveren.apm.eventcenter.report

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.eventcenter.report.interceptor.RetryInterceptor
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.launch
import com.dalveren.react_lib.core.EventCenterApi
import com.dalveren.react_lib.core.EventCenterRequest
import com.dalveren.react_lib.core.GzipInterceptor
import com.dalveren.react_lib.core.LogEvent
import com.dalveren.react_lib.core.ReportResultListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EventCenterReporter {

    private const val CHUCKER_INTERCEPTOR_NAME = "ChuckerInterceptor"
    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    // Places the gzip and retry interceptors right after the Chucker interceptor, or first when there is none
    private fun rebuildClient(): OkHttpClient {
        // A stored outer client is reused as it is; otherwise a default client is built and a
        // Chucker interceptor is attempted on it.
        val okBuilder = okHttpClient ?: OkHttpClient.Builder().build().addChuckerInterceptor()
        val client = okBuilder.newBuilder()

        val interceptors = client.interceptors().toMutableList()
        // The builder's interceptor list is mutable, so it is emptied and refilled to put the
        // reordered copy in place of the original order.
        client.interceptors().clear()

        // The match is any interceptor class whose simple name contains the constant. With no
        // match indexOfFirst returns -1, so the insert index is 0; with [Chucker, A] the result is
        // [Chucker, Gzip, Retry, A].
        val chuckerIndex =
            interceptors.indexOfFirst { interceptor ->
                interceptor::class.simpleName?.contains(CHUCKER_INTERCEPTOR_NAME) == true
            }

        interceptors.addAll(chuckerIndex + 1, listOf(GzipInterceptor, RetryInterceptor))
        client.interceptors().addAll(interceptors)
        return client.build().also {
            // Dropping the stored client means a later rebuild without a new setOkHttpClient call
            // starts again from a default client.
            okHttpClient = null
        }
    }

    fun report(dataList: List<LogEvent>, callback: ReportResultListener) {
        // An init failure fails the callback synchronously on the caller's thread, while every
        // other outcome reaches it from the IO coroutine.
        if (!checkRetrofit()) {
            AdapterCore.getLogHandler().e(
                "EventCenter",
                "EventCenterReporter report, get retrofit failed, report abort"
            )
            callback.fail()
            return
        }
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            try {
                val request = createRequest(dataList)
                // Safe to assert non-null because checkRetrofit returned true and setOkHttpClient
                // can only replace an existing instance with another.
                val eventCenterApi = retrofit!!.create(EventCenterApi::class.java)
                val response = eventCenterApi.postEventJson(request)
                // A null response or isSuccess false counts as a failure, and exceptions thrown by
                // the call are handled by the catch below.
                if (response != null && response.isSuccess) {
                    AdapterCore.getLogHandler().i(
                        "EventCenter",
                        "EventCenterReporter report, report success"
                    )
                    callback.success()
                } else {
                    AdapterCore.getLogHandler().i(
                        "EventCenter",
                        "EventCenterReporter report, report fail, error code: ${response?.code}, msg: ${response?.msg}"
                    )
                    callback.fail()
                }
            } catch (ex: Exception) {
                AdapterCore.getLogHandler().e(
                    "EventCenter",
                    "EventCenterReporter report, report error",
                    ex
                )
                callback.fail()
            }
        }
    }

    fun setOkHttpClient(client: OkHttpClient?) {
        if (client == null) {
            AdapterCore.getLogHandler().e("EventCenter", "outer okhttp client can not be null")
            return
        }
        okHttpClient = client
        // If retrofit does not exist yet, nothing is rebuilt here; the stored client is picked up
        // by rebuildClient during the first checkRetrofit.
        retrofit = retrofit?.newBuilder()?.client(rebuildClient())?.build()
    }

    private fun createRequest(dataList: List<LogEvent>): EventCenterRequest {
        return EventCenterRequest().apply {
            header().apply { refresh() }
            setEvents(dataList)
        }
    }

    fun setRetryDelay(millisecond: Long) {
        if (millisecond < 0) {
            AdapterCore.getLogHandler().e("EventCenter", "retry delay can not be less than 0")
            return
        }
        // The value is set on the shared RetryInterceptor object, so it is not tied to any one
        // built client.
        RetryInterceptor.retryDelay = millisecond
    }

    fun setRetryCount(count: Int) {
        if (count < 0) {
            AdapterCore.getLogHandler().e("EventCenter", "retry count can not be less than 0")
            return
        }
        RetryInterceptor.retryCount = count
    }

    // Builds a Chucker interceptor through reflection and adds it; any failure is only logged
    private fun OkHttpClient.addChuckerInterceptor(): OkHttpClient {
        if (AdapterCore.getAppEnvHandler().isNonProduction()) return this
        val builder = newBuilder()

        try {
            // Period and its ONE_DAY constant are read reflectively; the collector is then created
            // with the event center context, true and that period.
            val collectorPeriodClass = RetentionManager::class.java.declaredClasses
                .firstOrNull { it.simpleName == "Period" }
            val oneDay = collectorPeriodClass?.getDeclaredField("ONE_DAY")?.get(null)
            val chuckerCollector =
                ChuckerCollector::class.java.getDeclaredConstructor(
                    Context::class.java,
                    Boolean::class.java,
                    collectorPeriodClass
                )
                    .newInstance(EventCenter.instance.context, true, oneDay)

            val interceptorBuilderClass =
                ChuckerInterceptor::class.java.declaredClasses.firstOrNull { it.simpleName == "Builder" }
            val interceptorBuilder =
                interceptorBuilderClass?.getDeclaredConstructor(Context::class.java)
                    ?.newInstance(EventCenter.instance.context)
            interceptorBuilderClass?.getDeclaredMethod("collector", ChuckerCollector::class.java)
                ?.invoke(interceptorBuilder, chuckerCollector)
            interceptorBuilderClass?.getDeclaredMethod("alwaysReadResponseBody", Boolean::class.java)
                ?.invoke(interceptorBuilder, true)
            // If the builder class was not found, the chain yields null and this cast throws,
            // which the catch handles like any other reflection failure.
            val interceptor: Interceptor =
                interceptorBuilderClass?.getDeclaredMethod("build")
                    ?.invoke(interceptorBuilder) as Interceptor
            builder.addInterceptor(interceptor)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(
                "EventCenter",
                "chuck monitor not implement",
                e
            )
        }

        // Builds from the copied builder, so the receiver client stays unchanged whether or not
        // the interceptor was added.
        return builder.build()
    }

    /**
     * Initializes retrofit with the base url if it is still null
     */
    private fun checkRetrofit(): Boolean {
        if (retrofit == null) {
            try {
                // An exception here, such as one for an invalid base url, is logged and leaves
                // retrofit null, so the next report attempts the initialization again.
                retrofit = Retrofit.Builder()
                    .baseUrl(EventCenter.instance.params.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(rebuildClient())
                    .build()
            } catch (ex: Exception) {
                AdapterCore.getLogHandler().e(
                    "EventCenter",
                    "EventCenterReporter checkRetrofit, init retrofit error",
                    ex
                )
            }
            if (retrofit == null) {
                AdapterCore.getLogHandler().e(
                    "EventCenter",
                    "EventCenterReporter checkRetrofit, business not init retrofit, report abort"
                )
                return false
            }
        }
        return true
    }
}
