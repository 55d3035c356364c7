package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/**
 * Gives access to the React context, the application context and the activity.
 */
public interface ReactContextHolder {
	ReactContext getContext();
	Context getApplicationContext();
	Activity getActivity();

	/**
	 * Whether the app runs in its debug mode (ReactSDK.init).
	 */
	void setDebugMode(boolean debugMode);
}
