/*
 * Maps integer codes to activity transitions in a lazily created sparse array and applies them to
 * an activity by code. playAnimation applies the pop transition and reverseAnimation the enter
 * transition; a code with no transition shows a short toast instead, but only in debug mode.
 * getInstance returns a fresh registry on each call, so registrations are not shared between
 * instances.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public class AnimationRegistry {

    /**
     * Stays null until the first registerAnimation call; every reader goes through getAnimation,
     * which checks it.
     */
    public SparseArray<ActivityTransition> animations;

    /**
     * True only when a transition is registered for the code and reports itself enabled; play and
     * reverse do not check enablement.
     */
    public boolean hasAnimation(int code) {
        ActivityTransition animation = getAnimation(code);
        return animation != null && animation.isEnabled();
    }

    /**
     * 动画缺失，调试模式下弹Toast
     */
    public final void showNotFoundToast(Context activity) {
        if (NavigatorManager.getInstance().isDebug()) {
            Toast.makeText(activity, "animation is not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 注册动画
     */
    public void registerAnimation(int code, ActivityTransition animation) {
        // Created here on first registration; registering a code again overwrites the earlier
        // transition.
        if (animations == null) {
            animations = new SparseArray<>(4);
        }

        animations.put(code, animation);
    }

    public void playAnimation(Activity activity, int code) {
        ActivityTransition animation = getAnimation(code);
        if (animation == null) {
            showNotFoundToast(activity);
        } else {
            animation.applyPopTransition(activity);
        }
    }

    public void reverseAnimation(Activity activity, int code) {
        ActivityTransition animation = getAnimation(code);
        if (animation == null) {
            showNotFoundToast(activity);
        } else {
            animation.applyEnterTransition(activity);
        }
    }


    /**
     * 创建新实例
     */
    public static AnimationRegistry getInstance() {
        return new AnimationRegistry();
    }

    public ActivityTransition getAnimation(int locationCode) {
        return animations == null ? null : animations.get(locationCode);
    }
}
