/*
 * Single-method interface that maps a reference string to an XmlEntityDecl.
 */
package com.dalveren.react_lib.core;

public interface Resolver
{
    XmlEntityDecl resolve(String fragmentReference);
}
