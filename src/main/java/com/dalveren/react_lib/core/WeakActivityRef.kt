/*
 * Weak Activity reference whose equality and hash follow the referenced Activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Activity 弱引用包装类，实现 equals，防止 Activity 泄漏。
 */
class WeakActivityRef(activity: Activity) : WeakReference<Activity>(activity) {

    override fun equals(other: Any?): Boolean {
        // Equal only while this referent is alive and equals the other's; a cleared reference
        // equals nothing, not even itself.
        return if (other is WeakActivityRef) get()?.equals(other.get()) ?: false else false
    }

    override fun hashCode(): Int {
        return get()?.hashCode() ?: 0
    }

}
