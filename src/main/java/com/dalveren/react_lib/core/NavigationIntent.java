package com.dalveren.react_lib.core;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

/**
 * Reads what a NavigationIntentBuilder put into an Intent: the data object, the screen name, the
 * path and the pop/push options. Missing parts read as empty values.
 */
public class NavigationIntent {

    public static final String EXTRA_DATA = "navigation_data";
    public static final String EXTRA_SCREEN_NAME = "navigation_screen_name";
    public static final String EXTRA_PATH = "navigation_path";
    public static final String EXTRA_POP_OPTION = "navigation_pop_option";
    public static final String EXTRA_PUSH_OPTION = "navigation_push_option";
    public static final String EXTRA_JUMP = "navigation_jump";
    public static final String EXTRA_JUMP_OPTION = "navigation_jump_option";

    public final Intent intent;

    public NavigationIntent(Intent intent) {
        this.intent = intent;
    }

    public JsonObject getObject() {
        String data = intent.getStringExtra(EXTRA_DATA);
        if (data == null || data.isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(data).getAsJsonObject();
    }

    public String getScreenName() {
        String name = intent.getStringExtra(EXTRA_SCREEN_NAME);
        return name == null ? "" : name;
    }

    public NavigationPath getPath() {
        return intent.getParcelableExtra(EXTRA_PATH);
    }

    public PopOption getPopOption() {
        PopOption option = intent.getParcelableExtra(EXTRA_POP_OPTION);
        return option == null ? PopOption.create() : option;
    }

    public PushOption getPushOption() {
        PushOption option = intent.getParcelableExtra(EXTRA_PUSH_OPTION);
        return option == null ? PushOption.create() : option;
    }
}
