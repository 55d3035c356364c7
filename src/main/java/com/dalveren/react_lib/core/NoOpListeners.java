/*
 * Holds two listener implementations with empty callbacks, so any page value or page event passed
 * to them is ignored.
 */
package com.dalveren.react_lib.core;

/**
 * Internal no-op listeners
 */
public interface NoOpListeners {
    class NoOpFloatListener implements  ValueListener {
        @Override
        public void onValue(PageView arg0, int arg1, float arg2) {

        }
    }

    class NoOpIntListener implements ViewEventListener {
        @Override
        public void onPageEvent(PageView arg0, int arg1, int arg2) {

        }
    }
}
