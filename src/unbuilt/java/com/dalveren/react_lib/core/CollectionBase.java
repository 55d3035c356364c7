package com.dalveren.react_lib.core;

/**
 * Empty generic base that declares no members.
 */
@CompatibilityMarker
@cp3(emulated = true)
public abstract class CollectionBase<E> {
}
