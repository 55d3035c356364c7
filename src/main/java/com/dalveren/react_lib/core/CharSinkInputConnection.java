package com.dalveren.react_lib.core;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of a secure field that keeps its text as chars, never as a String: committed
 * characters are handed one by one to the field's {@link CharSink}; a backspace reaches the field
 * as a DEL key event.
 */
public class CharSinkInputConnection extends BaseInputConnection {

    public final CharSink sink;

    public <T extends View & CharSink> CharSinkInputConnection(T view, boolean fullEditor) {
        super(view, fullEditor);
        this.sink = view;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            sink.append(text.charAt(i));
        }
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        for (int i = 0; i < beforeLength; i++) {
            sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
            sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        }
        return true;
    }
}
