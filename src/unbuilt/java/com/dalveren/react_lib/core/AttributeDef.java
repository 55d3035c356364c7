/*
 * Definition tagged "attribute" that merges four option interfaces; setName returns an
 * AttributeDef for chained calls.
 */
package com.dalveren.react_lib.core;

@TagName("attribute")
public interface AttributeDef extends RenderOptions, QNameResolver, ConfigKeyBuilder, BaseOptions {

    @NamedValue
    AttributeDef setName(String name);

}
