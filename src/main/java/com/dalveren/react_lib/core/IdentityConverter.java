/*
 * Guava Converter that returns its argument unchanged in both directions, so a round trip yields
 * the same object.
 */
package com.dalveren.react_lib.core;

public final class IdentityConverter extends com.google.common.base.Converter<Object, Object> {
    @Override
    public Object doForward(Object obj) {
        return obj;
    }

    @Override
    public Object doBackward(Object obj) {
        return obj;
    }
}
