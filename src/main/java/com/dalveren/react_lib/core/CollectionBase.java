/*
 * Empty generic abstract base, marked GWT-compatible with emulation; it declares no members.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.GwtCompatible(emulated = true)
public abstract class CollectionBase<E> {
}
