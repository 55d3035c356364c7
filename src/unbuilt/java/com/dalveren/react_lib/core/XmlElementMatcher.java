/*
 * Single-method predicate that decides whether an XmlElementInfo2 entity matches.
 */
package com.dalveren.react_lib.core;

public interface XmlElementMatcher {
    public boolean matches(XmlElementInfo2 entity);
}
