/*
 * Gson-serializable timing record for one React Native page, created with the fixed name
 * react-page that is passed to the TraceTask base. Callers set the cost values, page path, type,
 * app state and a render-data string, and Gson writes them under the snake_case keys of the
 * annotations.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ReactPageMetrics: TraceTask {
    /**
     * The costs are longs defaulting to 0, and this class enforces no unit or range on them.
     */
    @SerializedName("interactive_cost")
    private var interactiveCost: Long = 0
    @SerializedName("lcp_cost")
    private var lcpCost: Long = 0
    @SerializedName("login_to_home_page_interactive_cost_time")
    private var loginToHomePageInteractiveCostTime: Long = 0
    /**
     * Held as a plain string, so any structured render data must be serialized by the caller
     * before it is set.
     */
    @SerializedName("rn_render_data")
    private var rnRenderData:String = ""
    @SerializedName("page_path")
    private var pagePath:String = ""
    @SerializedName("type")
    private var type:String = ""
    @SerializedName("app_state")
    private var appState:String = ""

    constructor() : super("react-page") {

    }

    fun getRnRenderData():String {
        return this.rnRenderData
    }

    fun getType():String {
        return this.type
    }

    fun setAppState(appState: String) {
        this.appState = appState
    }

    fun setInteractiveCost(interactiveCost: Long) {
        this.interactiveCost = interactiveCost
    }

    fun setLcpCost(lcpCost: Long) {
        this.lcpCost = lcpCost
    }

    fun setLoginToHomePageInteractiveCostTime(loginToHomePageInteractiveCostTime: Long) {
        this.loginToHomePageInteractiveCostTime = loginToHomePageInteractiveCostTime
    }

    fun setPagePath(pagePath: String) {
        this.pagePath = pagePath
    }

    fun setRnRenderData(rnRenderData: String) {
        this.rnRenderData = rnRenderData
    }

    fun setType(type: String) {
        this.type = type
    }

    fun getAppState(): String {
        return appState
    }

    fun getInteractiveCost(): Long {
        return interactiveCost
    }

    fun getLcpCost(): Long {
        return lcpCost
    }

    fun getLoginToHomePageInteractiveCostTime(): Long {
        return loginToHomePageInteractiveCostTime
    }

    fun getPagePath(): String {
        return pagePath
    }
}
