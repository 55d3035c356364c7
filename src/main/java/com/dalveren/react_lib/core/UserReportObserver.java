/*
 * Handles the result of the user report that ReactUpdateReporter posts, logging under the same tag
 * string. Success and failure are only logged, and the error code and message are left out.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

public class UserReportObserver extends BaseRespV2Observer<Object> {

    private final ReactUpdateReporter reporter;

    public UserReportObserver(ReactUpdateReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(Object result) {
        AdapterCore.getLogHandler().d("ReactUpdateReportManager", "reportUserReactUsage onSuccess");
    }

    @Override
    public void onError(String errCode, String errMsg) {
        AdapterCore.getLogHandler().e("ReactUpdateReportManager", "reportUserReactUsage onError");
    }
}
