/*
 * Declares a logging contract in which every method takes a ModuleConfig first, except init, which
 * takes the Application and a LogConfig2. Each priority has message, data and Throwable forms, and
 * many of them take a writeToDisk flag that defaults to false. The companion re-exports the
 * android.util.Log priority constants. The interface also declares level queries and a level
 * setter, plus two feedback calls that use FeedbackContract types and nullable listeners.
 */
package com.dalveren.react_lib.core

import android.app.Application
import android.util.Log

interface Logger15 {

    companion object {

        /** Priority constant for the println method; use Log.v. */
        const val VERBOSE = Log.VERBOSE

        /** Priority constant for the println method; use Log.d.  */
        const val DEBUG = Log.DEBUG

        /** Priority constant for the println method; use Log.i.  */
        const val INFO = Log.INFO

        /** Priority constant for the println method; use Log.w.  */
        const val WARN = Log.WARN

        /** Priority constant for the println method; use Log.e.  */
        const val ERROR = Log.ERROR

        /**
         * Priority constant for the println method; use Log.wtf.
         */
        const val ASSERT = Log.ASSERT
    }

    /**
     * The level is nullable, so callers must handle the case where no level is returned.
     */
    fun getLogLevel(context: ModuleConfig): Int?

    fun info(context: ModuleConfig, tag: String, message: String, vararg args: Any?)

    /**
     * A call such as warn(ctx, "t", "m") resolves here rather than to the data overload, because
     * String is more specific than Any? and this overload needs no default values.
     */
    fun warn(context: ModuleConfig, tag: String, message: String, vararg args: Any?)

    /**
     * Kotlin binds positional arguments in order, so the first extra positional argument after
     * message goes to writeToDisk. Args can therefore only be passed after an explicit Boolean or
     * by name. A call with just tag and message resolves to the overload without writeToDisk,
     * because Kotlin prefers the candidate that needs no defaults.
     */
    fun info(
        context: ModuleConfig,
        tag: String,
        message: String,
        writeToDisk: Boolean = false,
        vararg args: Any?
    )

    fun debug(
        context: ModuleConfig,
        tag: String,
        message: String,
        writeToDisk: Boolean = false,
        vararg args: Any?
    )

    fun error(
        context: ModuleConfig,
        tag: String,
        message: String,
        writeToDisk: Boolean = false,
        vararg args: Any?
    )

    fun errorWithData(
        context: ModuleConfig,
        tag: String,
        data: Any? = null,
        writeToDisk: Boolean = false,
        vararg args: Any?
    )

    fun verbose(context: ModuleConfig, tag: String, message: String, writeToDisk: Boolean = false, vararg args: Any?)

    /**
     * Only non-String data reaches this overload positionally, since String messages resolve to
     * the narrower warn.
     */
    fun warn(context: ModuleConfig, tag: String, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)

    fun warnMessageToDisk(context: ModuleConfig, tag: String, message: String, writeToDisk: Boolean = false, vararg args: Any?)
    fun wtfMessage(context: ModuleConfig, tag: String, message: String, writeToDisk: Boolean = false, vararg args: Any?)

    // message + data
    fun infoData(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    fun infoWithData(context: ModuleConfig, tag: String, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)
    fun debugData(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    fun debugWithData(context: ModuleConfig, tag: String, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)
    fun verboseData(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    fun verboseWithData(context: ModuleConfig, tag: String, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)
    fun errorWithArgs(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    fun warnData(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    /**
     * The throwable may be null, unlike logException, which requires a non-null Throwable.
     */
    fun errorThrowable(context: ModuleConfig, tag: String, throwable: Throwable?, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)
    fun errorThrowableData(context: ModuleConfig, tag: String, throwable: Throwable?, data: Any? = null, vararg args: Any?)
    fun errorThrowableMessage(context: ModuleConfig,
        tag: String,
        throwable: Throwable?,
        message: String,
        writeToDisk: Boolean = false,
        vararg args: Any?)

    // wtf
    fun wtf(context: ModuleConfig, tag: String, message: String, vararg args: Any?)
    fun wtfThrowable(context: ModuleConfig, tag: String, throwable: Throwable?, message: String, vararg args: Any?)
    fun wtfData(context: ModuleConfig, tag: String, data: Any? = null, vararg args: Any?)
    fun wtfWithData(context: ModuleConfig, tag: String, data: Any? = null, writeToDisk: Boolean = false, vararg args: Any?)

    /**
     * This shares its first three parameters with the writeToDisk form of error. A call without
     * the flag picks this overload.
     */
    fun error(context: ModuleConfig, tag: String, message: String, vararg args: Any?)
    fun verbose(context: ModuleConfig, tag: String, message: String, vararg args: Any?)
    fun debug(context: ModuleConfig, tag: String, message: String, vararg args: Any?)
    fun logException(context: ModuleConfig, e: Throwable)

    // message + data without tag
    fun logMessage(context: ModuleConfig, message: String, data: Any?)
    /**
     * Like logMessage, this omits the tag and pairs a message with optional data.
     */
    fun recordMessage(context: ModuleConfig, message: String, data: Any?)

    fun flush(context: ModuleConfig)

    fun isLoggable(context: ModuleConfig): Boolean

    /**
     * The companion constants give the Log priority values under this interface's name.
     */
    fun setLogLevel(context: ModuleConfig, level: Int)

    fun isDebugEnabled(context: ModuleConfig): Boolean

    fun init(application: Application, logConfig: LogConfig2)

    /**
     * The listener is nullable, so a request can be sent without a callback.
     */
    fun sendRequest(
        context: ModuleConfig,
        request: FeedbackContract.Request2,
        listener: FeedbackContract.Callback2?
    )

    /**
     * Both the flag and a nullable listener are passed together, so callers may skip the result.
     */
    fun setAllowReject(
        context: ModuleConfig,
        allowReject: Boolean,
        listener: FeedbackContract.PermissionListener?
    )
}
