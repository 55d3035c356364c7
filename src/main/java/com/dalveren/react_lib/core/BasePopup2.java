/*
 * Base for popups built on AnimatedPopupWindow. The constructor asks the subclass for a content
 * view, an optional mask view and an optional animated view, builds the enter and exit sets, and
 * hands content, animated view, exit set, mask and the animation flag to the window. showAt places
 * the window over an anchor or the activity's content view, then plays the enter set and fades the
 * mask in. Tapping the mask dismisses by default, and the setters return this so calls can be
 * chained.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopup2 {

    /**
     * Milliseconds shared by every animation from the two static helpers, so enter, exit and mask
     * fades stay in step.
     */
    public static final long ANIMATION_DURATION = 300;

    public interface DismissListener {
        void onDismiss();
    }
    public Activity activity;
    public AnimatedPopupWindow popupWindow;
    public View contentView;
    public View animatedView;

    public View maskView;

    public DismissListener dismissListener;
    /**
     * The constructor reads this field when it builds the window, so the window always starts with
     * true; later changes go through setAnimationEnabled.
     */
    public boolean animationEnabled = true;

    public AnimationSet enterAnimation;
    public AnimationSet exitAnimation;

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    public abstract View createContentView();

    public abstract View createAnimatedView();

    public abstract View createOverlayView();

    /**
     * Fades in while growing from 90% to full size around the centre. It is overridable, but it is
     * called from the constructor.
     */
    public AnimationSet createEnterAnimation(){
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(createAlphaAnimation(0, 1));
        set.addAnimation(createScaleAnimation(0.9f, 1, 0.9f, 1));
        return set;
    }

    public AnimationSet createExitAnimation(){
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(createAlphaAnimation(1, 0));
        set.addAnimation(createScaleAnimation(1, 0.9f, 1, 0.9f));
        return set;
    }

    public static Animation createAlphaAnimation(float from, float to){
        AlphaAnimation alphaIn = new AlphaAnimation(from, to);
        alphaIn.setDuration(ANIMATION_DURATION);
        // Fill-after keeps the end value once the animation ends, so a view faded to 0 stays
        // hidden instead of snapping back.
        alphaIn.setFillEnabled(true);
        alphaIn.setFillAfter(true);
        return alphaIn;
    }

    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY){
        // The pivot is half of the view's own width and height, so scaling is centred.
        ScaleAnimation scalingAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scalingAnimation.setDuration(ANIMATION_DURATION);
        scalingAnimation.setFillEnabled(true);
        scalingAnimation.setFillAfter(true);
        return scalingAnimation;
    }

    public BasePopup2(Activity activity){
        this(activity, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * The factory methods run inside this superclass constructor, before subclass field
     * initialisers, so they must not rely on subclass fields. contentView must not be null because
     * it is used at once; the mask and animated views may be null.
     */
    public BasePopup2(Activity activity, int width, int height){
        this.activity = activity;
        contentView = createContentView();
        contentView.setFocusable( true );
        contentView.setFocusableInTouchMode( true );

        maskView = createOverlayView();
        animatedView = createAnimatedView();
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();

        popupWindow = new AnimatedPopupWindow(
                contentView, width, height, animatedView,
                exitAnimation, maskView, animationEnabled
        );
        popupWindow.setBackgroundDrawable( new ColorDrawable() );
        popupWindow.setFocusable( true );
        popupWindow.setOutsideTouchable( true );
        // Style 0 turns off the window's own transition, so only the view animations here play.
        popupWindow.setAnimationStyle( 0 );

        if(maskView != null){
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public BasePopup2 setBackgroundEnabled(boolean enabled){
        if(enabled) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(false);
        }
        return this;
    }

    /**
     * A null listener is ignored and keeps any earlier one. The wrapper reads the field when the
     * window is dismissed, so a later call decides which listener fires.
     */
    public void setOnDismissListener(DismissListener listener){
        if(listener == null){
            return;
        }
        this.dismissListener = listener;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * 设置是否启用动画
     */
    public BasePopup2 setAnimationEnabled( boolean enabled ) {
        this.animationEnabled = enabled;
        this.popupWindow.setAnimated(animationEnabled);
        return this;
    }

    /**
     * Without a mask view there is nothing to click, so this does nothing.
     */
    public BasePopup2 setDismissOnMaskClick(boolean enabled){
        if(maskView == null){
            return this;
        }
        if(enabled) {
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            maskView.setOnClickListener(null);
        }
        return this;
    }

    public void show() {
        showAt(null, 0, 0, Gravity.NO_GRAVITY);
    }

    public void show(View anchor) {
        showAt(anchor, 0, 0, Gravity.NO_GRAVITY);
    }

    public void show(View anchor, int gravity) {
        showAt(anchor, 0, 0, gravity);
    }

    /**
     * With no anchor, the activity's content view supplies the window token; offsets and gravity
     * pass through unchanged.
     */
    public void showAt( View anchor, int xOff, int yOff, int gravity){
        if(anchor != null) {
            popupWindow.showAtLocation(anchor, gravity, xOff, yOff);
        } else {
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), gravity, xOff, yOff);
        }
        // Clearing first drops any leftover animation so the set restarts at its first frame. This
        // runs whenever both exist; animationEnabled gates only the mask fade below.
        if(animatedView != null && enterAnimation != null) {
            animatedView.clearAnimation();
            animatedView.setAnimation(enterAnimation);
            enterAnimation.startNow();
        }
        if(animationEnabled && maskView != null){
            maskView.startAnimation(createAlphaAnimation(0, 1));
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
