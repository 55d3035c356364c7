/*
 * Describes one parameter of a Constructor. ParameterInfo links an ElementAnnotation to the
 * constructor and the parameter index, and an ElementLabel built from it supplies the type
 * adapter, field name, type, name and key. The constructor copies these into final fields once,
 * and most getters return the cached values. The annotation, toString and nullability are still
 * read from info or the label on every call.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public class ConstructorParameter4 extends NonTextSource {
    public final ParameterInfo info;
    public final ReflectedProperty parameter;
    public final AnnotationDetail defaultValue;
    public final String alias;
    public final Class rawType;
    public final String paramName;
    public final Object key;
    public final int index;

    /**
     * Any exception raised while building the ElementLabel or reading its properties propagates
     * from here, so such failures appear at construction rather than in later getter calls.
     */
    public ConstructorParameter4(Constructor factory, final ElementAnnotation label, ContactPoint source, int index) throws Exception {
        this.info = new ParameterInfo(label, factory, index);
        this.parameter = new ElementLabel(info, label, source);
        // defaultValue holds whatever the label's getTypeAdapter returns, and getDefaultValue
        // hands it back unchanged.
        this.defaultValue = parameter.getTypeAdapter();
        this.alias = parameter.getFieldName();
        this.rawType = parameter.getType();
        this.paramName = parameter.getName();
        this.key = parameter.getKey();
        this.index = index;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public String getName() {
        return paramName;
    }

    @Override
    public Class getType() {
        return rawType;
    }

    @Override
    public Annotation getAnnotation() {
        return info.getAnnotation();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public boolean isNullable() {
        return parameter.isNullable();
    }

    @Override
    public AnnotationDetail getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean isPrimitive() {
        // Decided from the cached raw type, for example true for int and false for Integer.
        return rawType.isPrimitive();
    }

    /**
     * Takes the parameter's name from the annotation's name() instead of from reflection on the
     * constructor.
     */
    public static class ParameterInfo extends AbstractParamBase<ElementAnnotation> {

        public ParameterInfo(ElementAnnotation annotation, Constructor factory, int location) {
            super(annotation, factory, location);
        }

        @Override
        public String getName() {
            return annotation.name();
        }
    }
}
