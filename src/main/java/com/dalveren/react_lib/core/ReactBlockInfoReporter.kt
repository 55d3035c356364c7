package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.react.ReportScene

/**
 * Gives the host's extra info for a React block report of the given scene.
 */
interface ReactBlockInfoReporter {
    fun blockInfo(reportScene: ReportScene): Map<String, String>?
}
