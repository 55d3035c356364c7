/*
 * Models a report response for Gson: a top-level errors flag and a nested data object that carries
 * its own errors flag.
 */
package com.dalveren.bke.lib.apm.statistics.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportResp implements Serializable {
    @SerializedName("errors")
    public boolean errors;
    @SerializedName("data")
    public ReportData data;

    public ReportResp(boolean errors, ReportData data) {
        this.errors = errors;
        this.data = data;
    }

    @Override
    public String toString() {
        // For data, only the nested errors flag is printed, or the text null when data is absent.
        return "ReportResp{" +
                "errors=" + errors +
                ", data=" + (data != null ? data.errors : "null") +
                '}';
    }

    public static class ReportData {
        @SerializedName("errors")
        public boolean errors;
    }
}
