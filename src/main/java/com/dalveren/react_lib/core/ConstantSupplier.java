/*
 * Wraps one value, fixed at construction, as a ConcurrentInitializer, so code that expects lazy
 * initialization can be handed a ready result. Both get and getObject return the final field with
 * no locking or computation. Equality and hashing follow the held value rather than identity,
 * while toString still shows the instance's identity hash.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.concurrent.ConcurrentInitializer;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.concurrent.ConcurrentException;

public class ConstantSupplier<T> implements ConcurrentInitializer<T> {
    public static final String TO_STRING_FORMAT = "ConstantInitializer@%d [ object = %s ]";
    public final T object;

    public ConstantSupplier(T value) {
        this.object = value;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ConstantSupplier)) {
            return false;
        } else {
            ConstantSupplier other = (ConstantSupplier)object;
            // ObjectUtils.equals treats two nulls as equal, and type arguments are not compared.
            return ObjectUtils.equals(this.getObject(), other.getObject());
        }
    }

    public T get() throws ConcurrentException {
        return this.getObject();
    }

    public final T getObject() {
        return this.object;
    }

    public int hashCode() {
        return this.getObject() != null ? this.getObject().hashCode() : 0;
    }

    public String toString() {
        return String.format("ConstantInitializer@%d [ object = %s ]", System.identityHashCode(this), String.valueOf(this.getObject()));
    }
}
