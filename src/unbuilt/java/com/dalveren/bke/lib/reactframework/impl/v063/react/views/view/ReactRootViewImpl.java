/*
 * Adapts the React Native ReactRootView to the library's ReactView interface. It records
 * attachment to a React instance in attachedToInstance, which isAttached reports, and passes that
 * moment on to an optional Observer. startApplication unwraps a ReactInstance and accepts only a
 * ReactInstanceManager, throwing ReactMatchException for anything else. Template loading is handed
 * to EventSenderHelper, and received events are ignored.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.views.view;

import com.dalveren.react_lib.core.Logger12;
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
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactView;

public class ReactRootViewImpl extends ReactRootView implements ReactView {
    public static final String TAG = "ReactRootViewImpl063";

    /**
     * Set when the root view attaches to a React instance; nothing in this class clears it again.
     */
    public boolean attachedToInstance = false;
    public Observer observer = null;

    public static final int DEFAULT_STATE = 0;
    public ReactRootViewImpl(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAttachedToReactInstance() {
        // The framework's own attach handling runs first, before the flag is raised and the
        // observer is told.
        super.onAttachedToReactInstance();
        attachedToInstance = true;
        // The observer is optional and may be set before or after attachment; one set later misses
        // this call but can still read isAttached.
        if (observer != null) {
            observer.onAttachedToReactInstance();
        }
    }

    @Override
    public void onEventReceived(int eventId, String eventData) {
        // Intentionally empty.
    }

    @Override
    public void setEventListener(final EventListener eventListener) {
        // A null listener is only logged, and nothing is registered.
        if(null == eventListener) {
            Logger12.e(TAG, "eventListener is null");
            return;
        }
        // This calls the ReactRootView overload that takes a ReactRootViewEventListener, not this
        // method again. The wrapper drops the rootView argument and forwards only the attach
        // signal.
        this.setEventListener(new ReactRootViewEventListener() {
            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                eventListener.onAttachedToReactInstance();
            }
        });
    }

    @Override
    public boolean hasChildViews() {
        int childCount = getChildCount();
        Logger12.i(TAG, "current page view children count: " + childCount);
        return childCount>0;
    }

    @Override
    public void startApplication(ReactInstance reactInstance, String appKey, @Nullable Bundle initialProperties, @Nullable String uiTemplate) {
        Logger12.i(TAG, "startReactApplication: moduleName = " + appKey + ", initialProperties = " + initialProperties + ", initialUITemplate = " + uiTemplate);
        // The wrapped object must be a ReactInstanceManager; any other type, including null, leads
        // to the exception below.
        Object instance = reactInstance.get();
        if (instance instanceof ReactInstanceManager) {
            this.startReactApplication((ReactInstanceManager) instance, appKey, initialProperties, uiTemplate);
        } else {
            throw new ReactMatchException("input type error, required ReactInstanceManager");
        }
    }

    public ReactRootViewImpl(Context context, boolean haveOnlyOneParent) {
        super(context, haveOnlyOneParent);
    }

    public ReactRootViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns this view itself rather than the top of the view hierarchy.
     */
    @Override
    public View getRootView() {
        return this;
    }

    @Override
    public void setObserver(Observer observer)
    {
        this.observer = observer;
    }

    @Override
    public void loadTemplate(final ReactInstance reactInstance, final String bundle) {
        EventSenderHelper.send(this, reactInstance, bundle);
    }

    @Override
    public void loadTemplateWithBundle(final ReactInstance reactInstance, final String bundle, final Bundle loadBundle) {
        EventSenderHelper.sendWithBundle(this, reactInstance, bundle, loadBundle);
    }


    /**
     * Reflects only attachments seen through onAttachedToReactInstance on this object.
     */
    @Override
    public boolean isAttached() {
        return attachedToInstance;
    }

}
