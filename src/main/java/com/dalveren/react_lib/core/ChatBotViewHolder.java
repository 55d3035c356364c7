/*
 * Holds a chat view and the positioner currently used to place it, and forwards lifecycle, size,
 * position and progress events to that positioner. The positioner is either a WindowViewPositioner
 * or a ViewInjectionStrategy, chosen by setUseStatusBarHeight. Every forwarding method does
 * nothing while no positioner is chosen. So setChatBotView must run first, then
 * setUseStatusBarHeight, and setActivity must run before addView can attach anything. The attached
 * flag records the last attach or detach the holder performed. The activity is held only weakly.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.sz.chatbot.view.ChatBotView;

import java.lang.ref.WeakReference;

public class ChatBotViewHolder implements ViewCallbacks {
    public static final String TAG = "chatbot_ViewImpl";
    public ChatBotView chatBotView;
    /**
     * Every callback forwards to this field. It is null until setUseStatusBarHeight runs with a
     * chat view set, and afterwards it points at animatedView or staticView.
     */
    public FloatingViewPositioner chatBotViewImplWithAnimation;
    /**
     * Built once and cached, so switching modes back and forth reuses the same instance.
     */
    public WindowViewPositioner animatedView;
    public ViewInjectionStrategy staticView;
    /**
     * A weak reference, so the holder does not keep the activity alive. get() can return null
     * after the activity is collected, and that null is what addView then passes on.
     */
    public WeakReference<Activity> activityRef;

    public boolean attached = false;

    @Override
    public void onPause() {
        // Failures are logged and swallowed, so the lifecycle caller continues. Because attached
        // is assigned after the call, it stays unchanged when the call throws.
        try {
            if (chatBotViewImplWithAnimation != null) {
                chatBotViewImplWithAnimation.onPause();
                attached = false;
            }
        } catch (Throwable e) {
            LogManager.getLogHandler().e(TAG, "chatbot removeView");
        }
    }

    public void addView() {
        try {
            // Needs both a chosen positioner and an earlier setActivity; otherwise it silently
            // does nothing.
            if (chatBotViewImplWithAnimation != null && activityRef != null) {
                chatBotViewImplWithAnimation.attachToActivity(activityRef.get());
                attached = true;
            }
        } catch (Throwable e) {
            LogManager.getLogHandler().e(TAG, "chatbot addView");
        }
    }

    public void clearActivityRef() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public void setActivity(Activity activity) {
        // Clearing first drops the previous reference before the new one replaces it.
        clearActivityRef();
        activityRef = new WeakReference(activity);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        try {
            if (chatBotViewImplWithAnimation != null) {
                chatBotViewImplWithAnimation.onSizeChanged(w, h);
            }
        } catch (Throwable e) {
            LogManager.getLogHandler().e(TAG, "chatbot updatePosition");
        }
    }

    @Override
    public void onResume() {
        if (this.chatBotViewImplWithAnimation != null) {
            FloatingViewPositioner positioner = this.chatBotViewImplWithAnimation;
            // A positioner that already reports showing is left alone, and attached is then not
            // changed. Unlike the size, position and progress methods, this path has no catch, so
            // exceptions propagate to the caller.
            if (!positioner.isShowing()) {
               chatBotViewImplWithAnimation.onResume();
               attached = true;
            }
        }
    }

    @Override
    public void onStart() {
        if (this.chatBotViewImplWithAnimation != null) {
            this.chatBotViewImplWithAnimation.onStart();
            attached = false;
        }
    }

    @Override
    public void onProgress(int progress) {
        try {
            if (chatBotViewImplWithAnimation != null) {
                chatBotViewImplWithAnimation.onProgress(progress);
            }
        } catch (Throwable ignored) {
            LogManager.getLogHandler().e(TAG, "chatbot updatePosition x");
        }
    }

    public void setUseStatusBarHeight(boolean useStatusBarHeight) {
        // Without a chat view nothing happens, and the current positioner stays as it was.
        if (this.chatBotView != null) {

            if (useStatusBarHeight) {
                if (this.animatedView == null) {
                    this.animatedView = new WindowViewPositioner(this.chatBotView.getContext());
                    this.animatedView.setFloatView(this.chatBotView);
                }

                // Translations stay on the view across modes, so they are zeroed here before the
                // window positioner takes over.
                this.chatBotView.setUseStatusBarHeight(true);
                this.chatBotView.setTranslationX(0.f);
                this.chatBotView.setTranslationY(0.f);
                this.chatBotViewImplWithAnimation = animatedView;

            } else {

                if (this.staticView == null) {
                    this.staticView = new ViewInjectionStrategy();
                    this.staticView.setFloatView(this.chatBotView);
                }

                // This mode leaves any existing translation on the view untouched.
                this.chatBotView.setUseStatusBarHeight(false);
                this.chatBotViewImplWithAnimation = staticView;
            }
        }
    }

    @Override
    public void onPositionChanged(int x, int y) {
        try {
            if (chatBotViewImplWithAnimation != null) {
                chatBotViewImplWithAnimation.onPositionChanged(x, y);
            }
        } catch (Throwable ignored) {
            LogManager.getLogHandler().e(TAG, "chatbot updatePosition");
        }
    }

    public ChatBotView getChatBotView() {
        return chatBotView;
    }

    public void setChatBotView(ChatBotView chatBotView) {
        this.chatBotView = chatBotView;
    }

    public boolean isAttached() {
        return attached;
    }
}
