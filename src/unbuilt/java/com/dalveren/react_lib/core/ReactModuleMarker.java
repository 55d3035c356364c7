package com.dalveren.react_lib.core;

/**
 * Has no members; types are tagged by implementing it.
 */
@KeepMarker2
public interface ReactModuleMarker {
}
