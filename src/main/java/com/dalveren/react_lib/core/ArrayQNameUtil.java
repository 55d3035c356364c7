/*
 * Builds an array type name from a root QName by appending "Array" to its local part, keeping the
 * namespace, except that the XML Schema namespace is replaced by a fixed JAXB one; {ns}item
 * becomes {ns}itemArray.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public class ArrayQNameUtil {
    public static QName toArrayQName(QName rootQName) {
        String namespaceUri;
        if (rootQName.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")) {
            com.sun.xml.bind.v2.TODO.checkSpec("this URI");
            namespaceUri = "http://jaxb.dev.java.net/array";
        } else {
            namespaceUri = rootQName.getNamespaceURI();
        }
        return new QName(namespaceUri, rootQName.getLocalPart() + "Array");
    }
}
