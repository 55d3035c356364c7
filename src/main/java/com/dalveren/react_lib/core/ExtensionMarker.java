package com.dalveren.react_lib.core;

/**
 * Declares no members of its own beyond those inherited from TaskResult.
 */
public interface ExtensionMarker extends TaskResult {
}
