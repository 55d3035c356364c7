package com.dalveren.react_lib.core;

/**
 * Empty marker; its only content is the KeepMarker2 annotation.
 */
@KeepMarker2
public interface ChatEventMarker {
}
