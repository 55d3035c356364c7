package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells whether the soft keyboard is up, from its own height: when it shrinks by more
 * than a quarter of its tallest height the keyboard is shown, when it grows back it is hidden.
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_INIT = 1;
    public static final int KEYBOARD_STATE_HIDE = 2;
    public static final int KEYBOARD_STATE_SHOW = 3;

    private OnKeyboardStateListener listener;
    private int maxHeight;
    private int state = KEYBOARD_STATE_INIT;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyBoardStateListener(OnKeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxHeight = Math.max(maxHeight, h);
        int next = maxHeight - h > maxHeight / 4 ? KEYBOARD_STATE_SHOW : (oldh == 0 ? KEYBOARD_STATE_INIT : KEYBOARD_STATE_HIDE);
        if (next != state) {
            state = next;
            if (listener != null) {
                listener.onKeyboardStateChanged(state);
            }
        }
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }
}
