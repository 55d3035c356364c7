package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

/**
 * Builds the Intents of the navigator: a result Intent (no target) or one that opens an activity.
 * prepare() writes the collected parts as extras (read back by NavigationIntent); build() returns
 * the Intent.
 */
public class NavigationIntentBuilder {

    public final Intent intent;
    public JsonObject object;
    public String screenName;
    public NavigationPath path;
    public PopOption popOption;
    public PushOption pushOption;
    public boolean jump;
    public JumpOption jumpOption;

    public NavigationIntentBuilder() {
        intent = new Intent();
    }

    public NavigationIntentBuilder(Context context, Class<?> target) {
        intent = new Intent(context, target);
    }

    public NavigationIntentBuilder setObject(JsonObject object) {
        this.object = object;
        return this;
    }

    public NavigationIntentBuilder setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public NavigationIntentBuilder setPath(NavigationPath path) {
        this.path = path;
        return this;
    }

    public NavigationIntentBuilder setPopOption(PopOption popOption) {
        this.popOption = popOption;
        return this;
    }

    public NavigationIntentBuilder setPushOption(PushOption pushOption) {
        this.pushOption = pushOption;
        return this;
    }

    public NavigationIntentBuilder setJump(boolean jump, JumpOption jumpOption) {
        this.jump = jump;
        this.jumpOption = jumpOption;
        return this;
    }

    public NavigationIntentBuilder addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    public NavigationIntentBuilder prepare() {
        intent.putExtra(NavigationIntent.EXTRA_DATA, object == null ? "{}" : object.toString());
        if (screenName != null) {
            intent.putExtra(NavigationIntent.EXTRA_SCREEN_NAME, screenName);
        }
        if (path != null) {
            intent.putExtra(NavigationIntent.EXTRA_PATH, path);
        }
        if (popOption != null) {
            intent.putExtra(NavigationIntent.EXTRA_POP_OPTION, popOption);
        }
        if (pushOption != null) {
            intent.putExtra(NavigationIntent.EXTRA_PUSH_OPTION, pushOption);
        }
        if (jump) {
            intent.putExtra(NavigationIntent.EXTRA_JUMP, true);
            if (jumpOption != null) {
                intent.putExtra(NavigationIntent.EXTRA_JUMP_OPTION, jumpOption);
            }
        }
        return this;
    }

    public Intent build() {
        return intent;
    }
}
