/*
 * Writes one XML content item to the wrapped StAX writer, with an optional leading space.
 */
package com.dalveren.react_lib.core;

import javax.activation.DataHandler;
import javax.xml.stream.XMLStreamException;

import org.jvnet.staxex.XMLStreamWriterEx;

public final class XmlEventWriter extends XmlWriterFilter {

    public final XMLStreamWriterEx w;

    public XmlEventWriter(XMLStreamWriterEx w) {
        super(w);
        this.w = w;
    }

    @Override
    public void writeItem(XmlContent v, boolean ws) throws XMLStreamException {
        // The space separates this item from the previous one in a list.
        if(ws)  w.writeCharacters(" ");
        if (!(v instanceof BinaryContent))
            w.writeCharacters(v.toString());
        else {
            BinaryContent bc = (BinaryContent) v;
            // Binary content is passed to writeBinary as a DataHandler; any other content is
            // written as its toString text.
            w.writeBinary((DataHandler) bc.getData());
        }
    }
}
