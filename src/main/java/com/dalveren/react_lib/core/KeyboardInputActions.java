/*
 * Groups static keyboard input actions (append, delete, confirm, cancel, clear, reset), each
 * taking a KeyClickListener. Every body shown is empty, so a call returns without using the
 * listener or the input value.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

public final class KeyboardInputActions {
    public static void appendInput(KeyboardBaseView.KeyClickListener keyClickListener, String inputValue) {
    }

    public static void deleteInput(KeyboardBaseView.KeyClickListener keyClickListener) {
    }

    public static void confirmInput(KeyboardBaseView.KeyClickListener keyClickListener) {
    }

    public static void cancelInput(KeyboardBaseView.KeyClickListener keyClickListener) {
    }

    public static void clearInput(KeyboardBaseView.KeyClickListener keyClickListener) {
    }

    public static void resetInput(KeyboardBaseView.KeyClickListener keyClickListener) {
    }
}
