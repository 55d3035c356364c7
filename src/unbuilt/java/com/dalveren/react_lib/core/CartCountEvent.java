/*
 * Event object holding a single immutable cart count, with EVENT_NAME giving its name string.
 */
package com.dalveren.react_lib.core;

public class CartCountEvent extends BaseEvent {
    public final int count;
    public static final String EVENT_NAME = "notifyCartCountUpdate";

    public CartCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
