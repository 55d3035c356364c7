/*
 * Declares a fluent builder for an XML element description, where each setter returns the builder
 * so calls can be chained. Some setters carry a BuilderAnnotation value of final or abstract.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

/**
 * Describes an XML element.
 */
@XmlKind(value = "element")
public interface XmlElementBuilder extends XmlNode2, BaseOptions {

    @BuilderAnnotation("final")
    XmlElementBuilder setFixedValue(String fixedValue);

    @BuilderAnnotation
    XmlElementBuilder setName(String name);

    @BuilderAnnotation("final")
    XmlElementBuilder setEnumValues(String[] enumValues);

    @BuilderAnnotation("abstract")
    XmlElementBuilder setAbstract(boolean anAbstract);

    @BuilderAnnotation
    XmlElementBuilder setType(QName type);
}
