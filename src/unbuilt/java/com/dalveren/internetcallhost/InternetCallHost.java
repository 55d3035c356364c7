package com.dalveren.internetcallhost;

import com.dalveren.internetcall.youme.YoumeInternetCallInstanceFactory;
import com.dalveren.react_lib.core.InternetCallManager2;

import org.jetbrains.annotations.NotNull;

public final class InternetCallHost {
    @NotNull
    public static final InternetCallHost INSTANCE = new InternetCallHost();

    private InternetCallHost() {
    }

    /**
     * Each call creates a new YoumeInternetCallInstanceFactory and registers it with
     * InternetCallManager2.
     */
    public final void init() {
        InternetCallManager2.registerFactory(new YoumeInternetCallInstanceFactory());
    }
}
