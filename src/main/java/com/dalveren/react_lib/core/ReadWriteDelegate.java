package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * {@link PropertyDelegate} which allows getting and setting the value of a mutable property.
 *
 * @see PropertyDelegate
 */
public interface ReadWriteDelegate<T, V> extends PropertyDelegate<T, V> {
    /**
     * Returns the value of the property for the given thisRef object.
     */
    @Override
    V getValue(T thisRef, @NotNull KPropertyAccessor<?> property);

    /**
     * Sets the value of the property for the given thisRef object.
     */
    void setValue(T thisRef, @NotNull KPropertyAccessor<?> property, V value);
}
