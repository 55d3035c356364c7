/*
 * Abstract base for XML stream events that also serves as its own location record, holding an
 * event type code, line, column, character offset and text. Each is* predicate compares eventType
 * with a single fixed code, and getLocation, getParent, getAdapter and getDefaultValue return this
 * object itself, cast where needed. Subclasses supply serialization in doWriteTo; writeTo wraps
 * its IOExceptions in XMLStreamException, and toString renders through writeTo.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

public abstract class BaseXmlEvent implements XmlStreamEvent, XmlLocation {
  public int eventType;
  public int lineNumber;
  public int columnNumber;
  public int characterOffset;
  public String text;

  /**
   * Unknown line and column are -1 while the character offset starts at 0; eventType is also -1
   * until set, and the second constructor keeps the same defaults for the position fields.
   */
  public BaseXmlEvent() {
    this.eventType = -1;
    this.lineNumber = -1;
    this.columnNumber = -1;
    this.characterOffset = 0;
  }

  public BaseXmlEvent(int eventType) {
    this.lineNumber = -1;
    this.columnNumber = -1;
    this.characterOffset = 0;
    this.eventType = eventType;
  }

  @Override
  public int getIndex() {
    return this.eventType;
  }

  @Override
  public boolean isIdentity() {
    return this.eventType == 13;
  }

  @Override
  public boolean isNillable() {
    return this.eventType == 4;
  }

  @Override
  public QName getSchemaType() {
    return null;
  }

  @Override
  public XmlLocation getLocation() {
    return this;
  }

  @Override
  public boolean isRequired() {
    return this.eventType == 7;
  }

  @Override
  public boolean isOptional() {
    return this.eventType == 10;
  }

  /**
   * The cast requires the subclass to implement XmlParent, otherwise ClassCastException is thrown;
   * getAdapter and getDefaultValue cast this in the same way.
   */
  @Override
  public XmlParent getParent() {
    return (XmlParent) this;
  }

  @Override
  public XmlAdapter getAdapter() {
    return (XmlAdapter) this;
  }

  @Override
  public boolean isAttribute() {
    return this.eventType == 1;
  }

  @Override
  public boolean isTransient() {
    return this.eventType == 9;
  }

  @Override
  public boolean isLeaf() {
    return this.eventType == 2;
  }

  @Override
  public boolean isEndDocument() {
    return this.eventType == 8;
  }

  @Override
  public boolean isFinal() {
    return this.eventType == 3;
  }

  @Override
  public ChartDataSource getDefaultValue() {
    return (ChartDataSource) this;
  }

  public void reset() {
  }

  @Override
  public String getSystemId() {
    return null;
  }

  @Override
  public String getPublicId() {
    return null;
  }

  public void setCharacterOffset(int i) {
    this.characterOffset = i;
  }

  @Override
  public int getCharacterOffset() {
    return this.characterOffset;
  }

  public String getPrefix() {
    return null;
  }

  public void setEventType(int eventType) {
    this.eventType = eventType;
  }

  /**
   * The mapping from code to name is left to EventTypeNames.
   */
  public String getEventTypeName() {
    return EventTypeNames.nameOf(this.eventType);
  }

  public String getText() {
    return this.text;
  }

  public void setText(String txt) {
    this.text = txt;
  }

  @Override
  public int getLineNumber() {
    return this.lineNumber;
  }

  public void setLineNumber(int i) {
    this.lineNumber = i;
  }

  @Override
  public int getColumnNumber() {
    return this.columnNumber;
  }

  public void setColumnNumber(int i) {
    this.columnNumber = i;
  }

  @Override
  public final void writeTo(Writer out) throws XMLStreamException {
    try {
      this.doWriteTo(out);
    } catch (IOException e) {
      throw new XMLStreamException(e);
    }
  }

  /**
   * Subclasses write their XML form here; an IOException reaches writeTo callers as
   * XMLStreamException.
   */
  public abstract void doWriteTo(Writer writer) throws IOException, XMLStreamException;

  @Override
  public String toString() {
    // On XMLStreamException the text ends with [ERROR: ...] instead of the exception propagating,
    // and any output already written stays in front of it.
    StringWriter sw = new StringWriter(64);

    try {
      this.writeTo(sw);
    } catch (XMLStreamException e) {
      sw.write("[ERROR: ");
      sw.write(e.toString());
      sw.write("]");
    }

    return sw.toString();
  }
}
