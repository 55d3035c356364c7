/*
 * Describes an XML element by qualified name, nillability, and field and element Serializers,
 * building on Transformer3.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public interface XmlElementInfo<E, R> extends Transformer3<E, R> {

    boolean isNillable();

    QName getQName();

    Serializer<E, R> getFieldType();

    Serializer<E, R> getElementType();
}
