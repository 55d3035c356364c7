/*
 * Fluent builder for an element configuration: the setters for a QName name, a text value and a
 * prefix each return the builder, so calls can be chained.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

@ConfigAnnotation("element")
public interface ElementBuilder extends NamedNode, ValueNode, ConfigNode {

    @BuilderAnnotation
    ElementBuilder withName(final QName name);

    @BuilderAnnotation
    ElementBuilder withValue(final String value);

    @BuilderAnnotation
    ElementBuilder withPrefix(final String prefix);
}
