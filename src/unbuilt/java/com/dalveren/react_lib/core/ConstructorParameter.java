/*
 * Describes one constructor parameter for a serializer. The constructor wraps the annotation,
 * constructor and index in a ParameterHolder, builds a ParameterProperty from them, and copies the
 * property's type adapter, field name, type, name and key into final fields that the getters
 * return. isText always reports true, and both the XML name and the text value come from the
 * property's field name.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

/**
 * Represents the parameter in a constructor. We need special information from the paramater
 * object such as its index in the constructor and the constructor itself so this class
 * can be used to extract that additional information.
 *
 */
public class ConstructorParameter extends NonTextSource {

    public final ParameterHolder argInfo;
    public final ReflectedProperty property;
    public final AnnotatedType typeInfo;
    public final String valueText;
    public final Class rawClass;
    public final String paramName;
    public final Object keyObject;
    public final int index;

    /**
     * idx is the parameter's position in the constructor, and any exception from
     * ParameterProperty's constructor propagates to the caller.
     */
    public ConstructorParameter(Constructor fake, ParameterAnnotation paramAnno, SerializerOptions options, int idx) throws Exception {
        this.argInfo = new ParameterHolder(paramAnno, fake, idx);
        this.property = new ParameterProperty(argInfo, paramAnno, options);
        this.typeInfo = this.property.getTypeAdapter();
        this.valueText = this.property.getFieldName();
        this.rawClass = this.property.getType();
        this.paramName = this.property.getName();
        this.keyObject = this.property.getKey();
        this.index = idx;
    }

    @Override
    public Object getKey() {
        return keyObject;
    }

    @Override
    public boolean isText() {
        return true;
    }

    /**
     * Ignores ctx and returns the field name taken from the property.
     */
    public String getTextValue(SourceContext ctx) {
        return getXmlName();
    }


    @Override
    public String getName() {
        return paramName;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getXmlName() {
        return valueText;
    }

    @Override
    public boolean isNullable() {
        return property.isNullable();
    }

    @Override
    public AnnotatedType getTypeAdapter() {
        return typeInfo;
    }

    @Override
    public Class getType() {
        return rawClass;
    }

    /**
     * Decided by the stored raw class, so int reports true and Integer false.
     */
    @Override
    public boolean isPrimitive() {
        return rawClass.isPrimitive();
    }

    @Override
    public Annotation getAnnotation() {
        return argInfo.getAnnotation();
    }

    @Override
    public String toString() {
        return argInfo.toString();
    }

    public String getDisplayName(SourceContext context) {
        return getName();
    }

    /**
     * Passes the annotation, constructor and index to AbstractParamBase but reports an empty name;
     * the outer class takes the parameter's name from the property instead.
     */
    public static class ParameterHolder extends AbstractParamBase<ParameterAnnotation> {

        public ParameterHolder(ParameterAnnotation paramAnno, Constructor fake, int idx) {
            super(paramAnno, fake, idx);
        }

        @Override
        public String getName() {
            return "";
        }
    }
}
