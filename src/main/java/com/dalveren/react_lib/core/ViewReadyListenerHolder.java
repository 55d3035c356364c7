/*
 * Glide transition that runs no animation. It hands the target's view to the callback when there
 * is one, then returns false so that Glide sets the resource on the view itself.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.bumptech.glide.request.transition.Transition;

public class ViewReadyListenerHolder<R> implements Transition<R> {

    public final ViewCallback listener;

    public ViewReadyListenerHolder(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean transition(R resource, Transition.ViewAdapter adapter) {
        if (adapter.getView() != null) {
            listener.onViewReady(adapter.getView());
        }
        return false;
    }

    public interface ViewCallback {
        void onViewReady(View view);
    }
}
