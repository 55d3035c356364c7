package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

// Shows a dialog described by a Config over an Activity; the callback gets the button / cancel code.
public interface ActivityLauncher {
    void launch(Activity activity, Config config, OnceCallback<Integer> callback);

    void launchWithView(Activity activity, Config config, View view, OnceCallback<Integer> callback);
}
