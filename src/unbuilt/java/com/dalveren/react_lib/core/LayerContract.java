/*
 * Sub-interface of XmlElementInfo2 that adds no members of its own.
 */
package com.dalveren.react_lib.core;

public interface LayerContract extends XmlElementInfo2 {

}
