package com.dalveren.react_lib.core;

import java.util.List;

/**
 * Marker type for a list whose elements are constants of the single enum type E.
 */
@SinceVersion(version = "1.8")
@kotlin.a
public interface EnumList<E extends Enum<E>> extends List<E>, IteratorMarker {
}
