/*
 * Streams SAX events as XML with each element on its own line, indented by depth, while text-only
 * elements stay inline. A per-element state stack records whether a child element closed, which
 * decides whether the end tag starts a new line. For <a><b>x</b></a> with a two-space indent, it
 * writes <a>, a newline and two spaces, <b>x</b>, then a newline before </a>.
 */
package com.dalveren.react_lib.core;

import java.io.Writer;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IndentingXmlWriter extends XmlWriterBase {
  public String indent;
  public int depth;
  public Object lastState;
  public static final Object STATE_START_TAG = new Object();
  public static final Object STATE_END_TAG = new Object();
  public static final Object STATE_TEXT = new Object();
  // One entry per open element; restored as lastState when the element closes.
  public Stack stateStack;

  public IndentingXmlWriter(Writer out) {
    this(out, null);
  }

  public IndentingXmlWriter(Writer out, String encoding) {
    this(out, encoding, XmlEscaper2.INSTANCE);
  }

  public IndentingXmlWriter(Writer out, String encoding, CharSink2 escaper) {
    super(out, encoding, escaper);
    this.lastState = STATE_START_TAG;
    this.stateStack = new Stack();
    this.indent = "";
    this.depth = 0;
  }

  @Override
  public void characters(char[] chars, int start, int len) throws SAXException {
    this.lastState = STATE_TEXT;
    super.characters(chars, start, len);
  }

  @Override
  public void comment(char[] chars, int start, int len) throws SAXException {
    if(this.depth > 0) {
      super.write("\n");
    }

    this.writeIndent();
    super.comment(chars, start, len);
  }

  @Override
  public void endElement(String uri, String localName, String qname) throws SAXException {
    --this.depth;
    // True only after a child element closed, because the pop in that child's endElement restores
    // STATE_END_TAG; after text or an empty body, the end tag stays on the same line.
    if(this.lastState == STATE_END_TAG) {
      super.write("\n");
      this.writeIndent();
    }

    super.endElement(uri, localName, qname);
    // Popping without a matching startElement throws EmptyStackException.
    this.lastState = this.stateStack.pop();
  }

  public int getIndentLength() {
    return this.indent.length();
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    // Pushed on the parent's behalf: when this element ends, the pop sets the parent's lastState
    // to STATE_END_TAG.
    this.stateStack.push(STATE_END_TAG);
    this.lastState = STATE_START_TAG;
    if(this.depth > 0) {
      super.write("\n");
    }

    this.writeIndent();
    super.startElement(uri, localName, qName, attributes);
    ++this.depth;
  }

  @Override
  public void reset() {
    // The indent string survives a reset.
    this.depth = 0;
    this.lastState = STATE_START_TAG;
    this.stateStack = new Stack();
    super.reset();
  }

  public void setIndent(String indent) {
    this.indent = indent;
  }

  public void setIndentSize(int indentSize) {
    StringBuilder builder;
    for(builder = new StringBuilder(); indentSize > 0; --indentSize) {
      builder.append(' ');
    }

    this.setIndent(builder.toString());
  }

  /**
   * Writes the indent once per depth level through characters, so it also sets lastState to
   * STATE_TEXT.
   */
  public final void writeIndent() throws SAXException {
    if(this.depth > 0) {
      char[] chars = this.indent.toCharArray();

      for(int i = 0; i < this.depth; ++i) {
        this.characters(chars, 0, chars.length);
      }
    }

  }
}
