/*
 * One segment of a ConcurrentListSegment chain, holding an AtomicReferenceArray of slots whose
 * length comes from SemaphoreKt.ʽ() in kotlinx.coroutines. Each slot accessor is a single atomic
 * array operation: get, set, getAndSet or compareAndSet. onSlotCleaned overwrites the cleaned slot
 * with SemaphoreKt.ᐝ() and then calls incPointers.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.SemaphoreKt;

import org.jetbrains.annotations.NotNull;

@DebugSourceMap("SMAP\nSemaphore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n1#1,397:1\n371#1,2:398\n*S KotlinDebug\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n384#1:398,2\n*E\n")
public final class SemaphoreSlotSegment extends ConcurrentListSegment<SemaphoreSlotSegment> {
    @NotNull
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreKt.ʽ());

    @Nullable2
    public final Object exchangeSlot(int i, @Nullable2 Object v) {
        // Stores v and returns the previous occupant in one atomic step.
        return getSlots().getAndSet(i, v);
    }

    public SemaphoreSlotSegment(long id, @Nullable2 SemaphoreSlotSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    /**
     * Calls SemaphoreKt.ʽ() again, the same call used for the array's length.
     */
    @Override
    public int getMaxSlots() {
        return SemaphoreKt.ʽ();
    }

    public final void setSlot(int index, @Nullable2 Object value) {
        getSlots().set(index, value);
    }

    public final boolean compareAndSetSlot(int index, @Nullable2 Object expected, @Nullable2 Object value) {
        // Succeeds only if the slot still holds expected by reference, so when concurrent writers
        // race on one slot only one of them wins.
        return getSlots().compareAndSet(index, expected, value);
    }

    @Override
    public void onSlotCleaned(int index, @Nullable2 Throwable cause, @NotNull CoroutineContext context) {
        getSlots().set(index, SemaphoreKt.ᐝ());
        incPointers();
    }

    @Nullable2
    public final Object getSlot(int i) {
        return getSlots().get(i);
    }

    @Override
    @NotNull
    public String toString() {
        return "SemaphoreSegment[id=" + this.index + ", hashCode=" + hashCode() + ']';
    }

    @NotNull
    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }
}
