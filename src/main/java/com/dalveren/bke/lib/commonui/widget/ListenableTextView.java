/*
 * A TextView that reports each setVisibility call to one registered listener as a boolean: true
 * only for VISIBLE, and false for both INVISIBLE and GONE. The listener is called on every call,
 * even when the value has not changed.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ListenableTextView extends TextView {

    /**
     * Only one listener is kept; setting another replaces it, and null stops the notifications.
     */
    private OnVisibilityChangedListener mListener;

    public ListenableTextView(Context context) {
        super(context);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        // The super call runs first, so the listener sees the view already in its new state.
        super.setVisibility(visibility);

        if (mListener != null) {
            mListener.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnVisibilityChangedListener {

        /**
         * @param visibleImmediately like View.VISIBLE
         */
        void onVisibilityChanged(boolean visibleImmediately);
    }
}
