/*
 * Holds a swappable global registry of selection listeners; addListener registers with whichever
 * registry is current, and dispatch calls each listener in insertion order.
 */
package com.dalveren.react_lib.core;

import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry2 {
    public static ListenerRegistry2 current = null;

    public static void addListener(ItemSelectionCallback listener) {
        if (current != null) {
            // With no current registry the listener is dropped, so a registry must be installed
            // first.
            current.listeners.add(listener);
        }
    }

    public static ListenerRegistry2 swapCurrent(ListenerRegistry2 updatedRegistry) {
        // Returning the old registry lets a caller restore it after a scoped swap.
        ListenerRegistry2 oldRegistry = current;
        current = updatedRegistry;
        return oldRegistry;
    }

    /**
     * A LinkedHashSet ignores duplicate registrations and keeps dispatch in registration order.
     */
    public final Set<ItemSelectionCallback> listeners = new LinkedHashSet<>();

    public void dispatch(ViewFinder target) {
        for (ItemSelectionCallback listener : listeners) {
            listener.onSelected(target);
        }
    }
}
