/*
 * Adds no members; it is XmlElementInfo3 under another name, with the same type parameters.
 */
package com.dalveren.react_lib.core;

public interface TypedMapper<T, C> extends XmlElementInfo3<T, C> {}
