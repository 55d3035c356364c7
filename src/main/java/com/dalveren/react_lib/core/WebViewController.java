package com.dalveren.react_lib.core;

/**
 * A screen that hosts a web page; its clicks go through the debounced click listener (the error
 * view's buttons are wired to it).
 */
public interface WebViewController extends SeabankClickListener {
}
