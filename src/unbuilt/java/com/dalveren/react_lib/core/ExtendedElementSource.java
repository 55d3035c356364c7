/*
 * Query interface whose @Query2 methods return the head, tail and body handlers, an element
 * builder and a context node.
 */
package com.dalveren.react_lib.core;

public interface ExtendedElementSource extends BaseApi {

    @Query2
    CompositeRouteHandler getHead();

    @Query2
    CompositeRouteHandler getTail();

    @Query2
    ElementBuilder element();

    @Query2
    CommentNode getContext();

    @Query2
    CompositeRouteHandler getBody();
}
