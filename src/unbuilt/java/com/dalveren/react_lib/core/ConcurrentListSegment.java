/*
 * A segment in a linked list of segments. One volatile int packs two counts: the number of
 * pointers to the segment, in the upper 16 bits, and the number of cleaned slots, in the lower
 * bits. The segment counts as removed when the packed value equals getMaxSlots, which means no
 * pointers and every slot cleaned, unless it is the tail. All updates go through an atomic field
 * updater.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

@SourceDebugInfo("SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n+ 2 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n*L\n1#1,269:1\n252#2,4:270\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n*L\n225#1:270,4\n*E\n")
public abstract class ConcurrentListSegment<S extends ConcurrentListSegment<S>> extends LinkedListNode<S> implements SegmentMarker {
   @NotNull
   public static final AtomicIntegerFieldUpdater POINTERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConcurrentListSegment.class, "cleanedAndPointers");
   @ExposedField
   public final long index;
   // Upper 16 bits count pointers, lower bits count cleaned slots.
   @VolatileField
   private volatile int cleanedAndPointers;

   public ConcurrentListSegment(long index, @MaybeNull S prev, int pointers) {
      super(prev);
      this.index = index;
      // The initial pointer count is shifted into the upper 16 bits. The cleaned count starts at
      // 0.
      this.cleanedAndPointers = pointers << 16;
   }

   /**
    * A CAS loop that adds 65536, which is one pointer. It gives up only when the segment counts as
    * removed. For example, with 16 slots a value of 16 means zero pointers and 16 cleaned, so it
    * returns false.
    */
   public final boolean tryIncPointers() {
      AtomicIntegerFieldUpdater updater = POINTERS_UPDATER;

      while(true) {
         int current = updater.get(this);
         if (current == this.getMaxSlots() && !this.isTail()) {
            return false;
         }

         if (updater.compareAndSet(this, current, current + 65536)) {
            return true;
         }
      }
   }

   @Override
   public boolean isRemoved() {
      boolean removed;
      if (POINTERS_UPDATER.get(this) == this.getMaxSlots() && !this.isTail()) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   public final boolean decPointers() {
      boolean removed;
      // Drops one pointer. Returns true when this leaves the segment in the removed state and it
      // is not the tail.
      if (POINTERS_UPDATER.addAndGet(this, -65536) == this.getMaxSlots() && !this.isTail()) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   public abstract int getMaxSlots();

   public abstract void onSlotCleaned(int index, @MaybeNull Throwable cause, @NotNull CoroutineContext context);

   // Counts one more cleaned slot and removes the segment once all slots are cleaned.
   public final void incPointers() {
      // Because the comparison is on the whole packed value, this matches only when no pointers
      // remain.
      if (POINTERS_UPDATER.incrementAndGet(this) == this.getMaxSlots()) {
         this.remove();
      }

   }
}
