/*
 * Abstract, read-only query surface over an indexed state whose subclasses supply every answer;
 * Guava's Beta marks it as subject to change.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.Beta
@ApiMarker
public abstract class ScreenState {
    public abstract int getIndex();

    public abstract int getCount();

    public abstract boolean isActive();

    public abstract boolean isEnabled();

    public abstract boolean isVisibleAt(int index);

    public abstract String getLabel(String options);
}
