package com.dalveren.react_lib.core;

import android.os.SystemClock;
import android.view.View;

/** Click binding of the view models' commands (as the generated bindings call it). */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** A click runs the command; with throttleFirst a click within a second of the last run is dropped. */
    public static void bindCommand(View view, BooleanCallback<?> command, boolean throttleFirst) {
        view.setOnClickListener(command == null ? null : new View.OnClickListener() {
            long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (throttleFirst && last != 0 && now - last < 1000) return;
                last = now;
                command.execute(null);
            }
        });
    }
}
