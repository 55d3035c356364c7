/*
 * Empty marker interface, annotated as available since Kotlin 1.3.
 */
package com.dalveren.react_lib.core;

@kotlin.SinceKotlin(version = "1.3")
public interface VersionedMarker {}
