/*
 * Wraps a TypedXmlWriter node as a JAXP Result, so the node can be passed where a transformation
 * result is expected, with a settable system id.
 */
package com.dalveren.react_lib.core;

import javax.xml.transform.Result;

/**
 * A Result holding a TypedXmlWriter node. systemId stays null until set.
 */
public class SourceWrapper implements Result {

  public String systemId;

  public com.sun.xml.txw2.TypedXmlWriter node;

  public SourceWrapper(com.sun.xml.txw2.TypedXmlWriter node) {
    this.node = node;
  }

  @Override
  public String getSystemId() {
    return systemId;
  }

  @Override
  public void setSystemId(String systemID) {
    this.systemId = systemID;
  }

  public com.sun.xml.txw2.TypedXmlWriter getNode() {
    return node;
  }

  public void setNode(com.sun.xml.txw2.TypedXmlWriter node) {
    this.node = node;
  }
}
