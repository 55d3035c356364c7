/*
 * Empty generic abstract class with no members, annotated only as GWT-compatible with emulation.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.GwtCompatible(emulated = true)
public abstract class AbstractCollectionBase<E> {
}
