/*
 * Maps integer feature ids to ActivityAnimation handlers and runs the matching transition on an
 * Activity. A Builder fills a SparseArray, and build hands that same array to the router, so
 * handlers added to the Builder afterwards also reach the router. launch and dismiss look up the
 * id and call the handler, or fall back to a short Toast when none is registered.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public class FeatureRouter {
    public SparseArray<ActivityAnimation> handlers;

    public FeatureRouter(Builder builder) {
        this.handlers = builder.handlers;
    }

    /**
     * 啟動指定功能
     *
     * @param activity 宿主 Activity
     * @param featureId 目標功能ID
     */
    public void launch(Activity activity, int featureId) {
        // An unregistered id makes SparseArray.get return null, which sends control to the Toast
        // branch.
        ActivityAnimation handler = handlers.get(featureId);
        if (handler != null) {
            handler.applyPopTransition(activity);
        } else showUnavailable(activity);
    }

    /**
     * 關閉指定功能
     *
     * @param activity 當前 Activity
     * @param featureId 目標功能ID
     */
    public void dismiss(Activity activity, int featureId) {
        ActivityAnimation handler = handlers.get(featureId);
        if (handler != null) {
            handler.applyTransition(activity);
        } else showUnavailable(activity);
    }

    /**
     * 檢查功能是否可用
     *
     * @param featureId 功能ID
     * @return true 如果功能可用
     */
    public boolean isAvailable(int featureId) {
        ActivityAnimation handler = handlers.get(featureId);
        // A registered but disabled handler counts as unavailable here, unlike in
        // isCustomAnimation.
        return handler != null && handler.isAnimationEnabled();
    }

    /** Whether a handler is registered for this id, enabled or not. */
    public boolean isCustomAnimation(int featureId) {
        return handlers.get(featureId) != null;
    }

    /** 功能不可用時的默認行為 */
    public final void showUnavailable(Context context) {
        Toast.makeText(context, "Feature not available", Toast.LENGTH_SHORT).show();
    }

    public static final class Builder {
        public SparseArray<ActivityAnimation> handlers = new SparseArray<>();

        public Builder withHandler(int featureId, ActivityAnimation handler) {
            // Putting the same id twice keeps only the last handler.
            handlers.put(featureId, handler);
            return this;
        }

        public FeatureRouter build() {
            return new FeatureRouter(this);
        }
    }
}
