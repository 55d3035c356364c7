/*
 * Contract for registering Filter2 handlers by type or tag, unregistering, and dispatching Task3
 * events.
 */
package com.dalveren.react_lib.core;

public interface EventRegistry {

    public boolean registerHandler(String type, Filter2 eventHandler);


    public boolean unregisterHandler(Task3 eventHandler);


    public boolean registerTagHandler(String tag,Filter2 EventHandler);


    public void dispatchEvent(Task3 e);
}
