/*
 * Decorates a JAXB Transducer so that each write or print it delegates runs with this adapter's
 * MimeType set as the serializer's expected MIME type. Each of the three methods swaps the value
 * in, calls the wrapped core, and restores the previous value in a finally block. As a result, the
 * setting never outlives the single delegated call, even when the core throws.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.FilterTransducer;
import com.sun.xml.bind.v2.runtime.Name;
import com.sun.xml.bind.v2.runtime.Transducer;
import com.sun.xml.bind.v2.runtime.XMLSerializer;

import java.io.IOException;

import javax.activation.MimeType;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Wraps an {@link Accessor} so that the expected {@link MimeType} of the
 * {@link XMLSerializer} is set to a specific value while the wrapped accessor runs.
 */
public final class MimeTypedAdapter<V> extends FilterTransducer<V> {
    /**
     * Fixed at construction and applied around every delegated call.
     */
    public final MimeType mimeType;

    public MimeTypedAdapter(Transducer<V> core, MimeType mimeType) {
        super(core);
        this.mimeType = mimeType;
    }

    @Override
    public void writeLeafElement(XMLSerializer serializer, Name eb, V o, String errorProp) throws IOException, SAXException, XMLStreamException, AccessorException {
        // setExpectedMimeType returns the value it replaces. The finally block puts that value
        // back, so writes that follow, or an enclosing adapter, see their own MIME type again even
        // if the core throws.
        MimeType old = serializer.setExpectedMimeType(mimeType);
        try {
            core.writeLeafElement(serializer, eb, o, errorProp);
        } finally {
            serializer.setExpectedMimeType(old);
        }
    }

    @Override
    public CharSequence print(V o) throws AccessorException {
        // print receives no serializer, so it adjusts the instance returned by
        // XMLSerializer.getInstance, which is assumed to be the one the core's print will consult.
        XMLSerializer serializer = XMLSerializer.getInstance();
        MimeType old = serializer.setExpectedMimeType(mimeType);
        try {
            return core.print(o);
        } finally {
            serializer.setExpectedMimeType(old);
        }
    }

    @Override
    public void writeText(XMLSerializer serializer, V o, String errorProp) throws IOException, SAXException, XMLStreamException, AccessorException {
        MimeType old = serializer.setExpectedMimeType(mimeType);
        try {
            core.writeText(serializer, o, errorProp);
        } finally {
            serializer.setExpectedMimeType(old);
        }
    }
}
