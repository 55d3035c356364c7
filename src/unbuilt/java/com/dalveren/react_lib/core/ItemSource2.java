/*
 * Adds accessors for data, options, items and a name to XmlElementInfo2.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public interface ItemSource2 extends XmlElementInfo2 {

    Object getData();

    List getOptions();

    List getItems();

    String getName3();
}
