/*
 * Implements StartupCallbacks with methods that do nothing, so every startup hook call has no
 * effect. The registrar passed to beginRegister is left untouched, the launch callback is not
 * kept, and marked activities are not recorded.
 */
package com.dalveren.apm.base.api.startup

import com.dalveren.react_lib.core.ActivityLifecycleRegistrar
import com.dalveren.react_lib.core.LaunchCallback
import com.dalveren.react_lib.core.LibraryMarker2
import com.dalveren.react_lib.core.StartupCallbacks

@LibraryMarker2
class StartupNoop : StartupCallbacks {
    override fun onAppCreateBegin() {
        // no op
    }

    override fun onAppCreateEnd() {
        // no op
    }

    override fun onAttachBegin() {
        // no op
    }

    override fun onAttachEnd() {
        // no op
    }

    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        // no op
    }

    /**
     * The callback is dropped, so this class never invokes it.
     */
    override fun setLaunchCallback(callback: LaunchCallback?) {
        // no op
    }

    override fun customizedStartupEnd() {
        // no op
    }

    override fun markActivity(activityName: Class<*>, type: ActivityType) {
        // no op
    }
}
