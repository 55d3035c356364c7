/*
 * Binds values of one type T to XML under a fixed element name, using the name, bean info and
 * accessor given at construction. Each marshal method casts the generic marshaller to a concrete
 * runtime class. It then makes one marshaller call with the name, bean info and value, an output
 * argument built for the target (Result, DOM node, SAX handler, StAX writer or stream) and a
 * namespace argument that is sometimes null. Each unmarshal method casts to UnmarshallerEngine,
 * reads with the bean info and unwraps the returned JAXBElement to its value. writeTo bypasses the
 * marshaller and calls the serializer directly.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Marshals and unmarshals values of one bound type under a fixed root element name.
 *
 * @param <T>
 *      Type of the elements that we bind.
 */
public final
class JaxbBinder2<T> extends XmlBridge<T> {

    /**
     * Not used by the binding methods; it is only returned by getAccessor.
     */
    public final com.sun.xml.bind.api.a adapter;

    public final XmlNameKey nameInfo;
    public final com.sun.xml.bind.v2.runtime.h<T> beanInfo;

    /**
     * @param beanInfo
     *      The {@link com.sun.xml.bind.v2.runtime.h} for the 'root' object.
     */
    public JaxbBinder2(com.sun.xml.bind.v2.runtime.g jaxbContext, XmlNameKey nameInfo, com.sun.xml.bind.v2.runtime.h<T> beanInfo, com.sun.xml.bind.api.a adapter) {
        // The superclass stores the context, which marshalToWriter later reads as the context
        // field.
        super(jaxbContext);
        this.nameInfo = nameInfo;
        this.beanInfo = beanInfo;
        this.adapter = adapter;
    }

    @Override
    public void marshalToResult(MarshallerFacade marshaller, T obj,  final Result result) throws JAXBException {
        // A marshaller of any other class fails here with ClassCastException.
        com.sun.xml.bind.v2.runtime.j m = (com.sun.xml.bind.v2.runtime.j)marshaller;
        m.ᵣ(nameInfo, beanInfo, obj, m.ᐠ(result), m.ˆ(result));
    }

    @Override
    public void marshalToDom(MarshallerFacade marshaller, T obj, final Node node) throws JAXBException {
        com.sun.xml.bind.v2.runtime.j m = (com.sun.xml.bind.v2.runtime.j)marshaller;

        final XmlStreamToSaxBridge xsb = new XmlStreamToSaxBridge(new NodeContentHandler(node));
        // The DOM path builds its namespace argument from the target node itself.
        final DomNamespaceContext nsWriter = new DomNamespaceContext(node, m.ٱ);

        m.ᵣ(nameInfo, beanInfo, obj, xsb, nsWriter);
    }

    @Override
    public void writeTo(T t, com.sun.xml.bind.v2.runtime.l serializer) throws IOException, SAXException, XMLStreamException {
        serializer.ۦ(this.nameInfo, null);
        // A null value takes its own serializer call rather than being rejected, and the same call
        // pair wraps both branches.
        if (t == null)
            serializer.ᖮ();
        else
            serializer.ᵔ(t, null, beanInfo, false);
        serializer.ﹺ();
    }

    @Override
    public void marshalToSax(MarshallerFacade marshaller, T obj, final ContentHandler contentHandler) throws JAXBException {
        com.sun.xml.bind.v2.runtime.j m = (com.sun.xml.bind.v2.runtime.j)marshaller;

        // Unlike the DOM and writer paths, the SAX path passes null as the namespace argument.
        m.ᵣ(nameInfo, beanInfo, obj, new XmlStreamToSaxBridge(contentHandler), null);
    }


    @Override
    public void marshalToWriter(MarshallerFacade marshaller, T obj, final StaxStreamWriter writer) throws JAXBException {
        com.sun.xml.bind.v2.runtime.j m = (com.sun.xml.bind.v2.runtime.j)marshaller;

        final NamespacePrefixWriter s = new NamespacePrefixWriter(writer, m.ٱ);

        m.ᵣ(nameInfo, beanInfo, obj, XmlWriterFilter.create(writer, context), s);
    }


    @Override
    public void marshalToStream(MarshallerFacade marshaller, T obj, final OutputStream stream, final NamespaceResolver nsc) throws JAXBException {
        com.sun.xml.bind.v2.runtime.j m = (com.sun.xml.bind.v2.runtime.j)marshaller;

        NamespacePrefixWriter s = null;
        // Without a resolver, no namespace writer is built and null goes to the marshaller.
        if(nsc != null)
            s = new NamespacePrefixWriter(nsc, m.ٱ);

        m.ᵣ(nameInfo, beanInfo, obj, m.ˇ(stream), s);
    }


    @Override
    public @NullableMarker T unmarshalFromReader(UnmarshallerFacade unmarshaller, FilterItem reader) throws JAXBException {
        UnmarshallerEngine um = (UnmarshallerEngine)unmarshaller;
        // The unmarshal result must be a JAXBElement or this cast throws. Its value may be null,
        // as the annotation allows.
        return (T) ((JAXBElement) um.unmarshalReader(reader, beanInfo)).getValue();
    }


    @Override
    public @NullableMarker T unmarshalFromStream(UnmarshallerFacade unmarshaller, InputStream in) throws JAXBException {
        UnmarshallerEngine um = (UnmarshallerEngine)unmarshaller;
        return (T) ((JAXBElement) um.unmarshalStream(in, beanInfo)).getValue();
    }


    @Override
    public @NullableMarker T unmarshalFromSource(UnmarshallerFacade unmarshaller, Source src)
            throws JAXBException {
        UnmarshallerEngine um = (UnmarshallerEngine)unmarshaller;
        return (T) ((JAXBElement) um.unmarshalSource(src, beanInfo)).getValue();
    }

    @Override
    public @NullableMarker T unmarshalFromNode(UnmarshallerFacade unmarshaller, Node n) throws JAXBException {
        UnmarshallerEngine um = (UnmarshallerEngine)unmarshaller;
        return (T) ((JAXBElement) um.unmarshalNode(n, beanInfo)).getValue();
    }

    @Override
    public com.sun.xml.bind.api.a getAccessor() {
        return adapter;
    }
}
