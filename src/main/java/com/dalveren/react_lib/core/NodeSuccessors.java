/*
 * Single-method contract, so any lambda from a node to an iterable of nodes implements it;
 * DoNotMock steers tests toward lambdas or GraphBuilder.
 */
package com.dalveren.react_lib.core;

/**
 * 返回有向图中某个节点的后继节点。
 *
 * @param <N> 图中节点的类型
 */
@com.google.errorprone.annotations.DoNotMock("Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
@BindingAnnotation
@Keep2
public interface NodeSuccessors<N> {
    Iterable<? extends N> successors(N node);
}
