/*
 * Exposes one eagerly created INSTANCE, kept unique by the private constructor, whose init() hands
 * a Youme-backed call factory to InternetCallProvider so calls can be created through that
 * provider.
 */
package com.dalveren.internetcallhost;

import com.dalveren.internetcall.youme.YoumeInternetCallInstanceFactory;
import com.dalveren.internetcall.InternetCallProvider;

import org.jetbrains.annotations.NotNull;

public final class InternetCallHost {
    @NotNull
    public static final InternetCallHost INSTANCE = new InternetCallHost();

    private InternetCallHost() {
    }

    /**
     * Each call creates a new YoumeInternetCallInstanceFactory and registers it with
     * InternetCallProvider.
     */
    public final void init() {
        InternetCallProvider.init(new YoumeInternetCallInstanceFactory());
    }
}
