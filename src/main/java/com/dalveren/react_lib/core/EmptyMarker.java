/*
 * Final class with no declared members, only the implicit public constructor.
 */
package com.dalveren.react_lib.core;

public final class EmptyMarker {
}
