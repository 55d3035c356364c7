/*
 * Models an XML entity declaration: either an internal entity with a literal value, or an external
 * one with a TextItem and an optional notation name. openReader resolves the external text against
 * baseLocation, which may be a File or a URL. dump writes the declaration in DTD syntax. equals
 * compares the name, parameter flag, value, external entity and notation name, and ignores
 * baseLocation.
 */
package com.dalveren.react_lib.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;

public class XmlEntityDecl implements Dumpable {
    public boolean parameter;
    public String value;
    public TextItem externalEntity;
    public String name;
    public String notationName;
    /**
     * The base for resolving external paths. Only File and URL values are used; any other value
     * behaves like null.
     */
    public Object baseLocation;

    public XmlEntityDecl() {
    }

    public XmlEntityDecl(String name) {
        this.name = name;
    }

    public XmlEntityDecl(String name, Object baseLocation) {
        this.name = name;
        this.baseLocation = baseLocation;
    }

    public void setParameter(boolean parameter) {
        this.parameter = parameter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotationName(String notationName) {
        this.notationName = notationName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExternalEntity(TextItem externalEntity) {
        this.externalEntity = externalEntity;
    }

    public String getName() {
        return this.name;
    }

    public boolean isParameter() {
        return this.parameter;
    }

    public TextItem getExternalEntity() {
        return this.externalEntity;
    }

    public String getNotationName() {
        return this.notationName;
    }

    /**
     * Requires externalEntity to be set; when only an internal value is present, this throws
     * NullPointerException.
     */
    public String getSystemId() {
        return this.externalEntity.text;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null for an internal entity. For an external one it throws IOException when no route
     * in openFromPath can open the path.
     */
    public Reader openReader() throws IOException {
        TextItem textItem = this.externalEntity;
        if (textItem == null) {
            return null;
        }
        Reader reader = openFromPath(textItem.text);
        if (reader == null) {
            throw new IOException("Cannot open external entity: " + textItem.text);
        }
        return reader;
    }

    /**
     * Tries the path relative to a File base, else relative to a URL base, else as a plain file
     * path. If that attempt throws, the path is retried as an absolute URL, and null is returned
     * if this fails too. For example, with base File /doc and path a.ent, /doc/a.ent is read; if
     * that file is missing, "a.ent" is tried as a URL, which fails for lack of a protocol, so null
     * is returned.
     */
    public Reader openFromPath(String path) {
        try {
            Object base = this.baseLocation;
            if (base != null) {
                if (base instanceof File) {
                    return new BufferedReader(new FileReader(new File((File) base, path)));
                }
                if (base instanceof URL) {
                    // new URL(base, path) resolves the path relative to the base URL, so a full
                    // URL given as the path replaces the base.
                    return new BufferedReader(new InputStreamReader(new URL((URL) base, path).openStream()));
                }
            }
            // Reached when there is no base, or when the base is neither a File nor a URL.
            return new BufferedReader(new FileReader(path));
        } catch (Exception e) {
            try {
                InputStream stream = new URL(path).openStream();
                return new BufferedReader(new InputStreamReader(stream));
            } catch (Exception e1) {
                return null;
            }
        }
    }

    @Override // com.dalveren.react_lib.core.Dumpable
    public void dump(PrintWriter printWriter) throws IOException {
        printWriter.print("<!ENTITY ");
        // A parameter entity gets a % marker before its name.
        if (this.parameter) {
            printWriter.print(" % ");
        }
        printWriter.print(this.name);
        if (this.value != null) {
            // The value is wrapped in double quotes unless it contains one, in which case single
            // quotes are used.
            char c = this.value.indexOf('\"') >= 0 ? '\'' : '\"';
            printWriter.print(c);
            printWriter.print(this.value);
            printWriter.print(c);
        } else {
            // Without a value, the external entity must be set, because its own dump writes that
            // part. NDATA is added only when a notation name exists.
            this.externalEntity.dump(printWriter);
            if (this.notationName != null) {
                printWriter.print(" NDATA ");
                printWriter.print(this.notationName);
            }
        }
        printWriter.println(">");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XmlEntityDecl)) {
            return false;
        }
        XmlEntityDecl xmlEntityDecl = (XmlEntityDecl) obj;
        String ownName = this.name;
        if (ownName == null) {
            if (xmlEntityDecl.name != null) {
                return false;
            }
        } else if (!ownName.equals(xmlEntityDecl.name)) {
            return false;
        }
        if (this.parameter != xmlEntityDecl.parameter) {
            return false;
        }
        String ownValue = this.value;
        if (ownValue == null) {
            if (xmlEntityDecl.value != null) {
                return false;
            }
        } else if (!ownValue.equals(xmlEntityDecl.value)) {
            return false;
        }
        TextItem textItem = this.externalEntity;
        if (textItem == null) {
            if (xmlEntityDecl.externalEntity != null) {
                return false;
            }
        } else if (!textItem.equals(xmlEntityDecl.externalEntity)) {
            return false;
        }
        String ownNotation = this.notationName;
        if (ownNotation == null) {
            if (xmlEntityDecl.notationName != null) {
                return false;
            }
        } else if (!ownNotation.equals(xmlEntityDecl.notationName)) {
            return false;
        }
        return true;
    }
}
