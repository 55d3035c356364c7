/*
 * Abstract base typed by K and V, with no members, carrying two annotations.
 */
package com.dalveren.react_lib.core;

@BindingAnnotation
@com.google.common.annotations.GwtCompatible(emulated = true)
public abstract class KeyValueBase<K, V> {}
