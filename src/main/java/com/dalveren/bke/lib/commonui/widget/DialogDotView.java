/*
 * Draws three dots that bob up and down in a staggered wave, or instead lifts them by a drag
 * fraction. init inflates the dot layout and creates one vertical-translation animator per dot.
 * setUpAnimation then sets their timing and chains an empty entry set before the wave set inside
 * dotsSet. showAnimate starts that chain; stopAnimate cancels the three dot animators and returns
 * each dot to rest.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.DisplayUtils;

public class DialogDotView extends LinearLayout {
    /**
     * Peak offset of 3 dp, converted once with the system display density when the class loads.
     */
    private static final int AMPLITUDE = DisplayUtils.dpToPxSystem(3);//像素
    /**
     * One full cycle of up, back, down and back takes 400 ms.
     */
    private static final int WAVE_PERIOD = 400;

    private ImageView mDot1, mDot2, mDot3;

    private ObjectAnimator mDotsWaveAnimator1, mDotsWaveAnimator2, mDotsWaveAnimator3;

    private AnimatorSet enterSet, waveSet, dotsSet;
    private LinearInterpolator linearInterpolator;

    public DialogDotView(Context context) {
        super(context);
        init();
    }

    public DialogDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bke_lib_ui_layout_dots, this);
        mDot1 = findViewById(R.id.iv_dot1);
        mDot2 = findViewById(R.id.iv_dot2);
        mDot3 = findViewById(R.id.iv_dot3);

        // Each dot goes 0 → -3 dp (up) → 0 → +3 dp (down) → 0. Every cycle ends at rest, so
        // repeats start without a jump.
        mDotsWaveAnimator1 = ObjectAnimator.ofFloat(mDot1, View.TRANSLATION_Y, 0, - AMPLITUDE, 0, AMPLITUDE, 0);
        mDotsWaveAnimator2 = ObjectAnimator.ofFloat(mDot2, View.TRANSLATION_Y, 0, - AMPLITUDE, 0, AMPLITUDE, 0);
        mDotsWaveAnimator3 = ObjectAnimator.ofFloat(mDot3, View.TRANSLATION_Y, 0, - AMPLITUDE, 0, AMPLITUDE, 0);
        linearInterpolator = new LinearInterpolator();
        setUpAnimation();
    }

    private void setUpAnimation() {
        if (enterSet == null) {
            enterSet = new AnimatorSet();
        }

        // Start delays of 50, 150 and 250 ms put the dots 100 ms apart, a quarter of the 400 ms
        // period. ValueAnimator applies a start delay only before the first run, so this offset
        // holds across repeats.
        mDotsWaveAnimator1.setDuration(WAVE_PERIOD).setStartDelay(50);
        mDotsWaveAnimator2.setDuration(WAVE_PERIOD).setStartDelay(150);
        mDotsWaveAnimator3.setDuration(WAVE_PERIOD).setStartDelay(250);
        mDotsWaveAnimator1.setInterpolator(linearInterpolator);
        mDotsWaveAnimator2.setInterpolator(linearInterpolator);
        mDotsWaveAnimator3.setInterpolator(linearInterpolator);
        // With infinite repeats the wave runs until stopAnimate cancels the animators.
        mDotsWaveAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mDotsWaveAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        mDotsWaveAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        if (waveSet == null) {
            waveSet = new AnimatorSet();
        }
        waveSet.playTogether(mDotsWaveAnimator1, mDotsWaveAnimator2, mDotsWaveAnimator3);

        if (dotsSet == null) {
            dotsSet = new AnimatorSet();
        }

        // enterSet holds no animators, so the wave begins as soon as dotsSet starts.
        dotsSet.playSequentially(enterSet, waveSet);
    }

    public void onDrag(float rate){
        // The rise is half of the view's height minus 8 dp, and dot1 stays put so the dots form a
        // slope. With 48 px measured height and 8 dp = 16 px, d2 = 16. At rate 0.5, dot2 moves up
        // 4 px and dot3 moves up 8 px.
        float d2 = (getMeasuredHeight() -DisplayUtils.dpToPxSystem(8))/2f;
        mDot2.setTranslationY(-d2 / 2f * rate);
        mDot3.setTranslationY(-d2 * rate);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    private AnimatorSet getDotsAnimation() {
        if (dotsSet == null) {
            setUpAnimation();
        }
        return dotsSet;
    }

    public void showAnimate() {
        getDotsAnimation().start();
    }

    public void stopAnimate() {
        // Only the three dot animators are cancelled. Translations are then reset to 0, since
        // cancelling leaves each dot wherever it stopped.
        mDotsWaveAnimator1.cancel();
        mDotsWaveAnimator2.cancel();
        mDotsWaveAnimator3.cancel();
        mDot1.setTranslationY(0);
        mDot2.setTranslationY(0);
        mDot3.setTranslationY(0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
