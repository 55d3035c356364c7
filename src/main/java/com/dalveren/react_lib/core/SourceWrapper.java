package com.dalveren.react_lib.core;

import javax.xml.transform.Result;

/**
 * A Result holding a BaseApi node. systemId stays null until set.
 */
public class SourceWrapper implements Result {

  public String systemId;

  public BaseApi node;

  public SourceWrapper(BaseApi node) {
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

  public BaseApi getNode() {
    return node;
  }

  public void setNode(BaseApi node) {
    this.node = node;
  }
}
