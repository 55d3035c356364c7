package com.dalveren.react_lib.core;

/**
 * Final class with no members beyond the implicit default constructor.
 */
public final class ReactLibMarker {
}
