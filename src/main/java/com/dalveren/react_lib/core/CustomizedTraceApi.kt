package com.dalveren.react_lib.core

@RetainedType
interface CustomizedTraceApi : BaseModuleApi {

    /**
     * register activity event
     */
    fun beginRegister(manager: ActivityLifecycleRegistrar)

    /**
     * set trace whitelist
     */
    fun setWhitelist(white: List<String>)

    /**
     * start customized event trace
     */
    fun customizedBegin(msg: String)

    /**
     * end customized event trace
     */
    fun customizedEnd(msg: String)

    /**
     * Unlike customizedEnd, this takes no message argument.
     */
    fun customizedActivityEnd()
}
