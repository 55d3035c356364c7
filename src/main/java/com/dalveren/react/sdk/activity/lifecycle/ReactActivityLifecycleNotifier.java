/*
 * Runnable that publishes a lifecycle state to React as a global variable named by that state,
 * carrying the react tag and optional one-shot data, and reposts itself until React is ready.
 */
package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.ReactInstance2;

public class ReactActivityLifecycleNotifier implements Runnable {
    private final IReactLifecycleManager mManager;
    private boolean mCancelled;
    private final String mState;
    private String mData;

    public ReactActivityLifecycleNotifier(IReactLifecycleManager manager, String state) {
        mManager = manager;
        mState = state;
        mCancelled = false;
    }

    public void run() {
        // Cancelling also ends a retry loop, since a cancelled run neither publishes nor reposts.
        if (mCancelled) {
            return;
        }

        ReactInstance2 context = mManager.getReactContextImpl();
        int reactTag = mManager.getReactTag();

        if (context != null && reactTag > 0) {
            JsonObject jsonObject = new JsonObject();
            // Example: tag 12 with data "x" sets the variable to {"reactTag":12,"data":"x"}.
            jsonObject.addProperty("reactTag", reactTag);
            if (mData != null) {
                jsonObject.addProperty("data", mData);
                // Cleared so the data is sent only once, even if the notifier runs again.
                mData = null;
            }

            context.setGlobalVariable(mState, jsonObject.toString());
        } else {
            // React context not ready yet; retry once the view is attached
            View viewRef = mManager.getViewRef();
            // With no view the retries stop and the state is never published.
            if (viewRef != null) {
                viewRef.postDelayed(this, 300);
            }
        }
    }

    public void setCancelled() {
        mCancelled = true;
    }

    public void setData(String data) {
        mData = data;
    }
}
