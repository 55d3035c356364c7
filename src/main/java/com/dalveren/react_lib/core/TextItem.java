/*
 * Base for dumpable items whose identity is only their text: equals and hashCode compare text, and
 * two null texts count as equal.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;

public abstract class TextItem implements Dumpable {

  public String text;

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    // Any TextItem subclass can equal another subclass when their texts match.
    if (!(obj instanceof TextItem))
      return false;
    TextItem other = (TextItem) obj;
    if (text == null) {
      if (other.text != null)
        return false;
    } else if (!text.equals(other.text))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    return text == null ? 0 : text.hashCode();
  }

  @Override
  public abstract void dump(PrintWriter out) throws IOException;

  public String getText() {
    return text;
  }

  public void setText(final String text) {
    this.text = text;
  }
}
