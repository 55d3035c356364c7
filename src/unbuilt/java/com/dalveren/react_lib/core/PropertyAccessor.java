/*
 * Per-property contract for binding a bean of type BeanT to XML. It covers reading the value as a
 * string, receiving, writing and serializing URIs. It also reports the property's name and kind,
 * and whether it is nillable, required or list-valued.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public interface PropertyAccessor<BeanT> extends ElementHandler {
    String getFieldName();

    String getStringValue(BeanT bean) throws AccessorException, SAXException;

    boolean isValueList();

    RuntimeClassInfo getTransducer();

    void setNillable(boolean isNillable);

    void reset();

    void receive( BeanT bean ) throws AccessorException;

    void serializeURIs( BeanT bean, com.sun.xml.bind.v2.runtime.l contentHandler) throws SAXException, AccessorException;

    boolean isRequired();

    PropertyKind getKind();

    com.sun.xml.bind.v2.runtime.reflect.a getAccessor( String uri, String localName );

    /**
     * Declares four checked exceptions, so every caller must handle or rethrow them.
     */
    void write( BeanT bean, com.sun.xml.bind.v2.runtime.l target, Object value ) throws SAXException, AccessorException, IOException, XMLStreamException;
}
