/*
 * Contract to write a FilterItem to an XmlWriter, read an XmlElementInfo2 under a parent
 * FilterItem and create fresh instances.
 */
package com.dalveren.react_lib.core;

import javax.xml.stream.XMLStreamException;

public interface XmlReadWriter {

  void write(FilterItem item, XmlWriter writer) throws XMLStreamException;
  XmlElementInfo2 read(FilterItem parent) throws XMLStreamException;
  XmlReadWriter newInstance();
}
