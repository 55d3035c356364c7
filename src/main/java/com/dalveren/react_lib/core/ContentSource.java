/*
 * Abstract supplier whose subclasses return a list of BaseBridgeModule items.
 */
package com.dalveren.react_lib.core;

import java.util.List;

abstract public class ContentSource {
  public abstract List<BaseBridgeModule> getItems();
}
