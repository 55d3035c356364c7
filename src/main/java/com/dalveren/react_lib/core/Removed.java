/*
 * Immutable wrapper holding one LockFreeLinkedListNode as a public final field; toString prints it
 * as Removed[node].
 */
package com.dalveren.react_lib.core;

public final class Removed {
    @kotlin.jvm.JvmField
    @org.jetbrains.annotations.NotNull
    public final kotlinx.coroutines.internal.LockFreeLinkedListNode node;

    public Removed(@org.jetbrains.annotations.NotNull
    kotlinx.coroutines.internal.LockFreeLinkedListNode node) {
        super();
        this.node = node;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "Removed[" + node + "]";
    }
}
