/*
 * Configuration node exposing an ElementBuilder plus accessors for children, namespaces and
 * comments, each marked with ConfigAnnotation.
 */
package com.dalveren.react_lib.core;

public interface XmlDocumentFactory extends ConfigNode {

    @ConfigAnnotation
    ElementBuilder element();

    @ConfigAnnotation
    CompositeRouteHandler getChildren();

    @ConfigAnnotation
    CompositeRouteHandler getNamespaces();

    @ConfigAnnotation
    CommentNode getComments();
}
