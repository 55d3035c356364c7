package com.dalveren.react_lib.core;

/**
 * The debounced click listener under the name the risk and customer-service screens use (see
 * SeabankClickListener).
 */
public interface OnSeabankClickListener extends SeabankClickListener {
}
