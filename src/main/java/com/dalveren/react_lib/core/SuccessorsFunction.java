/*
 * Declares a generic single-method interface that maps a graph node to an iterable of its
 * successor nodes, meant to be implemented with a lambda.
 */
package com.dalveren.react_lib.core;

/**
 * Returns the successors of {@code node}.
 */
@com.google.errorprone.annotations.DoNotMock(
  value =
      "Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges"
)
@com.google.common.annotations.Beta
@BindingAnnotation
public interface SuccessorsFunction<N> {
    Iterable<? extends N> successors(N node);
}
