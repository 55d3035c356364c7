/*
 * Picks an XmlResultSink for a JAXP Result by testing its runtime type in order: SAX, DOM, stream,
 * then SourceWrapper, whose node goes to UnsupportedSerializer.
 */
package com.dalveren.react_lib.core;

import javax.xml.transform.Result;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;

public abstract class ResultFactory {

  public static XmlResultSink forResult(Result result) {

    if (result instanceof SAXResult) {
      return new SaxResultSink((SAXResult) result);
    }

    if (result instanceof DOMResult) {
      return new DomResultSink((DOMResult) result);
    }

    if (result instanceof StreamResult) {
      return new StreamResultSink((StreamResult) result);
    }

    if (result instanceof SourceWrapper) {
      return new UnsupportedSerializer(((SourceWrapper) result).getNode());
    }

    // Any other type ends here, and so does a null result, which fails every instanceof test; for
    // null, getClass() throws NullPointerException first.
    throw new UnsupportedOperationException("Unsupported Result type: " + result.getClass()
        .getName());
  }

}
