/*
 * Contract for jumping to a page path with JSON data and jump options, and for exposing a
 * navigation intent.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;

public interface NavigationJumper {
    NavigationIntent getOptions();

    void jump(NavigationPath pageName, JsonObject data, JumpOption options);
}
