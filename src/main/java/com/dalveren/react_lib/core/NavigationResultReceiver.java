package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

/**
 * A screen that the navigator hands popped results to (NavigatorImpl.onActivityResult): it names
 * itself for the screen below and carries the launch parameters it was opened with.
 */
public interface NavigationResultReceiver<T> {

    T getParam();

    String getScreenName();

    void onNavigationResult(int resultCode, String screenName, JsonObject result);
}
