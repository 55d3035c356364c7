/*
 * Request body for the push report, sent with msgId as JSON field messageId.
 */
package com.dalveren.bke.digitalbank.container.push.param;

import com.google.gson.annotations.SerializedName;

public class PnReportParam {
    @SerializedName("messageId")
    public String msgId;
}
