package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback while no EventAdapter is adapted.
 */
public class EventDefaultHandler implements EventAdapter {
}
