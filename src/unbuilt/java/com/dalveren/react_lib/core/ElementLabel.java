/*
 * Label for one annotated element, built from its annotation and contact point. Name, field path
 * and type adapter are computed lazily on first call and then cached. getName formats the contract
 * name through the context's strategy, and getFieldName formats that name through the type
 * adapter, so a first getFieldName call fills all three caches. The annotation's type replaces the
 * declared type unless it is void, and that choice drives getType, getConverterFor and
 * createReader alike.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public class ElementLabel extends SerializerBase  {
    public boolean required;
    public ItemDispatcher converter;
    public ElementContract contract;
    public Class declaringType;
    public String elementName;
    public Class overrideType;
    public boolean data;
    public ContactPoint context;
    public ElementAnnotation annotation;
    public String path;
    public AnnotatedType style;
    public String name;

    /**
     * The constructor only stores values; name, path and style stay null until first requested.
     */
    public ElementLabel(AnnotatedElement annotatedElement, ElementAnnotation label, ContactPoint contactPoint) {
        this.contract = new ElementContract(annotatedElement, this, contactPoint);
        this.converter = new AnnotationProcessor(annotatedElement);
        this.required = label.required();
        this.declaringType = annotatedElement.getType();
        this.elementName = label.name();
        this.overrideType = label.type();
        this.data = label.data();
        this.context = contactPoint;
        this.annotation = label;
    }

    @Override
    public String getName() throws Exception {
        if (this.name == null) {
            // If the strategy throws, nothing is assigned and name stays null, so the next call
            // tries again.
            this.name = this.context.getStrategy().formatName(this.contract.getName());
        }

        return this.name;
    }

    @Override
    public String getFieldName() throws Exception {
        if (this.path == null) {
            // Calls getName and getTypeAdapter first, so both of their caches are filled before
            // path is set.
            this.path = this.getTypeAdapter().formatName(this.getName());
        }

        return this.path;
    }

    @Override
    public String getDescription() {
        return this.elementName;
    }

    @Override
    public boolean isNullable() {
        return this.required;
    }

    @Override
    public boolean isData() {
        return this.data;
    }

    @Override
    public Annotation getAnnotation() {
        return this.annotation;
    }

    @Override
    public AnnotatedType getTypeAdapter() throws Exception {
        if (this.style == null) {
            // Fetched from the contract once; later calls return the same adapter even if the
            // contract would now give another.
            this.style = this.contract.getTypeAdapter();
        }

        return this.style;
    }

    // The type given in the annotation wins unless it is left as void.
    @Override
    public Class getType() {
        return this.overrideType == Void.TYPE ? this.declaringType : this.overrideType;
    }

    @Override
    public AnnotatedElement getAccessor() {
        return this.contract.getAccessor();
    }

    @Override
    public Decorator getConverterFor(Class caller) {
        AnnotatedElement annotatedElement = this.getAccessor();
        // With no override, the accessor is returned as is; otherwise it is wrapped together with
        // overrideType.
        return this.overrideType == Void.TYPE ? annotatedElement : new TypedAnnotatedElement(annotatedElement, this.overrideType);
    }

    @Override
    public ItemDispatcher getAnnotationHolder() throws Exception {
        return this.converter;
    }

    @Override
    public Converter2 createReader(SourceContext source) throws Exception {
        AnnotatedElement annotatedElement = this.getAccessor();
        // Primitive elements get a ReadOnlyDeserializer. Other elements go to the two- or
        // three-argument constructor, and overrideType is passed only when the annotation set a
        // type other than void.
        return source.isPrimitive(annotatedElement) ? new ReadOnlyDeserializer(source, annotatedElement) : (this.overrideType == Void.TYPE ? new org.simpleframework.xml.core.c(source, annotatedElement) : new org.simpleframework.xml.core.c(source, annotatedElement, this.overrideType));
    }

    @Override
    public Object getDefaultValue(SourceContext source) {
        // Returns null whatever source is given.
        return null;
    }

    @Override
    public String toString() {
        // Delegates to the contract, so the text describes the underlying element rather than this
        // label's cached values.
        return this.contract.toString();
    }
}
