/*
 * handle accepts a subscriber and does nothing with it.
 */
package com.dalveren.react_lib.core;

public final class EventHandler {

    public static void handle(EventSubscriber subscriber) {
    }


}
