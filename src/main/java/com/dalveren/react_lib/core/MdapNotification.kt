/*
 * Gson model for a notification with a numeric type, -1 by default, and LogPushData content.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class MdapNotification {
    @SerializedName("mdap_noti_type")
    var notiType = -1

    @SerializedName("mdap_noti_content")
    var notiContent = LogPushData()
}
