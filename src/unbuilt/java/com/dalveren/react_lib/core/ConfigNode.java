/*
 * Extends XmlElementInfo2 with a name and a SettingsConfig accessor.
 */
package com.dalveren.react_lib.core;

public interface ConfigNode extends XmlElementInfo2 {
    String getName();
    SettingsConfig getConfig();
}
