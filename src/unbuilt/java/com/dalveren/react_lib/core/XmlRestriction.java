/*
 * Builder-style option set named restriction; withBaseType takes the base type as a QName.
 */
package com.dalveren.react_lib.core;

import javax.xml.namespace.QName;

@BuilderStyle("restriction")
public interface XmlRestriction extends RenderOptions, Lifecycle2, ResultSource, BaseOptions {
    @BuilderAnnotation
    XmlRestriction withBaseType(QName qName);
}
