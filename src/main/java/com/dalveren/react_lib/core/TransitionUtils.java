/*
 * Maps the four animation type constants onto enter and exit animation resources. These go to an
 * Activity through overridePendingTransition or to a FragmentTransaction through
 * setCustomAnimations. Slide uses mirrored pairs for enter and exit. Dialog animates only one
 * side, none passes 0 for every resource, and fade pairs a fade animation with not_move_ani. A
 * null target or an unknown type leaves the transition untouched. isModalType puts none and fade
 * in one group.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.dalveren.sdk.R;

/**
 * 页面进入退出动画相关
 */
public class TransitionUtils {

    // "从右向左"样式的动画的type类型
    public static final int SLIDE_TYPE = 0;

    // dialog type
    public static final int DIALOG_TYPE = 1;

    // 无动画效果 type
    public static final int NONE_TYPE = 2;

    // 渐变渐现 type
    public static final int FADE_TYPE = 3;

    /**
     * Activity pendingTransition
     *
     * @param type 动画类型{@link #SLIDE_TYPE，#DIALOG_TYPE，#NONE_TYPE，#FADE_TYPE}
     */
    public static void overrideEnterTransition(Activity activity, int type) {
        // A null activity returns at once without touching the transition.
        if (activity == null) {
            return;
        }
        // A type outside 0 to 3 reaches default, so overridePendingTransition is never called and
        // the existing transition stays.
        switch (type) {
            case SLIDE_TYPE:
                // slide_in_right goes to the incoming page and slide_out_left to the outgoing one;
                // the exit method uses the mirrored left and right pair.
                activity.overridePendingTransition(id.co.zennevik.digitalbank.R.anim.slide_in_right,
                        id.co.zennevik.digitalbank.R.anim.slide_out_left);
                break;
            case DIALOG_TYPE:
                // Only the incoming page animates; 0 as the exit argument gives the page
                // underneath no animation.
                activity.overridePendingTransition(id.co.zennevik.digitalbank.R.anim.dialog_show_anim,
                        0);
                break;
            case NONE_TYPE:
                // 0 for both arguments turns off animation for both pages.
                activity.overridePendingTransition(0, 0);
                break;
            case FADE_TYPE:
                // The fade resources come from the com.dalveren.sdk R class, while the slide and
                // dialog ones come from other R classes, so resources must exist in the module
                // each case refers to.
                activity.overridePendingTransition(R.anim.fade_in_animation, R.anim.not_move_ani);
                break;
            default:
                break;
        }
    }

    /**
     * Activity pendingTransition
     *
     * @param type 动画类型{@link #SLIDE_TYPE，#DIALOG_TYPE，#NONE_TYPE，#FADE_TYPE}
     */
    public static void overrideExitTransition(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        switch (type) {
            case SLIDE_TYPE:
                activity.overridePendingTransition(id.co.zennevik.digitalbank.R.anim.slide_in_left,
                        id.co.zennevik.digitalbank.R.anim.slide_out_right);
                break;
            case DIALOG_TYPE:
                // The dialog exit animation comes from a different resource package than the
                // dialog enter animation.
                activity.overridePendingTransition(0, com.dalveren.sz.mediasdk.R.anim.dialog_exit_anim);
                break;
            case NONE_TYPE:
                activity.overridePendingTransition(0, 0);
                break;
            case FADE_TYPE:
                // Fade exit swaps the enter pair: the outgoing page fades out over a not_move_ani
                // entrance.
                activity.overridePendingTransition(R.anim.not_move_ani, R.anim.fade_out_animation);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment setCustomAnimation, 从右往左进入，从左往右退出
     *
     * @param type 动画类型{@link #SLIDE_TYPE，#DIALOG_TYPE，#NONE_TYPE，#FADE_TYPE}
     */
    public static void setFragmentEnterTransition(FragmentTransaction transaction, int type) {
        if (transaction == null) {
            return;
        }
        switch (type) {
            case SLIDE_TYPE:
                // The four-argument form sets enter, exit, popEnter and popExit, so the slide
                // plays in reverse when the back stack is popped.
                transaction.setCustomAnimations(
                        id.co.zennevik.digitalbank.R.anim.slide_in_right,
                        id.co.zennevik.digitalbank.R.anim.slide_out_left,
                        id.co.zennevik.digitalbank.R.anim.slide_in_left,
                        id.co.zennevik.digitalbank.R.anim.slide_out_right);
                break;
            case DIALOG_TYPE:
                // Only enter and popExit are set: the fragment animates in when added and out when
                // popped, and the fragment beneath gets no animation.
                transaction.setCustomAnimations(
                        id.co.zennevik.digitalbank.R.anim.dialog_show_anim, 0, 0,
                        com.dalveren.sz.mediasdk.R.anim.dialog_exit_anim);
                break;
            case NONE_TYPE:
                // Zeros in all four slots clear any animation set earlier on this transaction.
                transaction.setCustomAnimations(0, 0, 0, 0);
                break;
            case FADE_TYPE:
                // The two-argument form sets only enter and exit and leaves popEnter and popExit
                // at 0, so popping the back stack is not animated.
                transaction.setCustomAnimations(R.anim.fade_in_animation, R.anim.fade_out_animation);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment setCustomAnimation
     *
     * @param type 动画类型{@link #SLIDE_TYPE，#DIALOG_TYPE，#NONE_TYPE，#FADE_TYPE}
     */
    public static void setFragmentExitTransition(FragmentTransaction transaction, int type) {
        if (transaction == null) {
            return;
        }
        switch (type) {
            case SLIDE_TYPE:
                // Exit slide applies the leftward-in, rightward-out pair to enter and exit and
                // clears both pop animations.
                transaction.setCustomAnimations(id.co.zennevik.digitalbank.R.anim.slide_in_left,
                        id.co.zennevik.digitalbank.R.anim.slide_out_right, 0, 0);
                break;
            case DIALOG_TYPE:
                // Like the fade case, this two-argument call leaves the pop animations at 0.
                transaction.setCustomAnimations(0, com.dalveren.sz.mediasdk.R.anim.dialog_exit_anim);
                break;
            case NONE_TYPE:
                transaction.setCustomAnimations(0, 0, 0, 0);
                break;
            case FADE_TYPE:
                transaction.setCustomAnimations(R.anim.not_move_ani, R.anim.fade_out_animation);
                break;
            default:
                break;
        }
    }

    /**
     * 通过类型判断
     */
    public static boolean isModalType(int type) {
        // True only for NONE_TYPE (2) and FADE_TYPE (3). SLIDE_TYPE, DIALOG_TYPE and any unknown
        // value give false.
        return type == TransitionUtils.NONE_TYPE || type == TransitionUtils.FADE_TYPE;
    }
}
