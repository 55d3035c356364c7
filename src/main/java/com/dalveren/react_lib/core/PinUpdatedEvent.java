package com.dalveren.react_lib.core;

/**
 * Posted on the event bus when the user's PIN has been set or changed.
 */
public class PinUpdatedEvent {
}
