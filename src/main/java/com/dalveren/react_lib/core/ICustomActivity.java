package com.dalveren.react_lib.core;

import android.app.Activity;

/** The hooks every account screen's container Impl receives from its Activity (with its UI events). */
public interface ICustomActivity extends UiEventHandler {
    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
