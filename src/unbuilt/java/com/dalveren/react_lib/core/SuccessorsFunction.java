package com.dalveren.react_lib.core;

/**
 * Returns the successors of {@code node}.
 */
@ImplementationAdvice(
  value =
      "Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges"
)
@GraphApiMarker
@GraphTypeMarker
public interface SuccessorsFunction<N> {
    /**
     * Returns the successors of node, the neighbours reached along outgoing edges.
     */
    Iterable<? extends N> successors(N node);
}
