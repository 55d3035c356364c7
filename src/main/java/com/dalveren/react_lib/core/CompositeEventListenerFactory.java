/*
 * Combines several OkHttp event listener factories into one. For each call it asks every non-null
 * factory, in list order, for a listener and wraps them all in one CompositeEventListener.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CompositeEventListenerFactory implements EventListener.Factory {
    public final List<EventListener.Factory> factories;

    public CompositeEventListenerFactory(List<EventListener.Factory> factories) {
        // The list is stored as given, not copied, so later changes to it affect the listeners
        // built by later create calls.
        this.factories = factories;
    }

    @Override
    public EventListener create(Call call) {
        List<EventListener> listeners = new ArrayList<>();
        List<EventListener.Factory> factories = this.factories;
        // A null list yields a composite with no listeners rather than failing.
        if(factories != null) {
            Iterator<EventListener.Factory> iterator = factories.iterator();

            while(iterator.hasNext()) {
                EventListener.Factory factory = iterator.next();
                if (factory != null) {
                    listeners.add(factory.create(call));
                }
            }
        }

        return new CompositeEventListener(listeners);
    }
}
