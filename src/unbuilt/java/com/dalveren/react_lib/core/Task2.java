package com.dalveren.react_lib.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@TaskMarker
public interface Task2 {

    /**
     * The name of the task.
     * <p>{@link Defaults#defaultName(Task2)} returns null.
     */
    @Nullable2
    String getName();

    /**
     * @return the priority
     */
    int getPriority();

    /**
     * Receives the tasks it depends on and must return a non-null Pipeline. Reflection failures
     * propagate as checked exceptions.
     */
    @NotNull
    Pipeline execute(@NotNull List<? extends Task2> parents) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    /**
     * Default implementation for Task2.
     */
    final class Defaults {
        /**
         * Always returns null, whatever the task.
         */
        public static @Nullable2
        String defaultName(@NotNull Task2 task) {
            return null;
        }

    }
}
