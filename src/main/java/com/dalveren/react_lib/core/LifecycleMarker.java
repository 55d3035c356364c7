/*
 * Member-less interface whose only role is extending Kotlin's KMutableCollection marker.
 */
package com.dalveren.react_lib.core;

public interface LifecycleMarker extends kotlin.jvm.internal.markers.KMutableCollection {
}
