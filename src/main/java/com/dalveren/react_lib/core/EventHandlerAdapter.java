package com.dalveren.react_lib.core;

/**
 * The app's event slot of AdapterCore.
 */
public class EventHandlerAdapter implements EventAdapter {
}
