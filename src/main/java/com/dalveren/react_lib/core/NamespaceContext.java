/*
 * Maps namespace URIs and prefixes in both directions, can assign a reference to a URI with or
 * without a chosen prefix, and can be iterated as strings.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;

public interface NamespaceContext extends Iterable<String>
{

    public String getPrefix();

    public String getPrefix(String namespaceURI);

    public String getReference(String prefix);

    public String setReference(String namespaceURI);

    public String setReference(String namespaceURI, String prefix);

    @Override
    public Iterator<String> iterator();
}
