/*
 * Shows a loading tip text with three dots that bob up and down in a staggered loop. The
 * constructor inflates the layout, fills in the views and starts one infinite translationY
 * animator per dot. Window attach and detach then restart and cancel those same animators, so the
 * dots animate only while the view is on screen.
 */
package com.dalveren.sz.mediasdk.trim.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.trim.R;

public class LoadingView extends LinearLayout {

    public static final int ANIMATION_DURATION = 500;
    public static final int DOT_COUNT = 3;
    /**
     * Keyframes for translationY in pixels: each cycle moves a dot from 3 below its rest position
     * to 3 above and back to 3 below.
     */
    public static final float[] TRANSLATION_OFFSETS = new float[]{3, -3, 3};

    public ImageView dotOne;
    public ImageView dotTwo;
    public ImageView dotThree;
    public ObjectAnimator animatorOne;
    public ObjectAnimator animatorTwo;
    public ObjectAnimator animatorThree;
    public TextView tipText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must exist before the animators are built, since each animator targets one dot
        // image.
        initViews();
        startAnimations();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers an attach before any animator exists; otherwise the animators
        // cancelled on detach are started again.
        if (animatorOne == null) {
            startAnimations();
        } else {
            animatorOne.start();
            animatorTwo.start();
            animatorThree.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorOne == null) {
            return;
        }
        animatorOne.cancel();
        animatorTwo.cancel();
        animatorThree.cancel();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.media_sdk_loading_view, this, true);
        tipText = root.findViewById(R.id.tv_loading_tip);
        dotOne = root.findViewById(R.id.iv_loading_one);
        dotTwo = root.findViewById(R.id.iv_loading_two);
        dotThree = root.findViewById(R.id.iv_loading_three);
        tipText.setText(ResourceUtils.getString(R.string.media_sdk_loading));
    }

    public final void startAnimations() {
        animatorOne = ObjectAnimator.ofFloat(dotOne, "translationY", TRANSLATION_OFFSETS);
        animatorOne.setDuration(ANIMATION_DURATION);
        animatorOne.setRepeatCount(ValueAnimator.INFINITE);
        animatorOne.start();

        animatorTwo = ObjectAnimator.ofFloat(dotTwo, "translationY", TRANSLATION_OFFSETS);
        animatorTwo.setDuration(ANIMATION_DURATION);
        animatorTwo.setRepeatCount(ValueAnimator.INFINITE);
        // Delays of 0, 200 and 400 ms within a 500 ms cycle keep the dots out of phase; the delay
        // applies only before the first cycle, and repeats follow at once.
        animatorTwo.setStartDelay(200L);
        animatorTwo.start();

        animatorThree = ObjectAnimator.ofFloat(dotThree, "translationY", TRANSLATION_OFFSETS);
        animatorThree.setDuration(ANIMATION_DURATION);
        animatorThree.setRepeatCount(ValueAnimator.INFINITE);
        animatorThree.setStartDelay(400L);
        animatorThree.start();
    }
}
