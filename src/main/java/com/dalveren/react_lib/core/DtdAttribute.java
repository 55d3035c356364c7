/*
 * Holds one DTD attribute declaration (name, type, default declaration and default value) and
 * writes it as DTD-style text through dump. equals compares all four fields and treats two nulls
 * as equal. setAttributeType limits which kinds of type are accepted. The fields are public,
 * however, so any value can be assigned directly, and dump prints no type for an unsupported kind.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;

import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDEnumeration;

public class DtdAttribute implements Dumpable {

    public DtdAttribute() {
    }


    public DtdAttribute(String name) {
        this.name = name;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof DtdAttribute)) return false;
        DtdAttribute that = (DtdAttribute) obj;
        // Each field is compared in a null-aware way: both null match, exactly one null fails, and
        // otherwise equals decides.
        if (this.name == null) {
            if (that.name != null) return false;
        } else {
            if (!this.name.equals(that.name)) return false;
        }
        if (this.attributeType == null) {
            if (that.attributeType != null) return false;
        } else {
            if (!this.attributeType.equals(that.attributeType)) return false;
        }
        if (this.defaultDecl == null) {
            if (that.defaultDecl != null) return false;
        } else {
            if (!this.defaultDecl.equals(that.defaultDecl)) return false;
        }
        if (this.defaultValue == null) {
            if (that.defaultValue != null) return false;
        } else {
            if (!this.defaultValue.equals(that.defaultValue)) return false;
        }
        return true;
    }


    // Stores the name of the attribute
    public String name;

    // Stores the attribute type
    // Can be String, DTDEnumeration, or DTDNotationList
    public Object attributeType;

    // Stores the default declaration
    public DTDDecl defaultDecl;

    // Stores the default value
    public String defaultValue;


    // Dump this object to the specified PrintWriter
    @Override
    public void dump(PrintWriter pw) throws IOException {
        // A null name prints as "null ". Example: name "id", type "CDATA", no declaration and
        // default "x" produce id CDATA "x".
        pw.print(name + " ");

        // Only String, DTDEnumeration and NotationList values are printed; any other value is
        // skipped silently. No separator is written between the type and the declaration.
        if (attributeType instanceof String)
            pw.print(attributeType);
        else if (attributeType instanceof DTDEnumeration)
            ((DTDEnumeration) attributeType).write(pw);
        else if (attributeType instanceof NotationList)
            ((NotationList) attributeType).dump(pw);

        if (defaultDecl != null) {
            defaultDecl.write(pw);
        }

        if (defaultValue != null) {
            pw.print(" \"");
            pw.print(defaultValue);
            pw.print("\"");
        }
    }

    public void setAttributeType(Object attributeType) {
        // A null argument fails every instanceof test and so throws IllegalArgumentException. The
        // list type that is accepted is NotationList.
        if (attributeType instanceof String
                || attributeType instanceof DTDEnumeration
                || attributeType instanceof NotationList)
            this.attributeType = attributeType;
        else
            throw new IllegalArgumentException
                    ("Must be String, DTDEnumeration or DTDNotationList");
    }

    public void setDefaultDecl(DTDDecl defaultDecl) {
        this.defaultDecl = defaultDecl;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DTDDecl getDefaultDecl() {
        return defaultDecl;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getName() {
        return name;
    }

    public Object getAttributeType() {
        return attributeType;
    }
}
