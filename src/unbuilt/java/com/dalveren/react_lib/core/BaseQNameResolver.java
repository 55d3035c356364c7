/*
 * Derives XML qualified names for a class from its element or type annotation through the reader
 * and navigator taken from typeInfoSet. A name of ##default is replaced by NameMangler.DEFAULT
 * applied to the class's short name. A ##default namespace comes from the package's
 * SchemaAnnotation, or else builder.ᐝ. Both parts are interned before the QName is built.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

public abstract class BaseQNameResolver<TypeT, ClassDeclT, FieldT, MethodT> implements Property2<TypeT, ClassDeclT>, Nestable {
  public com.sun.xml.bind.v2.model.impl.g<TypeT, ClassDeclT, FieldT, MethodT> builder;
  
  public final com.sun.xml.bind.v2.model.impl.s<TypeT, ClassDeclT, FieldT, MethodT> typeInfoSet;
  
  public final Nestable parent;
  
  /**
   * typeInfoSet is read from the builder here and kept, so getNavigator and getReader keep working
   * after clearBuilder.
   */
  public BaseQNameResolver(com.sun.xml.bind.v2.model.impl.g<TypeT, ClassDeclT, FieldT, MethodT> paramBuilder, Nestable paramNestable) {
    this.builder = paramBuilder;
    this.typeInfoSet = paramBuilder.ˊ;
    this.parent = paramNestable;
  }
  
  public final QName buildQName(ClassDeclT paramClassDeclT, ElementAnnotation paramElementAnnotation) {
    String str1;
    String str2;
    String str3 = "##default";
    if (paramElementAnnotation != null) {
      str2 = paramElementAnnotation.namespace();
      str1 = paramElementAnnotation.name();
    } else {
      str1 = "##default";
      str2 = str3;
    } 
    // An explicitly empty name yields null, while a missing annotation counts as ##default for
    // both name and namespace.
    if (str1.length() == 0)
      return null; 
    str3 = str1;
    if (str1.equals("##default"))
      str3 = NameMangler.DEFAULT.toXmlName(getNavigator().getClassShortName(paramClassDeclT)); 
    str1 = str2;
    if (str2.equals("##default")) {
      // The resolver passes itself as the location argument, so the reader can refer back to it
      // through getParent.
      SchemaAnnotation schemaAnnotation = getReader().getPackageAnnotation(SchemaAnnotation.class, paramClassDeclT, this);
      if (schemaAnnotation != null) {
        str2 = schemaAnnotation.namespace();
      } else {
        str2 = this.builder.ᐝ;
      } 
      str1 = str2;
    } 
    return new QName(str1.intern(), str3.intern());
  }
  
  public final ReflectionModel<TypeT, ClassDeclT, FieldT, MethodT> getNavigator() {
    return this.typeInfoSet.ˊ;
  }
  
  public final AnnotationLookup<TypeT, ClassDeclT, FieldT, MethodT> getReader() {
    return this.typeInfoSet.ˋ;
  }
  
  /**
   * Returns null when the class has no TypeAnnotation; unlike buildQName, an empty name is not
   * turned into null and yields an empty local part.
   */
  public final QName buildTypeQName(ClassDeclT paramClassDeclT) {
    TypeAnnotation typeAnnotation = getReader().getClassAnnotation(TypeAnnotation.class, paramClassDeclT, this);
    if (typeAnnotation == null)
      return null; 
    String str = typeAnnotation.name();
    if (str.equals("##default"))
      str = NameMangler.DEFAULT.toXmlName(getNavigator().getClassShortName(paramClassDeclT)); 
    String str1 = typeAnnotation.namespace();
    String str2 = str1;
    if (str1.equals("##default")) {
      SchemaAnnotation schemaAnnotation = getReader().getPackageAnnotation(SchemaAnnotation.class, paramClassDeclT, this);
      if (schemaAnnotation != null) {
        str2 = schemaAnnotation.namespace();
      } else {
        str2 = this.builder.ᐝ;
      } 
    } 
    return new QName(str2.intern(), str.intern());
  }
  
  /**
   * Call only when no more namespace defaults will be resolved, since both name builders read
   * builder.ᐝ for that fallback.
   */
  public void clearBuilder() {
    this.builder = null;
  }
  
  public final QName getElementQName(ClassDeclT paramClassDeclT) {
    return buildQName(paramClassDeclT, getReader().getClassAnnotation(ElementAnnotation.class, paramClassDeclT, this));
  }
  
  @Override
  public Nestable getParent() {
    return this.parent;
  }
}
