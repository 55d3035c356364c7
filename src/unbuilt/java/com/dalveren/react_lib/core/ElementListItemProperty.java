/*
 * Handles each item of an element list: a null item goes to target.ᖮ, any other to target.ᵔ with
 * the inherited tagName and the given bi, while construction is left wholly to
 * ElementListProperty.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class ElementListItemProperty<BeanT, ListT, ItemT> extends ElementListProperty<BeanT, ListT, ItemT> {
    public ElementListItemProperty(com.sun.xml.bind.v2.runtime.g context, ElementInfo spi) {
        super(context, spi);
    }

    @Override
    public void unmarshalItem(com.sun.xml.bind.v2.runtime.h bi, ItemT item, com.sun.xml.bind.v2.runtime.l target) throws SAXException, IOException, XMLStreamException {
        if (item == null) {
            target.ᖮ();
        } else {
            target.ᵔ(item, this.tagName, bi, false);
        }

    }
}
