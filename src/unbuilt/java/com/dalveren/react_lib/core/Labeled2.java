package com.dalveren.react_lib.core;

/**
 * Type for an {@link XmlElementInfo2} that has a label.
 */
public interface Labeled2 extends XmlElementInfo2 {
  /**
   * Adds only this accessor to the XmlElementInfo2 contract.
   */
  String getLabel();
}
