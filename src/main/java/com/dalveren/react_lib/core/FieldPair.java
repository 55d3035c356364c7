/*
 * Immutable holder that bundles two reflected Field objects with an int position; the public final
 * fields and the getters return the same values, so either style of access works.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;

public final class FieldPair {

    public final Field firstField;
    public final Field secondField;
    public final int position;

    public FieldPair(int position, Field firstField, Field secondField) {
        this.position = position;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    public Field getFirstField() {
        return firstField;
    }

    public int getPosition() {
        return position;
    }

    public Field getSecondField() {
        return secondField;
    }
}
