/*
 * A Kotlin-marked list type whose elements are constants of one enum.
 */
package com.dalveren.react_lib.core;

import java.util.List;

@kotlin.SinceKotlin(version = "1.8")
@kotlin.ExperimentalStdlibApi
public interface EnumList<E extends Enum<E>> extends List<E>, kotlin.jvm.internal.markers.KMappedMarker {
}
