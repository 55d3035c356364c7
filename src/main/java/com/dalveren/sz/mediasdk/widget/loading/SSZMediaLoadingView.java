/*
 * Shows three dots that bob in a staggered wave next to an optional text tip. Child views are
 * inflated into this LinearLayout and each dot is driven by its own endless translationY animator.
 * The constructor reads media_enable_tip (the tip shows by default), inflates the children, sets
 * the localized loading text and starts the animators. Attaching to a window restarts the three
 * animators and detaching cancels them, so the view can be removed and added again.
 */
package com.dalveren.sz.mediasdk.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.mediautils.R;
import com.dalveren.sz.mediasdk.mediautils.utils.ResourceUtil;

/**
 * 动态的加载中提示view
 */
public class SSZMediaLoadingView extends LinearLayout {
    public ImageView dotOne;
    public ImageView dotTwo;
    public ImageView dotThree;
    public TextView tipView;
    public static final int DOT_COUNT = 3;
    /**
     * translationY keyframes in pixels: each dot starts 3 px below its place, rises to 3 px above,
     * and comes back within every 500 ms cycle.
     */
    public static final float BOUNCE_OFFSETS[] = {3, -3, 3};
    public static final int ANIMATION_DURATION = 500;

    public ObjectAnimator dotOneAnimator;
    public ObjectAnimator dotTwoAnimator;
    public ObjectAnimator dotThreeAnimator;

    public SSZMediaLoadingView(Context context) {
        this(context, null);
    }

    public SSZMediaLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animators created earlier are restarted from the start of their cycle, and their 200 and
        // 400 ms delays apply again, so the three dots stay offset from each other.
        if (dotOneAnimator == null) {
            startAnimations();
        } else {
            dotOneAnimator.start();
            dotTwoAnimator.start();
            dotThreeAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guards against a detach before any animator exists. cancel leaves each dot at whatever
        // offset it had reached.
        if (dotOneAnimator == null) {
            return;
        }
        dotOneAnimator.cancel();
        dotTwoAnimator.cancel();
        dotThreeAnimator.cancel();
    }

    /**
     * 打开/关闭文字提示
     *
     * @param enable true为显示，false为隐藏
     */
    public void setEnabledLoadingTip(boolean enable) {
        if (enable) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    /**
     * 设置文字提示
     *
     * @param tip tip文字
     */
    public void setLoadingTip(String tip) {
        tipView.setText(tip);
    }

    public void setTvColor(@ColorInt int color) {
        tipView.setTextColor(color);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr serves as both the style attribute and the default style resource. Only the
        // tip flag is read, so the TypedArray is recycled before inflating.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SSZMediaLoadingView, defStyleAttr, defStyleAttr);
        boolean enabledTip = a.getBoolean(R.styleable.SSZMediaLoadingView_media_enable_tip, true);
        a.recycle();

        inflateViews();
        setEnabledLoadingTip(enabledTip);
        startAnimations();
    }

    public final void inflateViews() {
        // With attachToRoot true, inflate adds the layout's views to this view and returns this
        // view, so the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_loading_view, this, true);
        dotOne = view.findViewById(R.id.iv_loading_one);
        dotTwo = view.findViewById(R.id.iv_loading_two);
        dotThree = view.findViewById(R.id.iv_loading_three);
        tipView = view.findViewById(R.id.tv_loading_tip);
        // The loading text is looked up by resource name at run time and replaces any text the
        // layout set; setLoadingTip can change it later.
        String loading = ResourceUtils.getString(ResourceUtil.getStringResId(getContext(), "media_sdk_loading"));
        tipView.setText(loading);
    }

    public final void startAnimations() {
        dotOneAnimator = ObjectAnimator.ofFloat(dotOne, "translationY", BOUNCE_OFFSETS);
        dotOneAnimator.setDuration(ANIMATION_DURATION);
        dotOneAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        dotOneAnimator.start();

        dotTwoAnimator = ObjectAnimator.ofFloat(dotTwo, "translationY", BOUNCE_OFFSETS);
        dotTwoAnimator.setDuration(ANIMATION_DURATION);
        dotTwoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // A start delay applies only before the first cycle and repeats run back to back, so the
        // 0, 200 and 400 ms offsets keep the dots in a wave.
        dotTwoAnimator.setStartDelay(200);
        dotTwoAnimator.start();

        dotThreeAnimator = ObjectAnimator.ofFloat(dotThree, "translationY", BOUNCE_OFFSETS);
        dotThreeAnimator.setDuration(ANIMATION_DURATION);
        dotThreeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        dotThreeAnimator.setStartDelay(400);
        dotThreeAnimator.start();
    }
}
