/*
 * An edit text that pins the cursor to the end of its text and ignores a touch-down that comes
 * less than 500 ms after the previous one.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

@Deprecated
public class RestrictedEditText extends AppCompatEditText {
    public RestrictedEditText(Context context) {
        super(context);
    }

    public RestrictedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestrictedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Any selection the user makes, including a range, collapses to a caret after the last
        // character.
        setSelection(getText().length());
    }

    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionDown = MotionEvent.ACTION_DOWN;
        if (event.getAction() == actionDown) {
            // Swallow a touch-down that follows the previous one within 500 ms
            long currentTime = System.currentTimeMillis();
            long interval = currentTime - lastTime;
            if (interval < 500L) {
                // The timestamp is refreshed even for ignored taps. A steady run of taps, each
                // under 500 ms apart, is therefore ignored after the first one.
                lastTime = currentTime;
                return true;
            } else {
                lastTime = currentTime;
            }
        }
        return super.onTouchEvent(event);
    }
}
