/*
 * Exposes DBRefreshLayout to React as the native component "GAPullRefresh". JS props set the
 * refresh state, the title and whether a Lottie header is used. When the layout starts refreshing,
 * the view sends an onRefresh direct event back to JS with refresh set to true. The useLottie prop
 * writes a static flag that createViewInstance reads, so it shapes only views created after it is
 * set; in that case a header listener scales the header's animation view with the pull distance.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.DBRefreshLayout;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.LayoutUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.OnMultiListener;
import com.dalveren.react_lib.core.RefreshFooter;
import com.dalveren.react_lib.core.RefreshHeader;
import com.dalveren.react_lib.core.RefreshLayout;

import java.util.Map;

@ReactModule(name = "GAPullRefresh")
public class PullRefreshLayoutManager extends ViewGroupManager<DBRefreshLayout> {

    public static final String REACT_CLASS = "GAPullRefresh";
    /**
     * Optional pre-built layout supplied through the second constructor. When set,
     * createViewInstance returns this same object for every call instead of constructing a new
     * one.
     */
    private DBRefreshLayout delegate;

    public PullRefreshLayoutManager() {
    }

    @Override
    public
    @NullnessQualifier
    Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onRefresh as a direct event, so JS receives it through the component's
        // onRefresh prop.
        return MapBuilder.<String, Object>builder()
            .put("onRefresh", MapBuilder.of("registrationName", "onRefresh"))
            .build();
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(DBRefreshLayout view, boolean flag) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~flag is: " + flag);
        // Each change of the JS refreshing prop is forwarded to the layout.
        view.refreshData(flag);
    }

    @ReactProp(name = "title")
    public void setTitle(DBRefreshLayout view, String title) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~tile is: " + title);
        view.setTitle(title);
        // After the title changes, the view is laid out again so the new text is measured and
        // placed.
        requestLayoutHack(view);
    }

    @ReactProp(name = "useLottie")
    public void useLottie(DBRefreshLayout view, boolean useLottie) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~useLottie: " + useLottie);
        // The flag is static, so it applies to every DBRefreshLayout. It is consulted only in
        // createViewInstance, so setting it does not add the header listener to views that already
        // exist.
        DBRefreshLayout.USE_LOTTIE = useLottie;
    }

    public PullRefreshLayoutManager(DBRefreshLayout mockDelegate) {
        this();
        delegate = mockDelegate;
    }

    @Override
    public @NullnessQualifier3 String getName() {
        return REACT_CLASS;
    }

    @Override
    public @NullnessQualifier3 DBRefreshLayout createViewInstance(@NullnessQualifier3 ThemedReactContext reactContext) {

        DBRefreshLayout dbRefreshLayout = delegate != null ? delegate : new DBRefreshLayout(reactContext);
        dbRefreshLayout.setRefreshCallback(new DBRefreshLayout.RefreshCallback() {
            @Override
            public void beforeRefresh() {

            }

            @Override
            public void refresing() {
                // Sent to this view's React tag under the direct event name registered in
                // getExportedCustomDirectEventTypeConstants.
                WritableMap eventMap = Arguments.createMap();
                eventMap.putBoolean("refresh", true);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                    dbRefreshLayout.getId(),
                    "onRefresh",
                    eventMap
                );
            }
            @Override
            public void refreshFinished() {}
        });
        if (DBRefreshLayout.USE_LOTTIE) {
            // Pull offset, in pixels, below which the animation view stays hidden.
            final int showHeight = DisplayUtils.dpToPxSystem(60.0F);
            dbRefreshLayout.setOnMultiListener(new OnMultiListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    // Only DBRefreshHeader exposes the animation view; other headers are left
                    // untouched.
                    if (header instanceof DBRefreshLayout.DBRefreshHeader) {
                        ImageView lottieView = ((DBRefreshLayout.DBRefreshHeader) header).getLottieAnimationView();
                        if (lottieView == null) return;
                        if (offset < showHeight) {
                            lottieView.setVisibility(View.INVISIBLE);
                        } else {
                            lottieView.setVisibility(View.VISIBLE);
                            // Scale climbs linearly from 0.2 at the threshold to 1.0 once the
                            // offset passes it by dpToPxSystem(10), then stays at 1.0. For
                            // example, if those values are 180 and 30 px, an offset of 195 gives
                            // 0.2 + 0.8 × 0.5 = 0.6.
                            float scale = (float) (0.2+0.8*Math.min((float) (offset - showHeight)/ DisplayUtils.dpToPxSystem(10.0F), 1.0F));
                            lottieView.setScaleX(scale);
                            lottieView.setScaleY(scale);
                        }
                    }
                }

                // The remaining callbacks take no action.
                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                }
            });
        }
        return dbRefreshLayout;
    }

    /**
     * Forces a layout pass on the given view.
     */
    private void requestLayoutHack(View view) {
        LayoutUtils.requestLayout(view);
    }
}
