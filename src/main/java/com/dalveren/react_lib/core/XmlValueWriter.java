package com.dalveren.react_lib.core;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Implementations write one value under the given namespace and local name to output.
 */
public interface XmlValueWriter {

    /**
     * Writes the XML element of a single value.
     */
    public void writeValue(String namespaceUri,
                           String localName,
                           Object jaxbObject, XMLStreamWriter output)
            throws XMLStreamException;


}
