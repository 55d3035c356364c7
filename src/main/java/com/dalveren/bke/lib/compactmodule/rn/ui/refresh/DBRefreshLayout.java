/*
 * Pull-to-refresh container built on SmartRefreshLayout that installs its own header and relays
 * the header's state changes to a RefreshCallback. The static USE_LOTTIE flag picks the header
 * layout when the header is constructed: a Lottie layout or an image-and-title layout. Only the
 * image variant is spun by start and stop. The layout forwards the callback and title to the
 * header, ends a refresh through refreshData, and on intercepted touches also notifies the React
 * dev support.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

public class DBRefreshLayout extends SmartRefreshLayout {

    public static final String TAG = "DBRefreshLayout";
    private DBRefreshHeader header;
    /**
     * Read when a header is built and again in each start and stop call; these reads must agree,
     * because imageView is only inflated when the flag was false at construction.
     */
    public static boolean USE_LOTTIE = false;


    public DBRefreshLayout(Context context) {
        super(context);
        header = new DBRefreshHeader(context);
        setRefreshHeader(header);
    }

    public DBRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new DBRefreshHeader(context);
        setRefreshHeader(header);
    }

    /**
     * Uses the supplied header instead of building one, so setTitle and setRefreshCallback reach
     * that instance.
     */
    public DBRefreshLayout(Context context, DBRefreshHeader refreshHeader) {
        super(context);
        header = refreshHeader;
        setRefreshHeader(refreshHeader);
    }

    /**
     * Reports interception when the parent intercepts or a drag is already under way (the
     * inherited mIsBeingDragged). In either case the event is also passed to the React dev
     * support's onTouchDown when dev support is present.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = super.onInterceptTouchEvent(ev);
        if (b || mIsBeingDragged) {
            if (ReactApi.getInstance().getDevSupport() != null) {
                ReactApi.getInstance().getDevSupport().onTouchDown(this, ev);
            }
        }
        return b || mIsBeingDragged;
    }

    /**
     * Only true finishes the refresh, and it is reported as successful; false is just logged, and
     * the refreshing state stays until something else ends it.
     */
    public void refreshData(boolean flag) {
        AdapterCore.getLogHandler().d(TAG, "flag is: " + flag);
        if (flag) {
            finishRefresh(flag);
        }
    }

    /**
     * Forwards to the header, so a null callback clears the previous one.
     */
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        if (header != null) {
            header.setRefreshCallback(refreshCallback);
        }
    }

    public void setTitle(String title) {
        if (header != null) {
            header.setTitle(title);
        }
    }

    public static class DBRefreshHeader extends RelativeLayout implements RefreshHeader {

        private View view;
        private ImageView imageView;
        private TextView titleTv;
        private ObjectAnimator rotationY;
        private RefreshCallback refreshCallback;
        /**
         * The header moves down with the content (Lottie or not). It only changes through
         * setSpinnerStyle.
         */
        private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
        private LottieAnimationView lottieAnimationView;

        public DBRefreshHeader(Context context) {
            super(context);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        /**
         * Builds the header's single child. With USE_LOTTIE it inflates the Lottie layout and
         * keeps its animation view. Otherwise it inflates the classic layout, gives its root a
         * fixed id and keeps the logo and title views for start, stop and setTitle. Either root is
         * inflated without a parent, then added at wrap-content size and centered horizontally.
         */
        private void initView(Context context) {
            if (USE_LOTTIE) {
                view = LayoutInflater.from(context).inflate(R.layout.bke_layout_refresh_with_animation_new, null);
                lottieAnimationView = view.findViewById(R.id.lottieView);
            } else {
                view = LayoutInflater.from(context).inflate(com.dalveren.bke.lib.commonui.R.layout.bke_layout_refresh_with_animation, null);
                view.setId(R.id.ll_refresh_header);
                imageView = view.findViewById(com.dalveren.bke.lib.commonui.R.id.logoIv);
                titleTv = view.findViewById(com.dalveren.bke.lib.commonui.R.id.titleTv);
            }
            RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_HORIZONTAL);
            addView(view,lp);
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            AdapterCore.getLogHandler().d(TAG, "oldState: " + oldState + " newState: " + newState);
            // None and PullDownToRefresh share a branch, so the rotation restarts and
            // beforeRefresh fires on each return to None after a finish as well as when a pull
            // starts. States not listed, such as ReleaseToRefresh, do nothing.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    start();
                    if (this.refreshCallback != null) {
                        this.refreshCallback.beforeRefresh();
                    }
                break;
                case Refreshing:
                    if (this.refreshCallback != null) {
                        this.refreshCallback.refresing();
                    }
                break;
                case RefreshFinish:
                    if (this.refreshCallback != null) {
                        this.refreshCallback.refreshFinished();
                    }
                break;
            }
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        /**
         * False tells the layout that this header does not take horizontal drags, which matches
         * the empty onHorizontalDrag above.
         */
        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return mSpinnerStyle;
        }

        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

        }

        /**
         * Stops the rotation and returns 200, the number of milliseconds the layout keeps the
         * finished header shown before closing it.
         */
        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            stop();
            return 200;
        }

        /**
         * Does nothing in the Lottie variant, where no title view exists.
         */
        public void setTitle(String title) {
            if (titleTv != null) {
                titleTv.setText(title);
            }
        }

        /**
         * Each call builds a new RotateAnimation that replaces the image's current one. It turns
         * the logo 360 degrees about its own center every 1500 ms, linearly and without end, which
         * is 240 degrees per second; the Lottie variant is left untouched.
         */
        public void start() {
            if (USE_LOTTIE) {
                return;
            }

            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1500);
            imageView.startAnimation(rotateAnimation);
        }

        /**
         * Clears the rotation begun by start; under USE_LOTTIE it returns before touching
         * imageView, which is null in that variant.
         */
        public void stop() {
            if (USE_LOTTIE) {
                return;
            }

            if (rotationY != null) {
                rotationY.cancel();
            }
            imageView.clearAnimation();
        }

        public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
            this.mSpinnerStyle = spinnerStyle;
        }

        @NonNull
        @Override
        public View getView() {
            return this;//真实的视图就是自己
        }

        public void setRefreshCallback(RefreshCallback refreshCallback) {
            this.refreshCallback = refreshCallback;
        }

        public LottieAnimationView getLottieAnimationView() {
            return lottieAnimationView;
        }
    }

    /**
     * Hooks driven by onStateChanged: beforeRefresh on None and PullDownToRefresh, refresing on
     * Refreshing, refreshFinished on RefreshFinish.
     */
    public interface RefreshCallback {

        void refresing();

        void refreshFinished();

        void beforeRefresh();
    }
}
