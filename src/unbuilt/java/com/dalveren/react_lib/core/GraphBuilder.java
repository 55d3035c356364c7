package com.dalveren.react_lib.core;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;

@RuntimeTypeAnnotation
@Keep2
public final class GraphBuilder<N, E> extends BaseGraphBuilder<N> {

  /**
   * By default parallel edges are disallowed and the expected edge count is unset.
   */
  public boolean allowsParallelEdges = false;

  public ElementOrder<? super E> edgeOrder2 = ElementOrder.ˏ();

  public Optional<Integer> expectedEdgeCount = Optional.absent();

  public GraphBuilder(boolean directed) {
    super(directed);
  }

  /** Creates a builder for a directed network. */
  public static GraphBuilder<Object, Object> directed() {
    return new GraphBuilder<>(true);
  }

  /** Returns a {@link GraphBuilder} with the configuration of {@code network}. */
  public static <N, E> GraphBuilder<N, E> copyOf(NetworkView<N, E> network) {
    // The raw cast is needed because setNodeOrder and setEdgeOrder change the type parameters. The
    // expected counts are not copied.
    return (GraphBuilder) new GraphBuilder<N, Object>(network.isDirected())
        .setAllowsParallelEdges(network.allowsParallelEdges())
        .setAllowsSelfLoops(network.allowsSelfLoops())
        .setNodeOrder(network.nodeOrder())
        .setEdgeOrder(network.edgeOrder());
  }

  /** Specifies whether the network will allow parallel edges. */
  @CanIgnoreReturnValue
  public GraphBuilder<N, E> setAllowsParallelEdges(boolean allowsParallelEdges) {
    this.allowsParallelEdges = allowsParallelEdges;
    return this;
  }

  /** Specifies whether the network will allow self-loops. */
  @CanIgnoreReturnValue
  public GraphBuilder<N, E> setAllowsSelfLoops(boolean allowsSelfLoops) {
    this.allowsSelfLoops = allowsSelfLoops;
    return this;
  }

  /** Specifies the order of iteration for the nodes. */
  public <N1 extends N> GraphBuilder<N1, E> setNodeOrder(ElementOrder<N1> nodeOrder) {
    // castSelf returns this same instance, so earlier typed references see the change too.
    GraphBuilder<N1, E> newBuilder = castSelf();
    newBuilder.nodeOrder = ArgChecks.checkNotNull(nodeOrder);
    return newBuilder;
  }

  /** Specifies the order of iteration for the edges. */
  public <E1 extends E> GraphBuilder<N, E1> setEdgeOrder(ElementOrder<E1> edgeOrder) {
    GraphBuilder<N, E1> newBuilder = castSelf();
    // The edge order is mutated and this builder is returned, not a copy.
    newBuilder.edgeOrder2 = ArgChecks.checkNotNull(edgeOrder);
    return newBuilder;
  }

  /** Specifies the expected number of nodes in the graph. */
  @CanIgnoreReturnValue
  public GraphBuilder<N, E> setExpectedNodeCount(int expectedNodeCount) {
    // The argument passes through Graphs.ˋ before being stored.
    this.expectedNodeCount = Optional.of(Graphs.ˋ(expectedNodeCount));
    return this;
  }

  /** Specifies the expected number of edges in the graph. */
  @CanIgnoreReturnValue
  public GraphBuilder<N, E> setExpectedEdgeCount(int expectedEdgeCount) {
    this.expectedEdgeCount = Optional.of(Graphs.ˋ(expectedEdgeCount));
    return this;
  }

  /** Returns an empty network with the properties of this {@link GraphBuilder}. */
  public <N1 extends N, E1 extends E> MutableNetworkView<N1, E1> build() {
    return new StandardMutableNetworkView<>(this);
  }

  /** Returns an immutable network builder with the properties of this {@link GraphBuilder}. */
  public <N1 extends N, E1 extends E> ImmutableNetworkView.Builder<N1, E1> immutableBuilder() {
    GraphBuilder<N1, E1> castBuilder = castSelf();
    return new ImmutableNetworkView.Builder<>(castBuilder);
  }

  @SuppressWarnings("unchecked")
  public final <N1 extends N, E1 extends E> GraphBuilder<N1, E1> castSelf() {
    // This unchecked cast performs no runtime check; it only changes the static type parameters.
    return (GraphBuilder<N1, E1>) this;
  }
  /**
   * Counterpart of directed(), with directed set to false.
   */
  public static GraphBuilder<Object, Object> undirected() {
    return new GraphBuilder<>(false);
  }
}
