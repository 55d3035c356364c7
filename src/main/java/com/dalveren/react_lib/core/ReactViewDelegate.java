/*
 * Contract for hosting a view inside an Activity: creating it, loading it from a URL or bundle
 * name, forwarding onPause, onResume and reload, and destroying it. getReactTag and createView may
 * return null, per MaybeNull.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface ReactViewDelegate {

    void destroy();

    @MaybeNull
    Integer getReactTag();

    void attachView(@MaybeNull Activity activity, @MaybeNull String currentBundleName);

    void load(@NotNull Activity activity, @MaybeNull String url);

    void loadUrl(@MaybeNull Activity activity, @NotNull String url);

    void onPause();

    void onResume();

    void reload();

    void setUrl(@NotNull String param);

    void initialize(@NotNull Activity activity, @NotNull String identifier);

    @MaybeNull
    ViewGroup createView(@NotNull Activity activity, @NotNull String param1, @NotNull String identifier);
}
