/*
 * FrameLayout whose requestLayout() also queues its own measure and layout on the React
 * choreographer's next DISPATCH_UI callback, when the hack flag is on and RedBox reports enabled
 * for its context. The layoutPending flag lets only one such callback wait at a time; it is
 * cleared when the callback runs.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

public class DBBaseView extends FrameLayout {
    public boolean layoutPending = false;
    public boolean allowRequestLayoutHack = false;
    public final static String TAG = "DBBaseView";

    public DBBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        if (!allowRequestLayoutHack) {
            return;
        }

        if (!ReactApi.getInstance().getRedBox().isEnabled(this.getContext())) {
            return;
        }

        // Repeated requests before the callback runs collapse into the single queued pass.
        if (this.layoutPending) {
            AdapterCore.getLogger().d(TAG, "skip for has requested");
            return;
        }
        this.layoutPending = true;

        // 在下一次 UI 帧里重新测量并布局
        DBBaseView view = this;
        ReactApi.getInstance().getTimingModule().modules().getCoreModules().getChoreographer().postCallback(IReactChoreographer.CallbackType.DISPATCH_UI,
                (frameTimeNanos -> view.measureAndLayout(frameTimeNanos)));
    }

    public void setAllowRequestLayoutHack(boolean allowRequestLayoutHack) {
        AdapterCore.getLogger().d(TAG, "--setAllowRequestLayoutHack-- " + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }

    private void measureAndLayout(long frameTimeNanos) {
        this.layoutPending = false;
        // Re-measures at the current measured size with EXACTLY specs and lays out at the current
        // bounds, so the view keeps its size and position while its children get a fresh pass.
        this.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
        this.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    }
}
