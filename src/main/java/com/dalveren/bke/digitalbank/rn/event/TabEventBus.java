/*
 * Wraps one int tab event. TYPE_HOME (1) and TYPE_ALL (2) are defined here, but the constructor
 * stores any int without checking it.
 */
package com.dalveren.bke.digitalbank.rn.event;

public class TabEventBus {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ALL = 2;

    public int tabEvent;

    public TabEventBus(int tabEvent) {
        this.tabEvent = tabEvent;
    }
}
