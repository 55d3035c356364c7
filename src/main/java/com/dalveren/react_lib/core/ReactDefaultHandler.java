package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback while no ReactAdapter is adapted.
 */
public class ReactDefaultHandler implements ReactAdapter {
}
