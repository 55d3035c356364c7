/*
 * XmlResultSink in which every operation throws UnsupportedOperationException, from document start
 * and end through elements, attributes, text, CDATA, comments and entities to flush and reset. It
 * keeps the BaseOptions passed to the constructor, but none of its methods read them. Any caller
 * that writes to it therefore fails on its first call.
 */
package com.dalveren.react_lib.core;

public final class UnsupportedSerializer implements XmlResultSink {
  /**
   * Set once in the constructor and public, so code outside the class can reach the options.
   */
  public final BaseOptions target;

  public UnsupportedSerializer(BaseOptions baseoptions) {
    target = baseoptions;
  }

  @Override
  public void addAttribute(String s, String s1) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void appendCdata(StringBuilder stringbuilder) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void appendComment(StringBuilder stringbuilder) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void appendEntity(String s, String s1, String s2, StringBuilder stringbuilder) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void appendText(StringBuilder stringbuilder) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void endDocument() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void endElement(String s, String s1, String s2) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void flush() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void startDocument() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void startElement(String s, String s1, String s2) {
    throw new UnsupportedOperationException();
  }
}
