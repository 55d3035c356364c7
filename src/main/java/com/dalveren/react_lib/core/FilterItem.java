/*
 * Declares an XML pull-reader contract built from javax.xml.stream and javax.xml.namespace types.
 * Callers step through events with hasNext and next, both of which may throw XMLStreamException,
 * and read the current event's kind, name, text, attributes, namespaces and location through the
 * accessors. The index-based attribute and namespace accessors sit beside getAttributeCount and
 * getNamespaceCount.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public interface FilterItem extends ViewTypeCodes {

  Object getProperty(String name) throws IllegalArgumentException;

  int next() throws javax.xml.stream.XMLStreamException;

  String getText();

  String getAttributeValueAt(int index);

  void close() throws javax.xml.stream.XMLStreamException;

  boolean isStartElement();

  QName getName();

  boolean hasName();

  boolean isEndElement();

  javax.xml.stream.Location getLocation();

  javax.xml.namespace.QName getAttributeName(int index);

  boolean isCharacters();

  char[] getTextCharacters();

  String getAttributeValue(String namespaceUri, String localName);

  String getNamespacePrefix(int index);

  boolean isWhiteSpace();

  void setNamespace(int index, String prefix, String namespaceUri) throws javax.xml.stream.XMLStreamException;

  String getEncoding();

  boolean hasText();

  int getAttributeCount();

  javax.xml.namespace.NamespaceContext getNamespaceContext();

  int getTextLength();

  String getNamespaceUri();

  String getLocalName();

  boolean isStandalone();

  String getPIData();

  String getElementText() throws javax.xml.stream.XMLStreamException;

  String getAttributeNamespace(int index);

  String getNamespaceUriAt(int index);

  String getAttributePrefix(int index);

  boolean hasNext() throws javax.xml.stream.XMLStreamException;

  boolean isAttributeSpecified(int index);

  String getPITarget();

  String getPrefixFor(String namespaceUri);

  String getPrefix();

  String getCharacterEncodingScheme();

  String getAttributeType(int index);

  int getTextStart();

  /**
   * Takes a source offset into the text, a target array with its start offset, and a character
   * count, and returns an int.
   */
  int getTextInto(int sourceStart, char[] target, int targetStart, int length) throws javax.xml.stream.XMLStreamException;

  boolean isEmpty();

  String getAttributeLocalName(int index);

  int getTextOffset();

  String getVersion();

  int getNamespaceCount();

  /**
   * Unlike most of the accessors here, getEventType is declared to throw XMLStreamException.
   */
  int getEventType() throws javax.xml.stream.XMLStreamException;
}
