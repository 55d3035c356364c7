/*
 * Gson-mapped holder whose report flag is read from the JSON key isReport.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ReportInfo {

    @SerializedName("isReport")
    public boolean report;
}
