/*
 * Output contract for an XML serializer built on JAXB runtime types: callers hand it element
 * starts, namespace declarations, local and qualified names, attributes, text, Pcdata values and
 * whole objects to write. Every method may throw IOException, and most may also throw
 * XMLStreamException or SAXException, so callers must handle both the stream and the SAX error
 * paths.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import com.sun.xml.bind.v2.runtime.XMLSerializer;
import com.sun.xml.bind.v2.runtime.output.NamespaceContextImpl;
import com.sun.xml.bind.v2.runtime.output.Pcdata;

import org.xml.sax.SAXException;

public interface XmlWriterDelegate {
  void writeAttributes(XmlNameKey key) throws IOException, SAXException, XMLStreamException;

  void writeText(XmlNameKey key) throws IOException, XMLStreamException;

  /**
   * Namespaces are given as a prefix index together with the URI, not as a prefix string.
   */
  void writeNamespace(int prefixIndex, String nsUri) throws IOException, SAXException, XMLStreamException;

  void writeLocalName(XmlNameKey key, String localName) throws IOException, XMLStreamException;

  void writeQName(int prefixIndex, String nsUri, String localName) throws IOException, XMLStreamException;

  void writeStartElement(String nsUri, boolean needsNamespaceResolution) throws IOException, SAXException, XMLStreamException;

  void writeObject(XMLSerializer target, boolean flag, int[] superIds, NamespaceContextImpl nsContext) throws IOException, SAXException, XMLStreamException;

  /**
   * The only method that cannot throw XMLStreamException.
   */
  void endDocument() throws IOException, SAXException;

  void writeValue(Pcdata val, boolean flag) throws IOException, SAXException, XMLStreamException;

  void writeIndex(int index, String actualLocation) throws IOException, XMLStreamException;

  void setFlag(boolean b) throws IOException, SAXException, XMLStreamException;
}
