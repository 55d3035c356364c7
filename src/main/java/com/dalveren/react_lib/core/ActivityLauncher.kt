package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.launchModuleActivity(
    activityClass: Class<*>,
    moduleName: String? = null,
    block: (Intent.() -> Unit)? = null
) {
    // FLAG_ACTIVITY_NEW_TASK is assigned before block runs, so block may override it. A
    // non-Activity context needs that flag to start an activity.
    val intent = Intent(this, activityClass)
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // moduleName is attached for any context when it is not null.
    if (moduleName != null) {
        intent.putExtra("moduleName", moduleName)
    }
    block?.invoke(intent)
    startActivity(intent)
}
