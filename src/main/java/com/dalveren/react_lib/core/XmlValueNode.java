/*
 * Read-only view of a value node: prefix, name, source object, reference, value and resolved
 * state.
 */
package com.dalveren.react_lib.core;

public interface XmlValueNode {
   String getPrefix();

   String getName();

   Object getSource();

   String getReference();

   String getValue();

   boolean isResolved();
}
