package com.dalveren.react_lib.core;

import org.xml.sax.SAXException;

/**
 * Runs code that may throw a {@link SAXException}.
 */
public interface SaxRunnable {
  /**
   * Lets SAX-throwing code be passed as a callback without wrapping the checked exception.
   */
  void run() throws SAXException;
}
