package com.dalveren.react_lib.core;

/**
 * Empty generic base type that declares no members of its own.
 */
@EmulatedType(
   emulated = true
)
@CompatibilityMarker
public abstract class AbstractCollectionBase<E> {
}
