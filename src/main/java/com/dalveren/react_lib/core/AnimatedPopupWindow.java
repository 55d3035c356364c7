/*
 * PopupWindow whose dismissal can play an exit animation before the window really closes. dismiss
 * may fade exitView, then runs exitAnimation on the stored view and delays the real PopupWindow
 * dismissal by the animation's duration; if either of those two is missing, it closes at once.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {
    public View contentView;
    public View exitView;
    public AnimationSet exitAnimation;
    public boolean animated;

    /**
     * The first view becomes the window content through super, while contentView2 is the view the
     * exit animation is played on.
     */
    public AnimatedPopupWindow(View contentView, int width, int height, View contentView2, AnimationSet exitAnimation, View exitView, boolean animated) {
        super(contentView, width, height);
        this.contentView = contentView2;
        this.exitView = exitView;
        this.exitAnimation = exitAnimation;
        this.animated = animated;
    }

    @Override
    public void dismiss() {
        // The animated flag gates only this fade; exitAnimation below runs regardless of it.
        if (this.animated && this.exitView != null) {
            Animation fadeOutAnimation = BasePopup2.createAlphaAnimation(1f, 0f);
            this.exitView.startAnimation(fadeOutAnimation);
        }

        if (this.contentView != null && this.exitAnimation != null) {
            this.contentView.clearAnimation();
            this.contentView.setAnimation(this.exitAnimation);
            this.exitAnimation.startNow();
            // Dismiss only after the exit animation has finished.
            this.contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatedPopupWindow.this.superDismiss();
                }
            }, this.exitAnimation.getDuration());
        } else {
            this.superDismiss();
        }
    }

    /**
     * Lets the delayed runnable reach PopupWindow.dismiss directly; calling dismiss there would
     * rerun the override and schedule the animation again.
     */
    public final void superDismiss() {
        super.dismiss();
    }

    public void setAnimated(boolean b) {
        this.animated = b;
    }
}
