/*
 * Redeclares Converter2's convert for an XmlNode and a value, letting it throw any exception.
 */
package com.dalveren.react_lib.core;

public interface ValueConverter extends Converter2 {

  @Override
  Object convert(XmlNode xmlNode, Object value) throws Exception;
}
