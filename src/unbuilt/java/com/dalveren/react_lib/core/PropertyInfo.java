/*
 * Describes one mapped property: its position, names, type, key, adapter detail and annotation,
 * plus text, attribute, required and collection flags.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public interface PropertyInfo  {
    int getIndex();
        String getName();
    Class getType();
    boolean isText();
        boolean isAttribute();
        boolean isRequired();
    boolean isCollection();

    Annotation getAnnotationType();

    AnnotationDetail getAdapter();
        Object getKey();

    String getXmlName();

    @Override
    String toString();
}
