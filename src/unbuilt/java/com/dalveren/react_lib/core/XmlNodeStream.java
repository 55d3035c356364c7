package com.dalveren.react_lib.core;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * XmlNode is a type parameter, not a class; read and write exchange values of that type.
 */
public interface XmlNodeStream<XmlNode> {
    ContentHandler getContentHandler();

    XmlDocument getDocument();

    XmlNode read();

    void setContentHandler(ContentHandler contentHandler);

    void write(XmlNode xmlnode) throws SAXException;
}
