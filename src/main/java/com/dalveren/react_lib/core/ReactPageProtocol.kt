/*
 * Trace task named react-page that carries a Gson-serialized list of page cost entries.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ReactPageProtocol : TraceTask("react-page") {
    @SerializedName("react_page_cost_infos")
    var pageCostInfos = ArrayList<PageCostInfo>()
}
