/*
 * Adds non-null element-builder and attribute-definition accessors to ElementSource and BaseApi.
 */
package com.dalveren.react_lib.core;

public interface ElementAttributes extends ElementSource, BaseApi {
   @NonNullResult
   XmlElementBuilder element();

   @NonNullResult
   AttributeDef attribute();
}
