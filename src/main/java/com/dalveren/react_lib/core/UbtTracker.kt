package com.dalveren.react_lib.core

import android.os.Bundle
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

/** A user-behaviour event handed over as a Bundle is logged as a v3 action with its values. */
class UbtTracker : BundleListener {
    override fun onBundleReceived(bundle: Bundle) {
        val values = bundle.keySet().associateWith { bundle.get(it) }
        UserActionV3.create(GsonUtils.toJson(values, false)).log()
    }
}
