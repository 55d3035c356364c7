/*
 * Gson-serializable pair of a raw byte array and an integer index with plain getters and setters.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ReportLog {

    /**
     * Gson writes a byte[] as a JSON array of numbers; the array is stored and returned by
     * reference.
     */
    @SerializedName("reportLog")
    private byte[] reportLog;
    @SerializedName("index")
    private int index;

    public ReportLog(byte[] reportLog, int index) {
        this.reportLog = reportLog;
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public byte[] getReportLog() {
        return this.reportLog;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReportLog(byte[] reportLog) {
        this.reportLog = reportLog;
    }
}
