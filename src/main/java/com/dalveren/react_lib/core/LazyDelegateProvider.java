/*
 * Supplies a ViewFactory, creating a ReactViewFactory on the first request and returning that same
 * object afterward unless the field is replaced.
 */
package com.dalveren.react_lib.core;

public class LazyDelegateProvider implements Dispatcher2 {
    public ViewFactory delegate;
    @Override
    public ViewFactory getViewFactory() {
        if (delegate == null) {
            delegate = new ReactViewFactory();
        }
        return delegate;
    }
}
