/*
 * Captures, once at construction, the reflective details an XML mapper needs about one class: its
 * declared methods and fields, wrapped as MethodInfo and FieldInfo, and its own annotations of the
 * element, element-list, root, order and default kinds. The constructor sets defaults, then scan
 * reads methods, fields and annotations in turn. Afterwards most getters return stored state,
 * while getConstructors, isPrimitive, isInstantiable and getSuper query the class on each call.
 * Only members and annotations declared on this class itself are seen; getSuper lets a caller walk
 * up the hierarchy.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

public class XmlClassSchema implements ClassDetail {
    public Annotation[] annotations;
    public ElementListSpec elementListAnnotation;
    public ElementSpec elementAnnotation;
    public List<MethodInfo> methods;
    public List<FieldInfo> fields;
    public DefaultType defaultType;
    public OrderSpec order;
    public RootSpec rootAnnotation;
    public Class type;
    public String name;
    /**
     * required stays false and defaultType null unless a DefaultSpec annotation is present.
     */
    public boolean required;
    /**
     * Starts true in the constructor and is replaced only by a RootSpec's strict value.
     */
    public boolean strict;
    public DefaultType defaultTypeOverride;

    public XmlClassSchema(Class cls) {
        this(cls, null);
    }

    /**
     * Order matters: annotations, type and strict must be set before scan, since scanAnnotations
     * iterates this.annotations, readRoot uses this.type for the fallback name, and a RootSpec
     * must be able to overwrite strict.
     */
    public XmlClassSchema(Class cls, DefaultType defaultType) {
        this.methods = new LinkedList();
        this.fields = new LinkedList();
        this.annotations = cls.getDeclaredAnnotations();
        this.defaultTypeOverride = defaultType;
        this.strict = true;
        this.type = cls;
        scan(cls);
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.annotations;
    }

    @Override
    public List<FieldInfo> getFields() {
        return this.fields;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public OrderSpec getOrder() {
        return this.order;
    }

    @Override
    public RootSpec getRoot() {
        return this.rootAnnotation;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return this.type.toString();
    }

    public final boolean isEmpty(String str) {
        return str.length() == 0;
    }

    @Override
    public boolean isInstantiable() {
        // False only for non-static member classes, which need an enclosing instance; top-level,
        // static nested, local and anonymous classes give true.
        return Modifier.isStatic(this.type.getModifiers()) || !this.type.isMemberClass();
    }

    @Override
    public DefaultType getDefaultType() {
        return this.defaultTypeOverride;
    }

    @Override
    public DefaultType resolveDefaultType() {
        // An explicit constructor argument wins over the DefaultSpec value; both may be null,
        // giving null.
        DefaultType defaultType = this.defaultTypeOverride;
        return defaultType != null ? defaultType : this.defaultType;
    }

    @Override
    public Constructor[] getConstructors() {
        return this.type.getDeclaredConstructors();
    }

    @Override
    public ElementListSpec getElementList() {
        return this.elementListAnnotation;
    }

    @Override
    public ElementSpec getElementAnnotation() {
        return this.elementAnnotation;
    }

    @Override
    public boolean isStrict() {
        return this.strict;
    }

    @Override
    public boolean isRequired() {
        return this.required;
    }

    @Override
    public boolean isPrimitive() {
        return this.type.isPrimitive();
    }

    public final void scanMethods(Class cls) {
        for (Method method : cls.getDeclaredMethods()) {
            MethodInfo methodInfo = new MethodInfo(method);
            this.methods.add(methodInfo);
        }
    }

    public final void scanFields(Class cls) {
        for (Field field : cls.getDeclaredFields()) {
            FieldInfo fieldInfo = new FieldInfo(field);
            this.fields.add(fieldInfo);
        }
    }

    /**
     * Reached from scanAnnotations only after a DefaultSpec match; the null check covers direct
     * calls.
     */
    public final void readDefault(Annotation annotation) {
        if (annotation != null) {
            DefaultSpec defaultSpec = (DefaultSpec) annotation;
            this.required = defaultSpec.required();
            this.defaultType = defaultSpec.value();
        }
    }

    public final void readRoot(Annotation annotation) {
        if (annotation != null) {
            RootSpec rootSpec = (RootSpec) annotation;
            String simpleName = this.type.getSimpleName();
            String strName = rootSpec.name();
            // Without an explicit root name, derive one from the class name
            if (isEmpty(strName)) {
                strName = XmlNames.toRootName(simpleName);
            }
            // strict and name are set only here, so name stays null for a class without a
            // RootSpec.
            this.strict = rootSpec.strict();
            this.rootAnnotation = rootSpec;
            this.name = strName;
        }
    }

    public final void readElement(Annotation annotation) {
        if (annotation != null) {
            this.elementAnnotation = (ElementSpec) annotation;
        }
    }

    public final void readOrder(Annotation annotation) {
        if (annotation != null) {
            this.order = (OrderSpec) annotation;
        }
    }

    @Override
    public List<MethodInfo> getMethods() {
        return this.methods;
    }

    public final void readElementList(Annotation annotation) {
        if (annotation != null) {
            this.elementListAnnotation = (ElementListSpec) annotation;
        }
    }

    public final void scanAnnotations(Class cls) {
        // The checks are independent ifs, not else-if, so one annotation matching several of these
        // types is passed to each matching reader.
        for (Annotation annotation : this.annotations) {
            if (annotation instanceof ElementSpec) {
                readElement(annotation);
            }
            if (annotation instanceof ElementListSpec) {
                readElementList(annotation);
            }
            if (annotation instanceof RootSpec) {
                readRoot(annotation);
            }
            if (annotation instanceof OrderSpec) {
                readOrder(annotation);
            }
            if (annotation instanceof DefaultSpec) {
                readDefault(annotation);
            }
        }
    }

    /**
     * Methods, then fields, then annotations; none of these steps reads what another one stored.
     */
    public final void scan(Class cls) {
        scanMethods(cls);
        scanFields(cls);
        scanAnnotations(cls);
    }

    @Override
    public Class getSuper() {
        // Gives null both for a direct subclass of Object and, via getSuperclass, for Object
        // itself, interfaces and primitives.
        Class superclass = this.type.getSuperclass();
        if (superclass == Object.class) {
            return null;
        }
        return superclass;
    }
}
