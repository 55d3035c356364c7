/*
 * Declares the SDK's contract for initialization, log level and disk logging, enabling, permission
 * requests and showing feedback.
 */
package com.dalveren.react_lib.core

import android.app.Application
import androidx.annotation.MainThread

interface LiveChatSdk {
    @MainThread
    fun init(application: Application, config: LogConfig2? = null)

    fun setLogLevel(level: Int)

    fun getLogLevel(): Int

    fun setLogToDisk(enable: Boolean)

    fun isEnabled(): Boolean

    fun setEnabled(enable: Boolean)

    fun isDebuggable(): Boolean

    /**
     * Because writeToDisk has no default but follows defaulted parameters, a caller who skips
     * message or throwable must pass writeToDisk by name.
     */
    fun log(context: ModuleConfig, level: Int, tag: String, message: String = "", throwable: Throwable? = null, writeToDisk: Boolean, vararg args: Any)

    /**
     * Takes the same arguments as the overload above, plus a nullable data payload.
     */
    fun log(context: ModuleConfig, level: Int, tag: String, message: String = "", data: Any?, throwable: Throwable? = null, writeToDisk: Boolean, vararg args: Any)

    /**
     * This and the two methods below have empty bodies, so implementers override them only when
     * they act.
     */
    fun initContext(context: ModuleConfig) {}

    fun isLoggable(context: ModuleConfig, tag: String, level: Int): Boolean
    
    fun requestPermission(
        context: ModuleConfig,
        allowReject: Boolean,
        listener: FeedbackContract.PermissionListener?) {}

    fun showFeedback(
        context: ModuleConfig,
        request: FeedbackContract.Request2,
        listener: FeedbackContract.Callback2?) {}
}
