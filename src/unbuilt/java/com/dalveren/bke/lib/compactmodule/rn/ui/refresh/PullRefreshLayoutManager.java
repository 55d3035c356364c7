/*
 * Exposes a pull-to-refresh layout to React Native as the view type GAPullRefresh. The refreshing
 * and title props drive the native layout, and each created view sends an onRefresh direct event
 * back to JavaScript when a refresh is triggered natively. If the static USE_LOTTIE flag is set
 * when a view is created, a header listener shows and scales the header's animation image as the
 * user pulls. An optional delegate makes createViewInstance return one prebuilt layout instead of
 * building a new one.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.DensityUtil;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.OnMultiListener;
import com.dalveren.react_lib.core.RefreshFooter;
import com.dalveren.react_lib.core.RefreshHeader;
import com.dalveren.react_lib.core.RefreshLayout;

import java.util.Map;

@ReactModule(name = PullRefreshLayoutManager.REACT_CLASS)
public class PullRefreshLayoutManager extends ViewGroupManager<DBRefreshLayout> {

    public static final String REACT_CLASS = "GAPullRefresh";

    /**
     * When non-null, createViewInstance returns this same instance for every view and registers a
     * new refresh callback on it each time, replacing the previous one.
     */
    private DBRefreshLayout delegate;

    /**
     * Static, so it is shared by every manager and every view. It is read only in
     * createViewInstance, so changing it leaves the listeners on existing views as they are.
     */
    public static boolean USE_LOTTIE = false;

    /**
     * Requests layout, then on the next UI-dispatch frame measures the view at its current
     * measured size with EXACTLY specs and lays it out at its current bounds. This makes the view
     * lay out its children again with new content without waiting for its parent to start a layout
     * pass.
     */
    private void requestLayoutHack(final View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long l) {
                // The measured size is reused, so the view keeps its size and only its children
                // are measured and laid out again.
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY)
                );
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        });
    }

    public PullRefreshLayoutManager() {
    }

    public PullRefreshLayoutManager(DBRefreshLayout delegate) {
        this();
        this.delegate = delegate;
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(DBRefreshLayout tempView, boolean flag) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~flag is: " + flag);
        tempView.refreshData(flag);
    }


    @ReactProp(name = "title")
    public void setTitle(DBRefreshLayout tempView, String title) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~tile is: " + title);
        tempView.setTitle(title);

        // A new title can change the header's content, so the view is forced to measure and lay
        // out again.
        requestLayoutHack(tempView);
    }

    @ReactProp(name = "useLottie")
    public void useLottie(DBRefreshLayout tempView, boolean use) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~useLottie: " + use);
        // Writes the shared static flag rather than any state on tempView.
        USE_LOTTIE = use;
    }

    @NullnessQualifier3
    @Override
    public DBRefreshLayout createViewInstance(@NullnessQualifier3 ThemedReactContext reactContext) {
        final DBRefreshLayout refreshLayout;

        // Without a delegate, each call builds a new layout on the themed context. With one, the
        // same delegate instance comes back every time.
        if (null == delegate) {
            refreshLayout = new DBRefreshLayout(reactContext);
        } else {
            refreshLayout = delegate;
        }
        // The callback reads the view's React tag through getId when the event fires, so the event
        // targets the view that was actually returned.
        final DBRefreshLayout dbRefreshLayout = refreshLayout;
        refreshLayout.setRefreshCallback(new DBRefreshLayout.RefreshCallback() {
            @Override
            public void refresing() {
                // Sends onRefresh with a refresh value of true to the JS component that owns this
                // tag. The name must match the one exported in
                // getExportedCustomDirectEventTypeConstants.
                WritableMap eventData = Arguments.createMap();
                eventData.putBoolean("refresh", true);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbRefreshLayout.getId(), "onRefresh",
                        eventData);
            }

            @Override
            public void beforeRefresh() {

            }

            @Override
            public void refreshFinished() {

            }
        });

        if (USE_LOTTIE) {
            // The pull offset in pixels below which the animation image stays hidden.
            final int showHeight = DensityUtil.dp2px(60);
            refreshLayout.setOnMultiListener(new OnMultiListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    // Scale the animation from 0.2 to 1.0 over the 10dp after showHeight
                    if (header instanceof DBRefreshLayout.DBRefreshHeader) {
                        ImageView lottieView = ((DBRefreshLayout.DBRefreshHeader) header).getLottieAnimationView();
                        // Headers that have no animation view are left unchanged.
                        if (lottieView == null) {
                            return;
                        }
                        // Below showHeight the image is hidden. Beyond it, the scale rises
                        // linearly from 0.2 to 1.0 over the next scaleFactor pixels and then stays
                        // at 1.0. For example, if showHeight is 180 and scaleFactor is 30, an
                        // offset of 195 gives diff 0.5 and a scale of 0.2 + 0.4 = 0.6, and any
                        // offset of 210 or more gives 1.0.
                        if (offset < showHeight) {
                            lottieView.setVisibility(View.INVISIBLE);
                        } else {
                            lottieView.setVisibility(View.VISIBLE);
                            int scaleFactor = DensityUtil.dp2px(10);
                            float diff = (float) (offset - showHeight) / scaleFactor;
                            diff = Math.min(diff, 1f);
                            diff = (float) (0.2 + 0.8 * diff);
                            lottieView.setScaleX(diff);
                            lottieView.setScaleY(diff);
                        }
                    }
                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                }
            });
        }
        return refreshLayout;
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name onRefresh to the JS prop onRefresh, so the receiveEvent call
        // in the refresh callback reaches the component's onRefresh handler.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onRefresh", MapBuilder.of("registrationName", "onRefresh"));
        return builder.build();
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        // Returns the same constant used in @ReactModule, so both registrations name the same view
        // type.
        return REACT_CLASS;
    }
}
