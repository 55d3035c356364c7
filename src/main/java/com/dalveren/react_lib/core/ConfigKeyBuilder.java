/*
 * Typed XML writer with two chaining methods that each write a key value.
 */
package com.dalveren.react_lib.core;

public interface ConfigKeyBuilder extends com.sun.xml.txw2.TypedXmlWriter {

    @NamedValue
    ConfigKeyBuilder withKey(String key);

    @NamedValue("default")
    ConfigKeyBuilder withDefaultKey(String key);
}
