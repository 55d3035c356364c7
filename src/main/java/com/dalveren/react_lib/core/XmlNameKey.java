/*
 * Immutable key naming an XML element or attribute by namespace and local name, plus short
 * indices, a width and a flag. Ordering, matching, toString and QName conversion use only the
 * namespace and local name, and the other fields are carried along unchanged.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public final class XmlNameKey implements Comparable<XmlNameKey> {
    public final short namespaceIndex;
    public final String namespace;
    public final String localName;
    public final short localNameIndex;
    public final short width;
    public final boolean height;

    /**
     * Ints are narrowed to short, so values outside -32768..32767 wrap; for example, 70000 becomes
     * 4464.
     */
    public XmlNameKey(int namespaceIndex, int localNameIndex, String namespace, int width, String localName, boolean height) {
        this.namespaceIndex = (short)namespaceIndex;
        this.namespace = namespace;
        this.localName = localName;
        this.localNameIndex = (short)localNameIndex;
        this.width = (short)width;
        this.height = height;
    }

    @Override
    public int compareTo(XmlNameKey that) {
        int comparatorResult = this.namespace.compareTo(that.namespace);

        if (comparatorResult != 0) {
            return comparatorResult;
        }

        return this.localName.compareTo(that.localName);
    }

    @Override
    public String toString() {
        return "{" + this.namespace + "}" + this.localName;
    }

    /**
     * The first argument is compared with the namespace and the second with the local name.
     */
    public boolean matches(String extraKey, String bitmap) {
        return bitmap.equals(this.localName) && extraKey.equals(this.namespace);
    }

    public QName toQName() {
        return new QName(this.namespace, this.localName);
    }
}
