/*
 * Wraps a SAX ErrorHandler so that recoverable parse errors reach it as fatal errors, while fatal
 * errors and warnings pass straight through.
 */
package com.dalveren.react_lib.core;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ErrorHandlerDelegate implements ErrorHandler {
	/**
	 * Receives every callback, so it must be non-null or each method throws NullPointerException.
	 */
	public final ErrorHandler delegate;

	public ErrorHandlerDelegate(ErrorHandler delegate) {
		this.delegate = delegate;
	}

	// Recoverable errors are escalated to fatal errors.
	@Override
	public void error(SAXParseException exception) throws SAXException {
		this.delegate.fatalError(exception);
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		this.delegate.fatalError(exception);
	}

	@Override
	public void warning(SAXParseException exception) throws SAXException {
		this.delegate.warning(exception);
	}
}
