package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Most lookups here can throw a checked Exception, so callers must handle failure even for simple
 * reads like getName.
 */
public interface ReflectedProperty {

    boolean isTransient();

    boolean isSynthetic();

    ReflectedProperty withType(Class type) throws Exception;

    String getName() throws Exception;

    String getDescription();

    String getFieldName() throws Exception;

    Class getType();

    boolean isNullable();

    Object getKey() throws Exception;

    String getJsonName() throws Exception;

    boolean isText();

    boolean isInline();

    FieldDescriptor getConverter() throws Exception;

    FieldDescriptor getConverterFor(Class type) throws Exception;

    String[] getSerializedNames() throws Exception;

    String[] getAliases() throws Exception;

    PropertyReader createReader(SourceContext context) throws Exception;

    Object readValue(SourceContext context) throws Exception;

    RuleVisitor getAnnotationHolder() throws Exception;

    AnnotationDetail getTypeAdapter() throws Exception;

    PropertyAccessor getAccessor();

    boolean isRequired();

    boolean isReadOnly();

    boolean isDeprecated();

    Annotation getAnnotation();

    @Override
    String toString();
}
