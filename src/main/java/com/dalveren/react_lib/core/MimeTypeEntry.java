/*
 * Holds a MIME type and subtype as public mutable strings with getters; toString prints both, e.g.
 * "MIMETypeEntry: text, html".
 */
package com.dalveren.react_lib.core;

public class MimeTypeEntry {
    public String subtype;
    public String type;

    public MimeTypeEntry(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("MIMETypeEntry: ").append(this.type).append(", ").append(this.subtype).toString();
    }

    public String getSubtype() {
        return this.subtype;
    }

    public String getType() {
        return this.type;
    }
}
