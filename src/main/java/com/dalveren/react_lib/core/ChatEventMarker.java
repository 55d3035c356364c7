/*
 * Empty marker interface, tagged with KeepMarker, that declares no members.
 */
package com.dalveren.react_lib.core;

@KeepMarker
public interface ChatEventMarker {
}
