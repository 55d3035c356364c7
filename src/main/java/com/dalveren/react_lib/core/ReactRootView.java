package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A React root view as the app's pages hold it (the framework build's ReactRootViewImpl, made by
 * the view factory): it starts a JS module on a ReactInstance and reports when it is attached.
 */
public interface ReactRootView {

    /**
     * Told when the view has attached to its React instance.
     */
    interface Observer {
        void onAttached();
    }

    interface AttachListener {
        void onAttachedToReactInstance();
    }

    View getRootView();

    void setObserver(@Nullable Observer observer);

    boolean isAttached();

    void setEventListener(AttachListener listener);

    boolean hasChildViews();

    void onEvent(int code, String message);

    void startModule(@NonNull ReactInstance value, @NonNull String moduleName);

    void startModuleWithProps(@NonNull ReactInstance value, @NonNull String moduleName, @NonNull Bundle bundle);

    void launchApplication(@NonNull ReactInstance reactInstance, @NonNull String moduleName,
                           @Nullable Bundle initialProperties, @Nullable String launchOptions);

    /**
     * launchApplication without launch options, as the pages start their module.
     */
    default void startApplication(@NonNull ReactInstance reactInstance, @NonNull String moduleName,
                                  @Nullable Bundle initialProperties) {
        launchApplication(reactInstance, moduleName, initialProperties, null);
    }

    // Members of the framework's root view that the pages call.
    int getRootViewTag();

    void setIsFabric(boolean isFabric);

    void unmountReactApplication();
}
