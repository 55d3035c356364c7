/*
 * Holds twenty flags, all initially off, which accept and matches read by the item's index. enable
 * turns a flag on and nothing turns it off. An index outside 0 to 19 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dalveren.react_lib.core;

public class FeatureFlags2 implements ElementMatcher, ItemFilter {
    public boolean[] enabledFlags = new boolean[20];

  @Override
  public boolean accept(FilterItem item) {
    return enabledFlags[item.getIndex()];
  }

  @Override
  public boolean matches(XmlElementInfo2 xmlElementInfo2) {
    return enabledFlags[xmlElementInfo2.getIndex()];
  }

  public void enable(int index) {
    enabledFlags[index] = true;
  }
}
