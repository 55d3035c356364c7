/*
 * Reads and writes XmlNode values while exposing a SAX ContentHandler and a LocatorEx document.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.unmarshaller.LocatorEx;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public interface XmlNodeStream<XmlNode> {
    ContentHandler getContentHandler();

    LocatorEx getDocument();

    XmlNode read();

    void setContentHandler(ContentHandler contentHandler);

    void write(XmlNode xmlnode) throws SAXException;
}
