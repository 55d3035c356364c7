/*
 * Represents an XML entity-reference event of type 9, whose name is held locally and whose value
 * is read from the parent config. Both constructors set the event type through initialize. The
 * no-argument constructor leaves name and parent null.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.Writer;

public class XmlEntityReference extends BaseXmlEvent implements ConfigNode {

    public String name;
    public String textValue;
    public SettingsConfig parent;

    public XmlEntityReference() {
        initialize();
    }

    public XmlEntityReference(String name, SettingsConfig parent) {
        initialize();

        this.name = name;
        this.parent = parent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPublicId() {
        return null;
    }

    @Override
    public String getSystemId() {
        return null;
    }

    @Override
    public SettingsConfig getConfig() {
        return parent;
    }

    /**
     * Delegates to parent, so calling this, or toString, on an instance without a parent throws
     * NullPointerException.
     */
    public String getValue() {
        return parent.getValue();
    }

    public String getBaseUri() {
        return null;
    }

    public void initialize() {
        setEventType(9);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextValue(String text) {
        this.textValue = text;
    }

    /**
     * Builds the debug form &name:='value', with a null value shown as empty; writeTo2 writes the
     * XML reference form &name; instead.
     */
    @Override
    public String toString() {
        String value = getValue();

        if (value == null) {
            value = "";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("&").append(getName()).append(":='");
        buffer.append(value).append("'");

        return buffer.toString();
    }

    @Override
    public void writeTo2(Writer wrt) throws IOException {
        wrt.write('&');
        wrt.write(getName());
        wrt.write(';');
    }
}
