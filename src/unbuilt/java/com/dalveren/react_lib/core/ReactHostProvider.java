/*
 * Contract for building React views. It creates a view host session for an activity, builds a
 * request that renders a named component with JSON data in a host, and exposes React Native's
 * ReactInstanceManager.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.google.gson.JsonObject;

public interface ReactHostProvider {

    ReactRequest createRequest(Context context, ReactViewHost reactHost, String componentName, JsonObject dataJsonObject);

    ReactViewHost createSession(Activity currentActivity);

    ReactInstanceManager getReactInstanceManager();
}
