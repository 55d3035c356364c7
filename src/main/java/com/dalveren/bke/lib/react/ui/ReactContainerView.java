/*
 * Reports page-monitoring signals from a React view container to the page monitor handler. While a
 * page name is set, each touch records a first-valid-touch time. Each draw of the view tree
 * reports a content update until monitoring ends. The draw listener is registered in the
 * constructor and removed on detach or by an explicit removeOnDrawListener call. That call also
 * sets finishMonitor, which turns any later draw callback into a no-op.
 */
package com.dalveren.bke.lib.react.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.dalveren.react.sdk.activity.ReactViewContainer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactInstance;

@SuppressLint("ViewConstructor")
public class ReactContainerView extends ReactViewContainer  {

    private String pageName = "";

    public ReactContainerView(final Context context, final ReactInstance reactInstance) {
        super(context, reactInstance);
        // onDrawListener is declared further down, but Java runs field initializers right after
        // super() returns, so it is already non-null here.
        getViewTreeObserver().addOnDrawListener(onDrawListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // pageName starts as "", so touches before setPageName record nothing; a null name is
        // skipped the same way by isEmpty.
        if (!TextUtils.isEmpty(pageName)) {
            // The current time is sent on every touch, not only the first.
            AdapterCore.getPageMonitorAdapterHandler().setFirstValidTouchTime(pageName, System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(ev);
    }

    private ViewTreeObserver.OnDrawListener onDrawListener = new ViewTreeObserver.OnDrawListener() {
        @Override
        public void onDraw() {
            // The listener is removed only while the observer is alive, so this flag is what stops
            // reports when removal was skipped.
            if (finishMonitor) {
                return;
            }

            AdapterCore.getPageMonitorAdapterHandler().onChildContentUpdated(ReactContainerView.this, pageName);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnDrawListener();
    }

    private boolean finishMonitor = false;

    public void removeOnDrawListener() {
        finishMonitor = true;
        // ViewTreeObserver throws IllegalStateException when a dead observer is used, hence the
        // isAlive check before removing.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnDrawListener(onDrawListener);
        }
    }

    public boolean isValidListener() {
        return !finishMonitor;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
