/*
 * Supplies the bridge modules for an activity: createDialog wraps the activity in an
 * ActivityBridgeProvider, whose getItems builds eight modules that all share that activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.MediaSelectBridge

class BridgeProviderFactory : DialogFactory {
    override fun createDialog(activity: Activity): ContentSource {
        return ActivityBridgeProvider(activity)
    }

    class ActivityBridgeProvider(
        private val activity: Activity
    ) : ContentSource() {
        /**
         * A new list with new module instances is built on every call, so nothing is kept between
         * calls.
         */
        override fun getItems(): List<BaseBridgeModule<*, *>> {
            return listOf(
                MediaSelectBridge(activity),
                MediaStartUploadHandler(activity),
                MediaGetStatusHandler(activity),
                MediaCancelUploadModule(activity),
                ShareBridge(activity),
                ClipboardBridge(activity),
                MediaUploadProgressModule(activity),
                MediaStopUploadProgressModule(activity)
            )
        }
    }

}
