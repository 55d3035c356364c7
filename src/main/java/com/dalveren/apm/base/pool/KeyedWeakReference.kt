/*
 * Weak reference to any object that also carries a volatile countTimes counter, starting at zero.
 */
package com.dalveren.apm.base.pool

import java.lang.ref.WeakReference

class KeyedWeakReference<T>(referent: Any) : WeakReference<Any>(referent) {

    @Volatile
    var countTimes = 0.toInt()

}
