/*
 * Abstract accessor whose two overridden write methods both convert the object to a string with
 * the abstract ᐝ method. Each passes that string, together with the given value, to the writer's ᔇ
 * or ᒡ method; the first also passes the name key.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Accessor that writes values as the strings produced by {@link #ᐝ(Object)}.
 */
public abstract class StringPropertyAccessor<T> extends com.sun.xml.bind.v2.runtime.reflect.b<T> {
    @Override
    public abstract String ᐝ(T o) throws AccessorException, SAXException;

    @Override
    public void ʼ(com.sun.xml.bind.v2.runtime.l w, XmlNameKey nameKey, T o, String value) throws SAXException, AccessorException, IOException, XMLStreamException {
        w.ᔇ(nameKey, ᐝ(o), value);
    }

    @Override
    public void ʽ(com.sun.xml.bind.v2.runtime.l w, T o, String value) throws AccessorException, SAXException, IOException, XMLStreamException {
        w.ᒡ(ᐝ(o), value);
    }
}
