package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A base Glide module that applies no options by default.
 */
public abstract class GlideModuleBase extends GlideRegistryModule implements GlideModuleCallback {

    /**
     * Empty, so the builder keeps its defaults unless a subclass overrides this.
     */
    @Override
    public void applyOptions(@NonNull Context glideContext, @NonNull com.bumptech.glide.b builder) {
    }

    /**
     * Always enabled unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return true;
    }
}
