/*
 * Typed XML writer for an appinfo element whose withKey returns the writer.
 */
package com.dalveren.react_lib.core;

@com.sun.xml.txw2.annotation.XmlElement("appinfo")
public interface AppInfoApi extends com.sun.xml.txw2.TypedXmlWriter {
  @NamedValue
  AppInfoApi withKey(String key);
}
