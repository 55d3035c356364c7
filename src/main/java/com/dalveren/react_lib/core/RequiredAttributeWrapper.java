/*
 * Wraps a JAXB XmlAttribute annotation together with a Nestable type so it can be handled as an
 * AnnotationBase. Each XmlAttribute member delegates to the wrapped annotation, and toAnnotation
 * returns that annotation unchanged.
 */
package com.dalveren.react_lib.core;
import javax.xml.bind.annotation.XmlAttribute;

import java.lang.annotation.Annotation;

public final class RequiredAttributeWrapper extends AnnotationBase implements XmlAttribute {

   public final XmlAttribute annotation;

   public RequiredAttributeWrapper(Nestable type, XmlAttribute annotation) {
      super(type);
      this.annotation = annotation;
   }

   /**
    * Builds a fresh wrapper instead of changing this one; a value that is not an XmlAttribute
    * fails with ClassCastException.
    */
   @Override
public AnnotationBase wrapAnnotation(Nestable type, Annotation value) {
      XmlAttribute annotation = (XmlAttribute)value;
      
      return new RequiredAttributeWrapper(type, annotation);
   }
   
   @Override
public Annotation toAnnotation() {
      return annotation;
   }
   
	@Override
	public String name() {
		return annotation.name();
	}

	@Override
	public String namespace() {
		return annotation.namespace();
	}

	@Override
	public boolean required() {
		return annotation.required();
	}

	@Override
	public Class<XmlAttribute> annotationType() {
		return XmlAttribute.class;
	}
}
