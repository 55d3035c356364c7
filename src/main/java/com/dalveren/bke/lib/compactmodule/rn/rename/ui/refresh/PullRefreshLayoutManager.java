/*
 * Exposes a pull-to-refresh layout to React Native as GAPullRefresh. Prop updates reach the
 * setters below through GAPullRefreshManagerDelegate, which getDelegate returns; title and
 * refreshing go to the layout, while useLottie sets a static flag. When the user pulls to refresh,
 * the layout's callback sends a topOnRefresh event, which JavaScript receives as onRefresh. If the
 * static USE_LOTTIE flag is on when a layout is created, a header listener hides the header's
 * animation view until the pull passes 60dp and then scales it up.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.DBRefreshLayout;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.dalveren.react_lib.core.LayoutHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Map;

@ReactModule(name = PullRefreshLayoutManager.REACT_CLASS)
public class PullRefreshLayoutManager  extends ViewGroupManager<DBRefreshLayout> implements GAPullRefreshManagerInterface<DBRefreshLayout> {
    public static final String REACT_CLASS = "GAPullRefresh";
    private final ViewManagerDelegate<DBRefreshLayout> mViewManagerDelegate;
    /**
     * Optional prebuilt layout; when it is set, createViewInstance returns this same instance
     * every time instead of making a new one.
     */
    private DBRefreshLayout delegate;
    public PullRefreshLayoutManager() {
        mViewManagerDelegate = new GAPullRefreshManagerDelegate<>(this);
    }

    public PullRefreshLayoutManager(DBRefreshLayout delegate) {
            this();
            this.delegate = delegate;
        }

    @NullnessQualifier3
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * The native name here must match the one dispatched from refresing; JavaScript listens under
     * onRefresh.
     */
    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("topOnRefresh", MapBuilder.of("registrationName", "onRefresh"));
        return builder.build();
    }

    @Nullable
    @Override
    public ViewManagerDelegate<DBRefreshLayout> getDelegate() {
        return mViewManagerDelegate;
    }

    @NullnessQualifier3
    @Override
    public DBRefreshLayout createViewInstance(@NullnessQualifier3 final ThemedReactContext reactContext) {
        DBRefreshLayout vRefreshLayout = delegate != null ? delegate : new DBRefreshLayout(reactContext);

        // Only refresing does anything: it sends topOnRefresh with refresh=true to this view's
        // React tag, while the before and finished hooks are empty.
        vRefreshLayout.setRefreshCallback(new DBRefreshLayout.RefreshCallback() {
            @Override
            public void refresing() {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("refresh", true);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, vRefreshLayout.getId(), "topOnRefresh", writableMap);
            }

            @Override
            public void beforeRefresh() {
            }

            @Override
            public void refreshFinished() {
            }
        });
        //处理头部缩放动画
        if (DBRefreshLayout.USE_LOTTIE) {
            // USE_LOTTIE is read only here, at creation, so setUseLottie decides which listener
            // later layouts get and does not change one already built.
            final int showHeight = DisplayUtils.dpToPxSystem(60.0F);
            vRefreshLayout.setOnMultiListener(new OnMultiListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    // Only this header type has the animation view; other header types are left
                    // untouched, as is a header whose view is null.
                    if (header instanceof DBRefreshLayout.DBRefreshHeader) {
                        ImageView lottieAnimationView = ((DBRefreshLayout.DBRefreshHeader) header).getLottieAnimationView();
                        if (lottieAnimationView != null) {
                            // Below 60dp of pull the animation view is hidden, so nothing shows
                            // during small drags.
                            if (offset < showHeight) {
                                lottieAnimationView.setVisibility(View.INVISIBLE);
                            } else {
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                // Scale rises linearly from 0.2 to 1 over the next 10dp and then
                                // stays at 1: it is 0.2 at showHeight, 0.2 + 0.8 × 0.5 = 0.6 five
                                // dp past it, and 1 from ten dp past it onward.
                                float scale = (float) (0.2 + (0.8 * Math.min((float) (offset - showHeight) / DisplayUtils.dpToPxSystem(10.0F), 1f)));
                                lottieAnimationView.setScaleX(scale);
                                lottieAnimationView.setScaleY(scale);
                            }
                        }

                    }
                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

                }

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
                public void onLoadMore(@NonNull RefreshLayout layout) {

                }

                @Override
                @SuppressLint("RestrictedApi")
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout layout) {

                }
            });
        }
        return vRefreshLayout;
    }

    @ReactProp(name = "title")
    @Override
    public void setTitle(DBRefreshLayout layout, String tile) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~tile is: " + tile);
        // The title goes straight to the layout, and then LayoutHelper is asked to lay the view
        // out again.
        layout.setTitle(tile);
        requestLayoutHack(layout);
    }

    @ReactProp(name = "useLottie")
    @Override
    public void setUseLottie(DBRefreshLayout layout, boolean useL) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~useLottie: " + useL);
        // The layout argument is ignored: the flag is static, so the value applies to every layout
        // created after this call, across all instances.
        DBRefreshLayout.USE_LOTTIE = useL;

    }

    @ReactProp(name = "refreshing")
    @Override
    public void setRefreshing(DBRefreshLayout layout, boolean flag) {
        AdapterCore.getLogHandler().d("DBRefreshLayout", "~~~~flag is: " + flag);
        // Forwards the JavaScript refreshing value, true or false, to the layout on every update
        // of the prop.
        layout.refreshData(flag);
    }

    private void requestLayoutHack(View view) {
        LayoutHelper.requestLayout(view);
    }

}
