/*
 * Wraps React Native's ReactRootView so the app can drive it through its own core ReactRootView
 * interface. Callers start a JS module in one of two ways. launchApplication unwraps a
 * ReactInstance into a ReactInstanceManager and starts the app through the superclass. The
 * startModule calls hand the work to EventSenderHelper. When the framework attaches the view to
 * its React instance, the attached flag is set and then the registered Observer is told, so
 * isAttached and the observer stay in step.
 */
package com.dalveren.bke.lib.reactframework.impl.v073.react.views.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.react_lib.core.EventSenderHelper;
import com.dalveren.react_lib.core.Logger12;
import com.dalveren.react_lib.core.ReactInstance;

public class ReactRootViewImpl extends ReactRootView implements com.dalveren.react_lib.core.ReactRootView {
    public static final String TAG = "ReactRootViewImpl073";

    public static final int DEFAULT_STATE = 0;

    /**
     * Set to true on attach and never set back to false by this class, so it records that the view
     * has attached at least once.
     */
    public boolean attached = false;

    @Nullable
    public Observer observer = null;

    public ReactRootViewImpl(@NonNull Context context) {
        super(context);
    }

    public ReactRootViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToReactInstance() {
        super.onAttachedToReactInstance();
        // Set before the observer is told, so an observer that calls isAttached from onAttached
        // already sees true.
        attached = true;

        if (observer != null){
            observer.onAttached();
        }
    }

    @Override
    public View getRootView() {
        // Returns this view itself. Because this overrides View.getRootView, any caller of that
        // method on this view gets this view rather than the top of its window hierarchy.
        return this;
    }

    @Override
    public void setObserver(@Nullable Observer observer) {
        this.observer = observer;
    }

    @Override
    public void startModule(@NonNull ReactInstance value, @NonNull String moduleName){
        EventSenderHelper.send(this, value, moduleName);

    }

    @Override
    public void startModuleWithProps(@NonNull ReactInstance value, @NonNull String moduleName, @NonNull Bundle bundle){
        EventSenderHelper.sendWithBundle(this, value, moduleName, bundle);
    }


    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void setEventListener(final AttachListener listener) {
        // A null listener only logs a warning, and whatever listener was set before stays in
        // place.
        if(listener == null) {
            Logger12.w(TAG, "eventListener is null");
        } else {
            // Passing an anonymous ReactRootViewEventListener makes this call resolve to the
            // superclass overload, so it does not recurse into this method.
            setEventListener(new ReactRootView.ReactRootViewEventListener() {
                @Override
                public void onAttachedToReactInstance(ReactRootView rootView) {
                    listener.onAttachedToReactInstance();
                }
            });
        }
    }

    @Override
    public boolean hasChildViews() {
        int childCount = getChildCount();
        Logger12.d(TAG, "current page view children count: " + childCount);
        return childCount > 0;
    }

    @Override
    public void onEvent(int code, String message) {

    }

    @Override
    public void launchApplication(@NonNull ReactInstance reactInstance,
                                  @NonNull String moduleName,
                                  @Nullable Bundle initialProperties,
                                  @Nullable String launchOptions) {
        Logger12.d(TAG, "startReactApplication: moduleName = " + moduleName + ", initialProperties = " + initialProperties + ", initialUITemplate = " + launchOptions);

        // The app starts only when the ReactInstance wraps a ReactInstanceManager; any other
        // wrapped object ends in ReactMatchException and nothing is started.
        Object value = reactInstance.get();
        if (value instanceof ReactInstanceManager) {
            super.startReactApplication((ReactInstanceManager) value, moduleName, initialProperties, launchOptions);
        } else {
            throw new ReactMatchException("input type error, required ReactInstanceManager");
        }
    }
}
