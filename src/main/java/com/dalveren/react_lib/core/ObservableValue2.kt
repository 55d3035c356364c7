/*
 * A property delegate whose subclasses can veto a write in beforeChange and react to it in
 * afterChange, and setValue calls them around the assignment in that order.
 */
package com.dalveren.react_lib.core

abstract class ObservableValue2<V>(private var value: V) : ReadWriteDelegate<Any?, V> {

    override fun setValue(thisRef: Any?, property: KPropertyAccessor<*>, newValue: V) {
        val oldValue = this.value
        // If beforeChange returns false, the stored value stays unchanged and afterChange is
        // skipped.
        if (!beforeChange(property, oldValue, newValue)) {
            return
        }
        this.value = newValue
        afterChange(property, oldValue, newValue)
    }

    override fun getValue(thisRef: Any?, property: KPropertyAccessor<*>): V {
        return value
    }

    protected open fun beforeChange(property: KPropertyAccessor<*>, oldValue: V, newValue: V): Boolean = true

    protected open fun afterChange(property: KPropertyAccessor<*>, oldValue: V, newValue: V) = Unit
}
