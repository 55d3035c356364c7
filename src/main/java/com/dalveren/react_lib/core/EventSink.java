/*
 * Takes an ActionCallback and does nothing with it, since accept has an empty body.
 */
package com.dalveren.react_lib.core;

public final class EventSink {
    public static void accept(ActionCallback cb) {
    }
}
