package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The class <code>NotationList</code> represents the list of notation names of a NOTATION
 * declaration.
 */
public class NotationList implements Dumpable {

  public NotationList() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof NotationList)) {
      return false;
    }

    NotationList ni = (NotationList) o;

    // Two lists are equal only when they hold the same names in the same order.
    return elements.equals(ni.elements);
  }

  @Override
  public int hashCode() {
    return elements.hashCode();
  }

  @Override
  public void dump(PrintWriter p) throws IOException {

    p.print("NOTATION ( ");
    // The names a and b print as "NOTATION ( a | b)", with no space before the closing
    // parenthesis. An empty list prints "NOTATION ( )".
    Enumeration ddEnum = getElements().elements();
    boolean bFirst = true;
    while (ddEnum.hasMoreElements()) {
      if (bFirst) {
        bFirst = false;
      } else {
        p.print(" | ");
      }
      p.print(ddEnum.nextElement());
    }
    p.print(")");
  }

  /**
   * Store the names of the notations in NOTATION declaration.
   */
  public Vector elements = new Vector();

  /**
   * Set the names of the notations in NOTATION declaration
   */
  public void setElements(String[] a_elements) {
    // Replaces the Vector instead of clearing it, so a Vector obtained earlier from getElements no
    // longer reflects the list. A null array throws NullPointerException.
    elements = new Vector(a_elements.length);
    for (int i = 0; i < a_elements.length; i++) {
      elements.addElement(a_elements[i]);
    }
  }

  /**
   * Get the names of the notations in NOTATION declaration
   */
  public String[] toStringArray() {
    String[] a_elements = new String[elements.size()];
    // The returned array is a copy. Changing it does not change the list.
    elements.copyInto(a_elements);
    return a_elements;
  }

  public Vector getElements() {
    return elements;
  }

  public void removeElement(String obj) {
    elements.removeElement(obj);
  }

  public void setElementAt(String obj, int index) {
    // index must be less than the current size, or Vector throws ArrayIndexOutOfBoundsException.
    elements.setElementAt(obj, index);
  }

  public void addElement(String obj) {
    elements.addElement(obj);
  }

  public String elementAt(int index) {
    return (String) elements.elementAt(index);
  }

  /**
   * Returns the names of the notations.
   */
  public String[] getNames() {
    return toStringArray();
  }
}
