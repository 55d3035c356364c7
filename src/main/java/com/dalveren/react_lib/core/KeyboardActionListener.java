package com.dalveren.react_lib.core;

/**
 * Hears the keys of the user keyboard: a digit, or the delete / fingerprint key's value.
 */
public interface KeyboardActionListener {
    void onKeyboardAction(String value);
}
