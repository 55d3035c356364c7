/*
 * Extends a coroutine ThreadContextElement with two more operations: adding an element to a
 * context and copying the scope. Defaults holds static helpers that send the CoroutineContext
 * element operations fold, get, minusKey and plus to ThreadContextElement.DefaultImpls. Each
 * helper takes the receiver as an explicit $this, so Java implementors can forward their own
 * methods to them.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ApiMarker
@ExperimentalMarker
public interface ContextScope<S> extends kotlinx.coroutines.ThreadContextElement<S> {
   @NotNull
   CoroutineContext withElement(@NotNull CoroutineContext.Element element);

   @NotNull
   ContextScope<S> copyScope();

   public static final class Defaults {

      public static <S, R> R fold(@NotNull ContextScope<S> $this, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
         return kotlinx.coroutines.ThreadContextElement.DefaultImpls.fold($this, initial, operation);
      }

      @Nullable2
      public static <S, E extends CoroutineContext.Element> E get(@NotNull ContextScope<S> $this, @NotNull CoroutineContext.Key<E> key) {
         // Follows the element default: this element is returned when the key matches its own key,
         // otherwise null.
         return kotlinx.coroutines.ThreadContextElement.DefaultImpls.get($this, key);
      }

      @NotNull
      public static <S> CoroutineContext minusKey(@NotNull ContextScope<S> $this, @NotNull CoroutineContext.Key<?> key) {
         return kotlinx.coroutines.ThreadContextElement.DefaultImpls.minusKey($this, key);
      }

      @NotNull
      public static <S> CoroutineContext plus(@NotNull ContextScope<S> $this, @NotNull CoroutineContext context) {
         // Combining contexts goes through DefaultImpls.plus, so merging with an existing context
         // follows the standard CoroutineContext rules.
         return kotlinx.coroutines.ThreadContextElement.DefaultImpls.plus($this, context);
      }
   }
}
