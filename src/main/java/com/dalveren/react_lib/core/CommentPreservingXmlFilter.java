/*
 * Reformats a SAX event stream by injecting newline and indentation characters into the content
 * stream, and relays lexical events to lexicalHandler when one is set. startElement and endElement
 * keep depth and state in step. Each start pushes STATE_PARENT and sets STATE_OPEN. Each end pops
 * that value into state, which marks the enclosing element as having a child element, so the
 * enclosing element's closing tag goes on its own line. With a two-space indent, root containing
 * an empty child comes out as root's opening tag, a newline, two spaces, child's opening and
 * closing tags, a newline, and then root's closing tag.
 */
package com.dalveren.react_lib.core;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter that adds newlines and indentation around elements and comments,
 * and forwards lexical events to an optional LexicalHandler.
 */
public class CommentPreservingXmlFilter extends XMLFilterImpl implements LexicalHandler {
	public static final Object STATE_OPEN = new Object();
	public static final Object STATE_PARENT = new Object();
	public static final Object STATE_TEXT = new Object();

	public static final char[] NEWLINE_CHARS = { 0xA };

	public LexicalHandler lexicalHandler;
	public Object state = STATE_OPEN;

	/**
	 * Calls the superclass directly, so unlike writeIndent it leaves state unchanged.
	 */
	public final void writeNewline() throws SAXException {
		super.characters(NEWLINE_CHARS, 0, NEWLINE_CHARS.length);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Any text, including indentation written by writeIndent, keeps the current element's
		// closing tag on the same line.
		state = STATE_TEXT;
		super.characters(ch, start, length);
	}

	@Override
	public void comment(char[] ch, int start, int length) throws SAXException {
		// The comment gets the newline and indent that an element at this depth would get, but the
		// comment text itself goes only to lexicalHandler.
		if (depth > 0) {
			writeNewline();
		}

		writeIndent();

		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.comment(ch, start, length);
		}
	}

	@Override
	public void endCDATA() throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.endCDATA();
		}
	}

	@Override
	public void endDTD() throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.endDTD();
		}
	}

	public Stack<Object> stateStack = new Stack<Object>();
	public int depth = 0;
	public String indent = "";

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Decremented first, so the closing tag is indented at the same level as its opening tag.
		depth--;

		// only elements that had child elements get their closing tag on a new line
		if (state == STATE_PARENT) {
			writeNewline();
			writeIndent();
		}

		super.endElement(uri, localName, qName);

		// Always pops the STATE_PARENT pushed by this element's start, which tells the parent that
		// a child element ended.
		state = stateStack.pop();
	}

	@Override
	public void endEntity(String name) throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.endEntity(name);
		}
	}

	public CommentPreservingXmlFilter() {

	}

	public CommentPreservingXmlFilter(ContentHandler contentHandler) {
		setContentHandler(contentHandler);
	}

	public CommentPreservingXmlFilter(ContentHandler contentHandler, LexicalHandler lexicalHandler) {
		setContentHandler(contentHandler);
		setLexicalHandler(lexicalHandler);
	}

	public LexicalHandler getLexicalHandler() {
		return this.lexicalHandler;
	}

	@Override
	public void startCDATA() throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.startCDATA();
		}
	}

	@Override
	public void startDTD(String name, String publicId, String systemId) throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.startDTD(name, publicId, systemId);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		stateStack.push(STATE_PARENT);
		state = STATE_OPEN;

		// The root element, at depth 0, gets neither a leading newline nor indentation.
		if (depth > 0) {
			writeNewline();
		}

		writeIndent();

		super.startElement(uri, localName, qName, attributes);

		depth++;
	}

	@Override
	public void startEntity(String name) throws SAXException {
		LexicalHandler handler = this.lexicalHandler;

		if (handler != null) {
			handler.startEntity(name);
		}
	}

	public final void writeIndent() throws SAXException {
		if (depth > 0) {
			char[] indentChars = this.indent.toCharArray();

			// Writes the indent string once per level: depth 3 with a two-space indent gives six
			// spaces.
			for (int d = 0; d < depth; d++) {
				characters(indentChars, 0, indentChars.length);
			}
		}
	}

	/**
	 * A zero or negative width gives an empty indent.
	 */
	public void setIndentWidth(int width) {
		StringBuilder indentStringBuilder = new StringBuilder();

		while (width > 0) {
			indentStringBuilder.append(' ');
			width--;
		}

		setIndent(indentStringBuilder.toString());
	}

	public int getIndentLength() {
		return this.indent.length();
	}

	public void setIndent(String indent) {
		this.indent = indent;
	}

	public void setLexicalHandler(LexicalHandler lexicalHandler) {
		this.lexicalHandler = lexicalHandler;
	}


}
