/*
 * Base for a typed change listener. subscribe registers it with a non-null Observer2 and does
 * nothing for null.
 */
package com.dalveren.react_lib.core;

public abstract class Observable4<T> {

    public abstract void notifyChanged(T data, int net, Object upload);

    public void subscribe(Observer2 eventBroadcaster) {
        if (eventBroadcaster != null) {
            eventBroadcaster.setListener(this);
        }
    }
}
