/*
 * Supplies strings for a CaseRunReporter.RunEvent. Only getCaseRunId reads state: it takes the
 * storage adapter's "case_run_id" entry and returns "" when that is null or empty. The other
 * methods ignore the event and return constants.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public final class CaseRunIds {
    public static String getCaseRunId(CaseRunReporter.RunEvent run) {
        String id = AdapterCore.getStorageAdapterHandler().getString("case_run_id");
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static String getEmptyId(CaseRunReporter.RunEvent run) {
        return "";
    }

    public static boolean isDisabled(CaseRunReporter.RunEvent run) {
        return false;
    }

    public static String getEmptyTag(CaseRunReporter.RunEvent run) {
        return "";
    }
}
