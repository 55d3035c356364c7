package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * {@link Accessor} that delegates to other {@link Accessor}.
 */
public abstract class DelegatingAccessor<T> implements Accessor<T> {
    /**
     * Forwards inlining, attribute, text, leaf and parse calls to this delegate. Nillability and
     * the schema type are not taken from the delegate.
     */
    public final Accessor<T> delegate;

    public DelegatingAccessor(Accessor<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Declared final, so subclasses always report not nillable, whatever the delegate says.
     */
    @Override
    public final boolean isNillable() {
        return false;
    }

    /**
     * Returns null for every bean and does not ask the delegate.
     */
    @Override
    public QName getSchemaType(T bean) {
        return null;
    }

    @Override
    public boolean isInlineable() {
        return delegate.isInlineable();
    }

    @Override
    public void writeAttribute(com.sun.xml.bind.v2.runtime.l b, XmlNameKey nameKey, T o, String fieldName) throws IOException, SAXException, XMLStreamException, AccessorException {
        delegate.writeAttribute(b, nameKey, o, fieldName);
    }

    @Override
    @NullableMarker
    public CharSequence toCharSequence(@NullableMarker T bean) throws AccessorException {
        return delegate.toCharSequence(bean);
    }

    @Override
    public T parseValue(CharSequence cs) throws AccessorException, SAXException {
        return delegate.parseValue(cs);
    }

    @Override
    public void writeLeafElement(T o, com.sun.xml.bind.v2.runtime.l w) throws AccessorException {
        delegate.writeLeafElement(o, w);
    }

    @Override
    public void writeText(com.sun.xml.bind.v2.runtime.l b, T o, String fieldName) throws IOException, SAXException, XMLStreamException, AccessorException {
        delegate.writeText(b, o, fieldName);
    }
}
