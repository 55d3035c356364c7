/*
 * Wraps another StreamSource2 and passes each call to it unchanged, returning its results and
 * letting its exceptions propagate. The delegate can be swapped at any time through setDelegate or
 * the public field, and subclasses may override single methods.
 */
package com.dalveren.react_lib.core;

import javax.xml.stream.XMLStreamException;

/**
 * Reader that passes every call on to a delegate reader.
 */
public class ForwardingXmlEventReader implements StreamSource2 {
    /**
     * Public and non-final, so it can be replaced directly as well as through setDelegate; every
     * forwarding method reads it at call time.
     */
    public StreamSource2 delegate;

    /**
     * Leaves delegate null, so setDelegate must be called before any forwarding method, or that
     * call throws a NullPointerException.
     */
    public ForwardingXmlEventReader() { }

    public ForwardingXmlEventReader(StreamSource2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() throws XMLStreamException {
        delegate.close();
    }

    @Override
    public Object getProperty(String name) throws IllegalArgumentException {
        return delegate.getProperty(name);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public XmlElementInfo2 peek() throws XMLStreamException {
        return delegate.peek();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    public StreamSource2 getDelegate() {
        return delegate;
    }

    public void setDelegate(StreamSource2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public XmlElementInfo2 nextEvent() throws XMLStreamException {
        return delegate.nextEvent();
    }

    @Override
    public XmlElementInfo2 nextTag() throws XMLStreamException {
        return delegate.nextTag();
    }

    @Override
    public String getElementText() throws XMLStreamException {
        return delegate.getElementText();
    }
}
