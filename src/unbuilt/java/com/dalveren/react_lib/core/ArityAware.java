package com.dalveren.react_lib.core;

/**
 * Adds the arity, the number of arguments the function takes.
 */
public interface ArityAware<R> extends BaseFunction<R> {
  int getArity();
}
