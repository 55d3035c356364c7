/*
 * Extends Kotlin's annotated-element reflection with suspend status, type arguments and a return
 * classifier that may be null; the nested stubs class holds two empty static methods.
 */
package com.dalveren.react_lib.core;

import java.util.List;

import kotlin.reflect.KTypeProjection;

import org.jetbrains.annotations.NotNull;

public interface ReflectiveFunction extends kotlin.reflect.KAnnotatedElement {

    boolean isSuspend();

    @NotNull
    List<KTypeProjection> getArguments();

    @Nullable
    kotlin.reflect.KClassifier getReturnType();

    final class ReflectionStubs {
        @kotlin.SinceKotlin(version = "1.1")
        public static void legacyHookB() {

        }

        @kotlin.SinceKotlin(version = "1.1")
        public static void legacyHookA() {

        }
    }
}
