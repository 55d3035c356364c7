/*
 * A trace task named "react-page" whose serialized field holds a list of page render metrics.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ReactPageConfig : TraceTask("react-page") {

    @SerializedName("react_page_render_infos")
    var reactPageRenderInfos = arrayListOf<ReactPageMetrics>()

}
