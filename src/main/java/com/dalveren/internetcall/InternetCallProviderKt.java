/*
 * Holds only a private log tag string and no other members.
 */
package com.dalveren.internetcall;

import com.dalveren.react_lib.core.NotNull;

public final class InternetCallProviderKt {
    @NotNull
    private static final String TAG = "InternetCallProvider";
}
