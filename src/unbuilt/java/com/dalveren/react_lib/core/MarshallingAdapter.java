/*
 * Adapts an adapter for a wire type into one for an in-memory type by passing each value through a
 * Component obtained by converterClass. Reads call the delegate first and then convert its result
 * with deserialize. Writes convert with serialize first and then hand the wire value to the
 * delegate. Conversion runs between a pair of calls on the serializer or the unmarshaller runtime,
 * and the closing call sits in a finally block. Schema lookup goes straight to the delegate.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.UnmarshalException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A decorator around another adapter that converts values through a
 * {@link Component} before marshalling and after unmarshalling.
 */
public final class MarshallingAdapter<OnWire,InMemory> extends AdapterBase<InMemory> {
    public final AdapterBase<OnWire> delegate;
    public final Class<? extends Component<OnWire, InMemory>> converterClass;

    /**
     * The context comes from the delegate, so both adapters share it.
     */
    public MarshallingAdapter(AdapterBase<OnWire> delegate, Class<? extends Component<OnWire, InMemory>> converterClass) {
        super(delegate.getContext());
        this.delegate = delegate;
        this.converterClass = converterClass;
    }

    /**
     * Any exception from serialize is reported through the serializer together with the in-memory
     * value, then rethrown wrapped in MarshalException.
     */
    public final OnWire marshal(com.sun.xml.bind.v2.runtime.l serializer, InMemory o) throws MarshalException {
        Component<OnWire,InMemory> m = serializer.ˉ(converterClass);

        try {
            return (OnWire) m.serialize((InMemory) o);
        } catch (Exception e) {
            serializer.ᐟ(e, o, null);
            throw new MarshalException(e);
        }
    }

    /**
     * The closing call runs in finally, so the serializer's paired calls stay balanced even when
     * marshal throws.
     */
    public final OnWire toWire(SerializerContext xsc, InMemory o) throws JAXBException {
        com.sun.xml.bind.v2.runtime.l w = ((com.sun.xml.bind.v2.runtime.j) xsc).ٱ;
        w.ـ();
        try {
            return marshal(w,(InMemory) o);
        } finally {
            w.ˍ();
        }
    }

    /**
     * Checked and unchecked failures of deserialize both become UnmarshalException, and the
     * closing runtime call runs in finally either way.
     */
    public final @NullableMarker
    InMemory unmarshal(UnmarshallerFacade unmShell, OnWire o) throws JAXBException {
        UnmarshallerImpl context = ((UnmarshallerImpl) unmShell);
        Component<OnWire,InMemory> m = context.runtime.ˉ(converterClass);

        context.runtime.ـ();
        try {
            return m.deserialize(o);
        } catch (Exception e) {
            throw new UnmarshalException(e);
        } finally {
            context.runtime.ˍ();
        }
    }

    /**
     * A null from the delegate is still passed to deserialize, so the converter decides the
     * result.
     */
    @Override
    public @NullableMarker InMemory readSource(UnmarshallerFacade unmShell, Source source) throws JAXBException {
        return unmarshal(unmShell, delegate.readSource(unmShell, source));
    }
    @Override
    public @NullableMarker InMemory readNode(UnmarshallerFacade unmShell, Node n) throws JAXBException {
        return unmarshal(unmShell, delegate.readNode(unmShell, n));
    }
    @Override
    public @NullableMarker InMemory readStream(UnmarshallerFacade unmShell, InputStream in) throws JAXBException {
        return unmarshal(unmShell, delegate.readStream(unmShell, in));
    }
    @Override
    public @NullableMarker InMemory readXmlReader(UnmarshallerFacade unmShell, FilterItem reader) throws JAXBException {
        return unmarshal(unmShell, delegate.readXmlReader(unmShell, reader));
    }

    /**
     * The serializer used for conversion comes from a static call on the serializer type, not from
     * w; after a MarshalException nothing is written to w.
     */
    @Override
    public void writeTo(InMemory in, com.sun.xml.bind.v2.runtime.l w) throws IOException, SAXException, XMLStreamException {
        try {
            delegate.writeTo(marshal(com.sun.xml.bind.v2.runtime.l.ᑊ(),in), w);
        } catch (MarshalException e) {
            // the error has already been reported by marshal
        }
    }

    /**
     * Each write method converts through toWire first, so a conversion failure throws before the
     * delegate writes anything.
     */
    @Override
    public void writeResult(SerializerContext xsc, InMemory in, Result result) throws JAXBException {
        delegate.writeResult(xsc, toWire(xsc, in), result);
    }

    @Override
    public void writeHandler(SerializerContext xsc, InMemory in, ContentHandler handler) throws JAXBException {
        delegate.writeHandler(xsc, toWire(xsc, in), handler);
    }

    @Override
    public void writeNode(SerializerContext xsc, InMemory in, Node n) throws JAXBException {
        delegate.writeNode(xsc, toWire(xsc,in), n);
    }

    @Override
    public void writeStream(SerializerContext xsc, InMemory in, OutputStream out, NamespaceResolver env) throws JAXBException {
        delegate.writeStream(xsc, toWire(xsc,in), out, env);
    }

    @Override
    public void writeTarget(SerializerContext xsc, InMemory in, OutputTarget target) throws JAXBException {
        delegate.writeTarget(xsc, toWire(xsc,in), target);
    }

    /**
     * The schema comes unchanged from the delegate.
     */
    @Override
    public com.sun.xml.bind.api.a getSchema() {
        return delegate.getSchema();
    }
}
