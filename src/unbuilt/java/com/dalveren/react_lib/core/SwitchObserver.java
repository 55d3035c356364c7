/*
 * Observes the source for SwitchMapLiveData and remembers each value; on completion it maps the
 * last one and attaches an InnerObserver to the result under the same owner.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class SwitchObserver extends ObserverDelegate {
    public final Observer2 observer;
    public Object lastValue;
    public final LifecycleOwner owner;
    public final SwitchMapLiveData outer;

    public SwitchObserver(SwitchMapLiveData outer, Observer2 innerObserver, LifecycleOwner owner, Observer2 observer) {
        super(innerObserver);
        this.outer = outer;
        this.owner = owner;
        this.observer = observer;
    }

    public static Object getLastValue(SwitchObserver switchObserver) {
        return switchObserver.lastValue;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        // Only the latest value is kept; if completion comes before any value, the mapper receives
        // null.
        lastValue = t;
    }

    @Override
    public void onComplete() {
        ObservableLiveData obj;
        try {
            obj = (ObservableLiveData) MainThreadUtils.checkNotNull(SwitchMapLiveData.getMapper(outer).apply(lastValue));
        } catch (Exception e) {
            // Any Exception from the mapper or from checkNotNull is routed to onError, and nothing
            // is subscribed.
            onError(e);
            return;
        }
        obj.observe(owner, new InnerObserver(this));
    }
}
