package com.dalveren.react_lib.core;

/**
 * Hands out the view factory of the framework build (UIManagerHolder.getDelegate).
 */
public interface Dispatcher2 {

    ViewFactory getViewFactory();
}
