/*
 * Generic interface that adds a qualified XML name, a TypeDescriptor3 conversion and a normalized
 * form to Property2.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public abstract interface XmlTypeRef<T, C>
  extends Property2<T, C>
{
  public abstract QName getQualifiedName();
  
  public abstract TypeDescriptor3<T, C> toTypeDescriptor();
  
  public abstract XmlTypeRef<T, C> normalized();
}
