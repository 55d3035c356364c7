/*
 * Lets a subclass wrap any StAX XMLStreamWriter and change selected calls while the wrapped writer
 * still produces the output. Each call reaches the delegate in the order it was made, with nothing
 * buffered or reordered. Element nesting, the rule that attributes follow a start tag before any
 * content, and end-of-document handling therefore stay the delegate's responsibility. An override
 * that skips or reorders calls must itself keep those StAX ordering rules.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Decorator over an XMLStreamWriter. Every method passes its arguments to the delegate unchanged and
 * returns its result, so a subclass overrides only the calls it wants to alter and inherits plain
 * forwarding for the rest. No state of its own is kept, so namespace and prefix bookkeeping lives
 * entirely in the delegate.
 */
public abstract class ForwardingXmlStreamWriter implements XMLStreamWriter {

    /**
     * Public and final, so code that writes straight to delegate bypasses any overrides in the
     * subclass.
     */
    public final XMLStreamWriter delegate;

    /**
     * The delegate is not checked for null here, so a null delegate only fails with a
     * NullPointerException at the first forwarded call.
     */
    public ForwardingXmlStreamWriter(XMLStreamWriter delegate) {
        this.delegate = delegate;
    }

    /**
     * Single-name form. The element gets no namespace unless the delegate's own prefix settings
     * supply one.
     */
    @Override
    public void writeStartElement(String localName) throws XMLStreamException {
        delegate.writeStartElement(localName);
    }

    @Override
    public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
        delegate.writeStartElement(namespaceURI, localName);
    }

    /**
     * An empty element needs no matching writeEndElement, so subclasses that track depth must not
     * count it.
     */
    @Override
    public void writeEmptyElement(String localName) throws XMLStreamException {
        delegate.writeEmptyElement(localName);
    }

    @Override
    public void writeEndElement() throws XMLStreamException {
        delegate.writeEndElement();
    }

    /**
     * Writes a namespace declaration on the current start tag, unlike setPrefix, which only binds
     * a prefix without writing anything.
     */
    @Override
    public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
        delegate.writeNamespace(prefix, namespaceURI);
    }

    @Override
    public void writeDefaultNamespace(String defaultNamespaceURI) throws XMLStreamException {
        delegate.writeDefaultNamespace(defaultNamespaceURI);
    }

    @Override
    public void setPrefix(String prefix, String namespaceURI) throws XMLStreamException {
        delegate.setPrefix(prefix, namespaceURI);
    }

    @Override
    public void setDefaultNamespace(String namespaceURI) throws XMLStreamException {
        delegate.setDefaultNamespace(namespaceURI);
    }

    @Override
    public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
        delegate.writeEmptyElement(namespaceURI, localName);
    }

    @Override
    public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
        delegate.writeAttribute(namespaceURI, localName, value);
    }

    @Override
    public void writeEntityRef(String name) throws XMLStreamException {
        delegate.writeEntityRef(name);
    }

    @Override
    public void writeComment(String data) throws XMLStreamException {
        delegate.writeComment(data);
    }

    @Override
    public void writeProcessingInstruction(String target) throws XMLStreamException {
        delegate.writeProcessingInstruction(target);
    }

    @Override
    public void writeDTD(String data) throws XMLStreamException {
        delegate.writeDTD(data);
    }

    /**
     * start and len index into buf, and only that slice is written.
     */
    @Override
    public void writeCharacters(char[] buf, int start, int len) throws XMLStreamException {
        delegate.writeCharacters(buf, start, len);
    }

    /**
     * In StAX this closes any start tags still open, so an override that tracks depth should reset
     * it here.
     */
    @Override
    public void writeEndDocument() throws XMLStreamException {
        delegate.writeEndDocument();
    }

    /**
     * StAX's close releases the writer's resources but does not close the underlying output
     * stream, so the caller still owns that stream.
     */
    @Override
    public void close() throws XMLStreamException {
        delegate.close();
    }

    @Override
    public void flush() throws XMLStreamException {
        delegate.flush();
    }

    @Override
    public NamespaceContext getNamespaceContext() {
        return delegate.getNamespaceContext();
    }

    @Override
    public String getPrefix(String uri) throws XMLStreamException {
        return delegate.getPrefix(uri);
    }

    /**
     * For a property name the delegate does not support, StAX calls for IllegalArgumentException,
     * which passes through unchanged.
     */
    @Override
    public Object getProperty(String name) throws IllegalArgumentException {
        return delegate.getProperty(name);
    }

    @Override
    public void setNamespaceContext(NamespaceContext nr) throws XMLStreamException {
        // The resolver is replaced on the delegate, so getNamespaceContext and getPrefix see the
        // change.
        delegate.setNamespaceContext(nr);
    }

    @Override
    public void writeStartDocument(String encoding, String version) throws XMLStreamException {
        delegate.writeStartDocument(encoding, version);
    }

    /**
     * The argument order here is prefix, namespaceURI, localName, value, which differs from the
     * three-argument writeStartElement's prefix, localName, namespaceURI.
     */
    @Override
    public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws
            XMLStreamException {
        delegate.writeAttribute(prefix, namespaceURI, localName, value);
    }

    @Override
    public void writeCharacters(String text) throws XMLStreamException {
        delegate.writeCharacters(text);
    }

    /**
     * The order here is prefix, localName, namespaceURI, the reverse of writeAttribute's namespace
     * and name, so swapped arguments still compile.
     */
    @Override
    public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
        delegate.writeStartElement(prefix, localName, namespaceURI);
    }

    @Override
    public void writeAttribute(String localName, String value) throws XMLStreamException {
        delegate.writeAttribute(localName, value);
    }

    @Override
    public void writeCData(String cData) throws XMLStreamException {
        delegate.writeCData(cData);
    }

    @Override
    public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
        delegate.writeProcessingInstruction(target, data);
    }

    @Override
    public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
        delegate.writeEmptyElement(prefix, localName, namespaceURI);
    }

    @Override
    public void writeStartDocument(String version) throws XMLStreamException {
        delegate.writeStartDocument(version);
    }

    @Override
    public void writeStartDocument() throws XMLStreamException {
        // The no-argument form leaves the version and encoding to the delegate's defaults.
        delegate.writeStartDocument();
    }
}
