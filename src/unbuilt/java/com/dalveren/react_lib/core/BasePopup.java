/*
 * Abstract popup that wraps an AnimatedPopupWindow around views supplied by a subclass, and plays
 * a fade-and-scale entry on show. The constructor asks the subclass for the content, animated and
 * background views, builds both animation sets, and gives the exit set to the window.
 * showAtLocation then plays the entry animation itself. The setters reconfigure the existing
 * window and return this for chaining.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopup {
    /**
     * Duration in milliseconds shared by every alpha and scale animation built here.
     */
    public static final long ANIMATION_DURATION = 300;
    public AnimationSet enterAnimation;
    public AnimationSet exitAnimation;
    public AnimatedPopupWindow popupWindow;
    public Activity activity;
    public DismissListener dismissListener;
    public View contentView;
    public View backgroundView;
    public View animatedView;
    /**
     * The constructor reads this as true because field initializers run before the constructor
     * body. setFadeInEnabled later updates both this field and the window.
     */
    public boolean fadeInEnabled = true;
    public BasePopup(Activity activity) {
        // Fills the whole parent in both directions.
        this(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public BasePopup(Activity activity, int width, int height) {
        this.activity = activity;
        // The create methods are abstract calls made from the constructor, so they run before any
        // subclass field initializers. A non-null content view is required, because setFocusable
        // is called on it next.
        contentView = createContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        backgroundView = createBackgroundView();
        animatedView = createAnimatedView();
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();
        // Only the exit animation reaches the window; enterAnimation stays here and is started in
        // showAtLocation.
        popupWindow = new AnimatedPopupWindow(contentView, width, height, animatedView, exitAnimation, backgroundView, fadeInEnabled);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Style 0 turns off the window's own transition, so only the view animations play.
        popupWindow.setAnimationStyle(0);

        // Clicking the background, if one exists, dismisses the popup.
        if (backgroundView != null) {
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    public abstract View createContentView();

    public abstract View createAnimatedView();
    
    public abstract View createBackgroundView();

    /**
     * Fill-after keeps the final frame, so the entry animation ends fully visible and the exit
     * animation ends transparent.
     */
    public static Animation createAlphaAnimation(float start, float end) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY) {
        // The pivot is the view's centre (0.5 of its own size), so a scale from 0.9 to 1 grows
        // evenly from the middle.
        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIMATION_DURATION);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public AnimationSet createEnterAnimation() {
        // true makes every child share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createAlphaAnimation(0f, 1f));
        animationSet.addAnimation(createScaleAnimation(0.9f,1f,0.9f,1f));
        return animationSet;
    }

    public AnimationSet createExitAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createAlphaAnimation(1f, 0f));
        animationSet.addAnimation(createScaleAnimation(1,0.9f, 1, 0.9f));
        return animationSet;
    }

    public BasePopup setOutsideTouchable(boolean outsideTouchable) {
        // The drawable and the outside-touch flag are set together, matching the constructor's
        // default when true and clearing both when false.
        if (outsideTouchable) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(false);
        }
        return this;
    }

    public void setDismissListener(DismissListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener == null) {
            return;
        }
        this.dismissListener = listener;
        // The wrapper reads the field at dismiss time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
    }

    public BasePopup setFadeInEnabled(boolean enable){
        fadeInEnabled=enable;
        popupWindow.setFadeInEnabled(enable);
        return this;
    }

    /**
     * true installs a dismissing click listener on the background view; false clears it, so
     * background clicks do nothing.
     */
    public BasePopup setDismissOnBackgroundClick(boolean dismiss) {
        if (dismiss) {
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            backgroundView.setOnClickListener(null);

        }
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void show() {
        // With a null anchor, the window is placed over the activity's content view with gravity 0
        // and offset (0, 0).
        showAtLocation(null, 0, 0, 0);
    }

    public void showAtAnchor(View anchor) {
        showAtLocation(anchor, 0, 0, 0);
    }

    public void showAtAnchorWithGravity(View anchor, int gravity) {
        showAtLocation(anchor, 0, 0, gravity);
    }

    /**
     * Any exception from showing or animating is printed and swallowed, so the caller gets no
     * signal; isShowing reports the outcome.
     */
    public void showAtLocation(View anchor, int x, int y, int gravity) {
        try {
            if (anchor != null) {
                popupWindow.showAtLocation(anchor, gravity, x, y);
            } else {
                popupWindow.showAtLocation(activity.findViewById(android.R.id.content), gravity, x, y);
            }

            if (animatedView != null && enterAnimation != null) {
                // Clearing first lets a repeated show restart the entry animation from its first
                // frame.
                animatedView.clearAnimation();
                animatedView.setAnimation(enterAnimation);
                enterAnimation.startNow();
            }
            // A new 0→1 alpha animation is built on each show, so the background fades in every
            // time.
            if (fadeInEnabled&&backgroundView != null) backgroundView.startAnimation(createAlphaAnimation(0f, 1f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
