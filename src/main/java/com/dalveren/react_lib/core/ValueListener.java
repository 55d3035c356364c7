/*
 * Callback that receives a float value and an error code for a PageView.
 */
package com.dalveren.react_lib.core;

public interface ValueListener {
    void onValue(PageView pageView, int errorCode, float value);
}
