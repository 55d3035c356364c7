package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalveren.react_lib.core.AdapterCore;

import java.lang.ref.WeakReference;

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed.
 */
public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tag for the error logs from show().
     */
    public final static String TAG = "KbdHeightProvider";

    /**
     * The view that is used to calculate the keyboard height
     */
    public final View rootView;

    /**
     * The keyboard height observer
     */
    public KeyboardHeightListener listener;

    // largest visible frame bottom seen so far
    public int maxBottom;

    public boolean isKeyboardShown = false;

    /**
     * @param activity The parent container activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);

        activityRef = new WeakReference<>(activity);

        // A zero-width view is enough, since it is only used to read the visible display frame of
        // the popup window.
        this.rootView = new View(activity);
        setContentView(rootView);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // set width to 0 & height to MATCH_PARENT
        setWidth(0);
        // Full height together with adjustResize makes the popup shrink when the keyboard opens,
        // so the frame bottom moves up by the keyboard height.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // resize the popup when the software keyboard is shown
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Configures how the window should interact with the current input method.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onGlobalLayout() {
        AdapterCore.getLogHandler().d("InputBoardView", "onGlobalLayout");
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        AdapterCore.getLogHandler().d("InputBoardView", "height: " + maxBottom + " bottom: " + rect.bottom);
        // maxBottom only grows, so it keeps the keyboard-free frame bottom once such a layout has
        // been seen. Until then the computed height is zero.
        if (rect.bottom > maxBottom) {
            maxBottom = rect.bottom;
        }
        // Example: maxBottom 2000 and a bottom of 1200 give 800.
        int keyboardHeight = maxBottom - rect.bottom;
        if (keyboardHeight > 0) {
            AdapterCore.getLogHandler().d("InputBoardView", "onGlobalLayout---keyboardHeight");
            isKeyboardShown = true;
            if (listener != null) {
                // Only heights strictly between a quarter and half of maxBottom are reported; with
                // maxBottom 2000 that is 501 to 999. A height outside that range still marks the
                // keyboard as shown.
                if (keyboardHeight < maxBottom / 2 && keyboardHeight > maxBottom / 4 && keyboardHeight < maxBottom / 2) {
                    listener.onKeyboardShown(keyboardHeight);
                    // One report ends the measuring: the listener is removed and the popup closed,
                    // so later changes are not seen until show() runs again.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dismiss();
                }
            }
        } else {
            // Hidden is reported once per shown state, and only while this listener is still
            // attached.
            if (isKeyboardShown) {
                AdapterCore.getLogHandler().d("InputBoardView", "onGlobalLayout ---keyback");
                isKeyboardShown = false;
                dismiss();
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }


    }

    public KeyboardHeightProvider show() {
        // Does nothing while already showing or once the activity has been collected.
        if (!isShowing() && activityRef.get() != null) {
            if (rootView == null) {
                AdapterCore.getLogHandler().e(TAG, "rootView is null");
                return this;
            }
            // Registered before the popup is attached, so its first layout pass is observed.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            final View decorView = activityRef.get().getWindow().getDecorView();
            // Attaching is deferred through the decor view's message queue. An exception from
            // showAtLocation is logged instead of propagating.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e(TAG, "init error", e);
                    }
                }
            });

        }
        return this;
    }

    /**
     * Held weakly so the popup does not keep the activity alive.
     */
    public final WeakReference<Activity> activityRef;

    public final boolean dismissOnBack = false;

    /**
     * Clears the flag so the next keyboard-free layout does not call onKeyboardHidden.
     */
    public void resetShown() {
        isKeyboardShown = false;
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param listener The observer to be added to this provider.
     * @return This Keyboard instance
     */
    public KeyboardHeightProvider setListener(KeyboardHeightListener listener) {
        // Only one listener is kept; a new one replaces the old, and null stops callbacks.
        this.listener = listener;

        return this;
    }

    /**
     * The keyboard height provider observer. The observer will be notified
     * when the keyboard is opened or closed.
     */
    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }
}
