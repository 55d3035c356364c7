/*
 * Pull-style iterator over items in which next may fail with an XML parsing or JAXB binding error.
 */
package com.dalveren.react_lib.core;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

public interface JaxbIterator<E> {
    boolean hasNext();

    E next() throws SAXException, JAXBException;
}
