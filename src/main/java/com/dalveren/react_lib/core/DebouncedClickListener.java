package com.dalveren.react_lib.core;

/**
 * The debounced click listener under the name the screens and dialogs use (see SeabankClickListener).
 */
public interface DebouncedClickListener extends SeabankClickListener {
}
