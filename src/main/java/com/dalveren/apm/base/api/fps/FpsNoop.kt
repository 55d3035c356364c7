/*
 * Implements FpsApi with no effect: interval and cache-size settings are ignored.
 */
package com.dalveren.apm.base.api.fps

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class FpsNoop: FpsApi {
    override fun setReportInterval(interval: Long) {}

    override fun setReportCacheSize(size: Int) {}
}
