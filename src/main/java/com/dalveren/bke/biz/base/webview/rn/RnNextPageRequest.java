/*
 * Serializable Gson model carrying one "nextPage" string for RnNextPageModule.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RnNextPageRequest implements Serializable {
    @SerializedName("nextPage")
    public String nextPage;
}
