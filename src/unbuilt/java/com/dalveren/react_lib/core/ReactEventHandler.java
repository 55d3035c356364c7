/*
 * Combines EventHandlerBase and EventHandlerExtension into one type, adding no members of its own.
 */
package com.dalveren.react_lib.core;

public interface ReactEventHandler extends EventHandlerBase, EventHandlerExtension {
}
