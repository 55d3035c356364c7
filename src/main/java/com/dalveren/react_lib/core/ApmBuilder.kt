/*
 * Collects optional settings through chained with-calls, each storing one value and returning the
 * same builder, then applies them all to process-wide singletons in init. init records a start
 * event, puts the application and the checked params on ApmContext, and then passes config,
 * logging, executors, Gson instances and preferences on, but only those that were supplied. It
 * then registers each added Builder with ApmReporter and records a finish event. withParams must
 * be called before init, because params is lateinit.
 */
package com.dalveren.react_lib.core

import android.app.Application
import com.google.gson.Gson
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.core.Apm
import com.dalveren.apm.core.workflow.ApmRunningEvent
import java.util.ArrayList
import java.util.concurrent.Executor

class ApmBuilder(private val app: Application) {
    private val builders = ArrayList<Builder>()
    /**
     * Read by init with no null check, so calling init before withParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: ApmParams
    private var config: ApmConfig2? = null
    private var logParams: LogParams? = null
    private var printGson: Gson? = null
    private var gson: Gson? = null
    private var callbackExecutor: Executor? = null
    private var workExecutor: Executor? = null
    private var backgroundExecutor: Executor? = null
    private var prefs: PreferencesEditor? = null
    private var debug: Boolean = false
    private var logProxy: (() -> ApmLogPrinter)? = null
    private var logLevel: ApmLogState? = null

    fun withGson(gson: Gson?, print: Gson?): ApmBuilder {
        this.gson = gson
        this.printGson = print
        return this
    }

    fun init() {
        ApmWorkflow.record(ApmRunningEvent.INIT_START)
        ApmContext.application = app
        // checkParams may write deviceId into the passed object, so ApmContext gets that same
        // instance, possibly changed.
        ApmContext.params = checkParams(params)
        ApmContext.setLogVerbose(debug)
        config?.apply {
            ApmConfigManager.applyConfig(this)
        }
        // The factory is invoked once here, so the printer is created at init time rather than
        // when withLogProxy is called.
        logProxy?.apply {
            ApmLogger.setLogger(this.invoke())
        }
        logLevel?.apply {
            ApmLogger.setLevel(this)
        }
        logParams?.apply {
            Apm.log().setParams(this)
        }
        // Only supplied executors replace pool slots: callback goes to ioExecutor, work to
        // cpuExecutor, background to singleExecutor; unset ones leave the existing values alone.
        ThreadPoolManager.getInstance().let {
            callbackExecutor?.apply {
                it.ioExecutor = this
            }

            workExecutor?.apply {
                it.cpuExecutor = this
            }

            backgroundExecutor?.apply {
                it.singleExecutor = this
            }
        }
        gson?.let {
            GsonProvider.setGson(it)
        }
        printGson?.let {
            GsonProvider.setPrettyGson(it)
        }

        prefs?.let { SpUtils.setPreferences(it) }

        builders.forEach {
            ApmReporter.registerBuilder(it)
        }
        ApmWorkflow.record(ApmRunningEvent.INIT_FINISH)
    }

    /**
     * A blank name is only reported through ApmErrorReporter; nothing here returns early, and the
     * same param object is returned.
     */
    fun checkParams(param: ApmParams): ApmParams {
        checkParam(param.appName) {
            "appName"
        }
        checkParam(param.appVersion) {
            "appVersion"
        }
        checkParam(param.apmUUID) {
            "apmUUID"
        }

        // A caller-supplied id is kept; only a blank one, such as an empty string or spaces only,
        // is replaced by one derived from app.
        if (param.deviceId.isBlank()) {
            param.deviceId = DeviceIdUtils.getDeviceId(app)
        }
        return param
    }

    /**
     * Inlined with a lambda so the name string is built only when the value is actually blank.
     */
    private inline fun checkParam(value: String, nameProvider: () -> String) {
        if (value.isBlank()) {
            ApmErrorReporter.reportIllegalArgument("Param [${nameProvider()}] is blank! please specified it in ApmParams")
        }
    }

    fun withCallbackExecutor(exe: Executor): ApmBuilder {
        this.callbackExecutor = exe
        return this
    }

    fun withWorkExecutor(exe: Executor): ApmBuilder {
        this.workExecutor = exe
        return this
    }

    fun withLogParams(logParams: LogParams?): ApmBuilder {
        this.logParams = logParams
        return this
    }

    fun withLogProxy(logProxy: () -> ApmLogPrinter): ApmBuilder {
        this.logProxy = logProxy
        return this
    }

    fun withParams(params: ApmParams): ApmBuilder {
        this.params = params
        return this
    }

    fun withBackgroundExecutor(exe: Executor): ApmBuilder {
        this.backgroundExecutor = exe
        return this
    }

    /**
     * Builders keep insertion order and duplicates, and init registers them in that order.
     */
    fun addBuilder(builder: Builder): ApmBuilder {
        this.builders.add(builder)
        return this
    }

    fun withPrefs(sp: PreferencesEditor): ApmBuilder {
        this.prefs = sp
        return this
    }

    fun withDebug(isDebug: Boolean): ApmBuilder {
        debug = isDebug
        return this
    }

    fun withLogLevel(logLevel: ApmLogState): ApmBuilder {
        this.logLevel = logLevel
        return this
    }

    fun withConfig(config: ApmConfig2): ApmBuilder {
        this.config = config
        return this
    }
}
