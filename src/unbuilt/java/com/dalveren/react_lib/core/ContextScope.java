package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@ApiMarker
@ExperimentalMarker
public interface ContextScope<S> extends ThreadContextElement<S> {
   @NotNull
   CoroutineContext withElement(@NotNull CoroutineContext.Element element);

   @NotNull
   ContextScope<S> copyScope();

   public static final class Defaults {

      /**
       * Each helper forwards unchanged to ThreadContextElement.Defaults, passing the receiver as
       * $this. ContextScope adds no behaviour of its own to fold, get, minusKey or plus.
       */
      public static <S, R> R fold(@NotNull ContextScope<S> $this, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
         return ThreadContextElement.Defaults.fold($this, initial, operation);
      }

      @Nullable2
      public static <S, E extends CoroutineContext.Element> E get(@NotNull ContextScope<S> $this, @NotNull CoroutineContext.a<E> key) {
         return ThreadContextElement.Defaults.get($this, key);
      }

      @NotNull
      public static <S> CoroutineContext minusKey(@NotNull ContextScope<S> $this, @NotNull CoroutineContext.a<?> key) {
         return ThreadContextElement.Defaults.minusKey($this, key);
      }

      @NotNull
      public static <S> CoroutineContext plus(@NotNull ContextScope<S> $this, @NotNull CoroutineContext context) {
         return ThreadContextElement.Defaults.plus($this, context);
      }
   }
}
