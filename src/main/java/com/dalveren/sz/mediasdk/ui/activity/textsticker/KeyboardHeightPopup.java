/*
 * Detects when the soft keyboard shows or hides by placing an invisible popup over the activity.
 * The popup is zero pixels wide and full height, and it resizes with the keyboard. On each global
 * layout pass it compares the bottom of its visible frame with the largest bottom seen so far, and
 * reports only changes between the hidden and shown states. Call show after construction, and call
 * release when done.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardHeightPopup extends PopupWindow implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public View contentView;
    public Activity activity;
    public KeyboardListener listener;
    public boolean keyboardVisible = false;
    public static final int KEYBOARD_HIDDEN = 0, KEYBOARD_SHOWN = 1;


    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = new View(activity);
        setContentView(contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

       setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public int maxVisibleBottom;

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int bottom = r.bottom;


        // The maximum is updated before the listener check, so the unblocked bottom is learned
        // even while no listener is set. For example, a maximum of 2340 and a bottom of 1500 give
        // a height of 840.
        if (bottom > maxVisibleBottom) {
            maxVisibleBottom = bottom;
        }
        //计算键盘的高度
        int heightDiff = maxVisibleBottom - bottom;

        //判断依据顶部和底部   >100
        if (listener == null){
            return;
        }

        // A gap above 100 px counts as shown and a gap below 100 as hidden; exactly 100 changes
        // nothing. keyboardVisible stops repeat callbacks for the same state.
        if (heightDiff > 100 && !keyboardVisible) {
            keyboardVisible = true;
            listener.onKeyboardChanged(heightDiff, KEYBOARD_SHOWN);
        }
        if (heightDiff < 100 && keyboardVisible) {
            keyboardVisible = false;
            listener.onKeyboardChanged(heightDiff, KEYBOARD_HIDDEN);
        }


    }

    public KeyboardHeightPopup show() {
        if (!isShowing()) {
            final View decorView = activity.getWindow().getDecorView();
            // Posting to the decor view runs showAtLocation after the activity window is attached,
            // since that call needs it as the parent.
            decorView.post(new Runnable() {
                @SuppressLint("RtlHardcoded")
                @Override
                public void run() {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    public void release(){
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity =null;
        listener = null;
        contentView = null;
    }

    public KeyboardHeightPopup setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(int height, int state);
    }
}
