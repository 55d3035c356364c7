/*
 * Wraps an Android Context as a ContextWrapper and also keeps the same base in a public field that
 * getContext returns.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextHolder extends ContextWrapper {
    public final Context context;

    public ContextHolder(Context base) {
        super(base);
        this.context = base;
    }

    public Context getContext() {
        return this.context;
    }
}
