package com.dalveren.react_lib.core;

/**
 * Declares no members of its own; it only extends TaskResult under a new name.
 */
public interface ReactBridgeListener extends TaskResult {
}
