/*
 * Declares four members: three return three-argument function objects, one of which may be null,
 * and one returns the result object.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@ChainMarker
public interface ChainedOperations {

  @NotNull
  TriFunction<Object,Object,Object,Object> createHandler();

  @NotNull
  TriFunction<Object,Awaitable<?>,Object,Unit> invokeCallback();

  @NotNull
  Object getResult();

  @MaybeNull
  TriFunction<Awaitable<?>,Object,Object,Function1<Throwable,Unit>> onCancellation();
}
