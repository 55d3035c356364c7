/*
 * Helpers around MutableStateFlow: creation with a null substitute, three compare-and-set retry
 * loops that apply a function to the current value, and a fusion check. The loops differ only in
 * what they return. The fusion check returns a StateFlow unchanged when the requested buffering
 * adds nothing.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nStateFlow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 StateFlow.kt\nkotlinx/coroutines/flow/StateFlowKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,428:1\n1#2:429\n*E\n")
public final class StateFlowKt {
   @NotNull
   public static final Symbol NONE = new Symbol("NONE");
   @NotNull
   public static final Symbol PENDING = new Symbol("PENDING");

   @NotNull
   public static final <T> MutableStateFlow<T> createStateFlow(T value) {
      // A null initial value is stored as NullSurrogateKt.NULL, so the flow never holds a raw
      // null.
      return new StateFlowImpl(value == null ? NullSurrogateKt.NULL : value);
   }

   /**
    * If another writer changes the value between getValue and compareAndSet, the loop retries.
    * function can therefore run several times and should have no side effects.
    */
   public static final <T> void update(@NotNull MutableStateFlow<T> $this$update, @NotNull Function1<? super T, ? extends T> function) {
      Object prevValue;
      do {
         prevValue = $this$update.getValue();
      } while(!$this$update.compareAndSet((T) prevValue, (T) function.invoke((T) prevValue)));

   }

   /**
    * Returns the value that the successful compareAndSet replaced.
    */
   public static final <T> T getAndUpdate(@NotNull MutableStateFlow<T> $this$getAndUpdate, @NotNull Function1<? super T, ? extends T> function) {
      Object prevValue;
      do {
         prevValue = $this$getAndUpdate.getValue();
      } while(!$this$getAndUpdate.compareAndSet((T) prevValue, (T) function.invoke((T) prevValue)));

      return (T) prevValue;
   }

   /**
    * Returns what function produced on the successful attempt.
    */
   public static final <T> T updateAndGet(@NotNull MutableStateFlow<T> $this$updateAndGet, @NotNull Function1<? super T, ? extends T> function) {
      Object prevValue;
      Object newValue;
      do {
         prevValue = $this$updateAndGet.getValue();
         newValue = function.invoke((T) prevValue);
      } while(!$this$updateAndGet.compareAndSet((T) prevValue, (T) newValue));

      return (T) newValue;
   }

   @NotNull
   public static final <T> Flow<T> toFlowSource(@NotNull StateFlow<? extends T> stateFlow, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
      // Capacity 0, 1 or -2 combined with DROP_OLDEST returns the flow itself. Capacity 1 with
      // SUSPEND, or capacity 64, goes through fuseSharedFlow instead.
      return (capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ? (Flow<T>) stateFlow : SharedFlowKt.fuseSharedFlow(stateFlow, context, capacity, onBufferOverflow);
   }

   public static final Symbol getNone() {
      return NONE;
   }

   public static final Symbol getPending() {
      return PENDING;
   }
}
