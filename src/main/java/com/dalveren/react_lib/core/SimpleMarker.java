/*
 * An interface that adds no members of its own to TaskResult.
 */
package com.dalveren.react_lib.core;

public interface SimpleMarker extends TaskResult {
}
