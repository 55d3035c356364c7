/*
 * Numeric keypad that inflates its layout into itself and routes taps on ten digit keys, iv_delete
 * and iv_finger through onClick. onClick maps the tapped view id to a KeyValues string and hands
 * it to clickActionListener.onKeyboardAction. Taps send nothing until a listener is set.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.KeyboardActionListener;

public class UserKeyboardView extends RelativeLayout implements View.OnClickListener {

    public KeyboardActionListener clickActionListener;
    public Context context;

    public UserKeyboardView(Context context) {
        this(context, null);
    }

    public UserKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public UserKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation must come first: the layout has to contain every id looked up below, or
        // findViewById returns null and the constructor throws NullPointerException.
        inflate(context, R.layout.bke_user_keyboard, this);

        findViewById(R.id.tv_1).setOnClickListener(this);
        findViewById(R.id.tv_2).setOnClickListener(this);
        findViewById(R.id.tv_3).setOnClickListener(this);

        findViewById(R.id.tv_4).setOnClickListener(this);
        findViewById(R.id.tv_5).setOnClickListener(this);
        findViewById(R.id.tv_6).setOnClickListener(this);

        findViewById(R.id.tv_7).setOnClickListener(this);
        findViewById(R.id.tv_8).setOnClickListener(this);
        findViewById(R.id.tv_9).setOnClickListener(this);

        findViewById(R.id.tv_0).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.iv_finger).setOnClickListener(this);
    }

    /**
     * Returns the same view whose taps send KEY_FINGER.
     */
    public ImageView getTouchIdView() {
        return (ImageView) findViewById(R.id.iv_finger);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below send nothing.
        int i = v.getId();
        if (i == R.id.tv_1) {
            dispatchKey(KeyValues.KEY_1);

        } else if (i == R.id.tv_2) {
            dispatchKey(KeyValues.KEY_2);

        } else if (i == R.id.tv_3) {
            dispatchKey(KeyValues.KEY_3);

        } else if (i == R.id.tv_4) {
            dispatchKey(KeyValues.KEY_4);

        } else if (i == R.id.tv_5) {
            dispatchKey(KeyValues.KEY_5);

        } else if (i == R.id.tv_6) {
            dispatchKey(KeyValues.KEY_6);

        } else if (i == R.id.tv_7) {
            dispatchKey(KeyValues.KEY_7);

        } else if (i == R.id.tv_8) {
            dispatchKey(KeyValues.KEY_8);

        } else if (i == R.id.tv_9) {
            dispatchKey(KeyValues.KEY_9);

        } else if (i == R.id.tv_0) {
            dispatchKey(KeyValues.KEY_0);

        } else if (i == R.id.iv_delete) {
            dispatchKey(KeyValues.KEY_DELETE);

        } else if (i == R.id.iv_finger) {
            dispatchKey(KeyValues.KEY_FINGER);

        }
    }

    /**
     * Drops the value silently while no listener is set.
     */
    public final void dispatchKey(String value) {
        if (clickActionListener != null) {
            clickActionListener.onKeyboardAction(value);
        }
    }

    /**
     * null is ignored, so once a listener is set it cannot be cleared through this setter.
     */
    public void setClickActionListener(KeyboardActionListener clickActionListener) {
        if (clickActionListener != null) {
            this.clickActionListener = clickActionListener;
        }
    }

    /**
     * Values passed to onKeyboardAction: each digit as its own character, plus the words delete
     * and finger for the two image keys.
     */
    public interface KeyValues {
        String KEY_0 = "0";
        String KEY_1 = "1";
        String KEY_2 = "2";
        String KEY_3 = "3";
        String KEY_4 = "4";
        String KEY_5 = "5";
        String KEY_6 = "6";
        String KEY_7 = "7";
        String KEY_8 = "8";
        String KEY_9 = "9";
        String KEY_DELETE = "delete";
        String KEY_FINGER = "finger";
    }
}
