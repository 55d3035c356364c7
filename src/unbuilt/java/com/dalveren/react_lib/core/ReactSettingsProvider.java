/*
 * Marker interface adding no members to ChainedOperations.
 */
package com.dalveren.react_lib.core;

public interface ReactSettingsProvider extends ChainedOperations {
}
