/*
 * Describes one XML-bound property through read-only queries about its kind, requirements, owner,
 * type and qualified name. It also has writeTo, which writes the property to a Writer and may
 * throw XMLStreamException.
 */
package com.dalveren.react_lib.core;

import java.io.Writer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

public interface XmlElementInfo2 extends ReflectionSideBuilder2 {
    PropertyAdapter getAdapter();

    int getIndex();

    boolean isAttribute();
    boolean isElement();
    boolean isLeaf();
    boolean isNillable();
    boolean isRequired();
    PropertyOwner getParent();
    PropertyTypeInfo getTypeInfo();
    boolean isCollection();

    boolean isTransient();
    boolean isIdentity();
    ChartDataSource getDefaultValue();

    boolean isFinal();

    QName getName4();

    void writeTo(Writer writer) throws XMLStreamException;
}
