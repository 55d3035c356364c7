/*
 * Wraps one union annotation for Simple XML. An ElementLabel supplies the name, type, flags and
 * the lazily cached detail. A GroupExtractor is consulted for each class given to withType and
 * getDecorator, and supplies the aliases and serialized names. Both methods throw UnionException
 * when the extractor's check rejects the class. createReader builds a converter from the context,
 * extractor, detail and accessor. Most other getters delegate straight to the label.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.GroupExtractor;
import org.simpleframework.xml.core.UnionException;

public class UnionElementWrapper2 extends SerializerBase {

    /**
     * Cached on the first getDetail call and null until then.
     */
    public AnnotationDetail detail;
    /**
     * Used here only in UnionException messages.
     */
    public Repeatables declaringClass;
    public GroupExtractor extractor;
    public ReflectedProperty label;
    /**
     * The union annotation itself, returned by getAccessor.
     */
    public AnnotatedElement element;

    /**
     * The same unionAnnotation is used as the group source, the label's annotation and the
     * accessor.
     */
    public UnionElementWrapper2(AnnotatedElement unionAnnotation, Repeatables declaringClass, ElementAnnotation resolver, ContactPoint contact) throws Exception {
        this.extractor = new GroupExtractor(unionAnnotation, declaringClass, contact);
        this.label = new ElementLabel(unionAnnotation, resolver, contact);
        this.element = unionAnnotation;
        this.declaringClass = declaringClass;
    }

    @Override
    public AnnotationDetail getDetail() throws Exception {
        // The label's detail is fetched once and then reused, including by createReader.
        if (detail == null) {
            detail = label.getDetail();
        }
        return detail;
    }

    @Override
    public ReflectedProperty withType(Class type) throws Exception {
        AnnotatedElement accessor = getAccessor();
        // When extractor.ͺ(type) is false, UnionException names the type, the declaring class and
        // the accessor; otherwise extractor.י(type) is returned.
        if (!extractor.ͺ(type)) {
            throw new UnionException("No type matches %s in %s for %s", type, declaringClass, accessor);
        }
        return extractor.י(type);
    }

    @Override
    public Decorator getDecorator(Class type) throws Exception {
        AnnotatedElement accessor = getAccessor();
        if (!extractor.ͺ(type)) {
            throw new UnionException("No type matches %s in %s for %s", type, declaringClass, accessor);
        }
        // When extractor.ʽ(type) is true, the accessor is wrapped in a TypedAnnotatedElement
        // carrying the class; otherwise it is returned as is.
        if (extractor.ʽ(type)) {
            return new TypedAnnotatedElement(accessor, type);
        }
        return accessor;
    }

    @Override
    public Converter2 createReader(SourceContext context) throws Exception {
        AnnotationDetail detail = getDetail();
        AnnotatedElement annotatedElement = getAccessor();
        // getAccessor returns the constructor's unionAnnotation, so this throws only when that
        // argument was null.
        if (annotatedElement == null) {
            throw new UnionException("Union %s was not declared on a field or method", label);
        }
        return new org.simpleframework.xml.core.f(context, extractor, detail, annotatedElement);
    }

    @Override
    public String getName() throws Exception {
        return label.getName();
    }

    @Override
    public Class getType() {
        return label.getType();
    }

    @Override
    public boolean isInline() {
        return label.isInline();
    }

    @Override
    public String toString() {
        return label.toString();
    }

    @Override
    public RuleVisitor getAnnotationHolder() throws Exception {
        return label.getAnnotationHolder();
    }

    @Override
    public String getDescription() {
        return label.getDescription();
    }

    @Override
    public String getFieldName() throws Exception {
        return label.getFieldName();
    }

    @Override
    public boolean isNullable() {
        return label.isNullable();
    }

    @Override
    public String getJsonName() throws Exception {
        return label.getJsonName();
    }

    @Override
    public Annotation getAnnotation() {
        return label.getAnnotation();
    }

    @Override
    public boolean isTransient() {
        return label.isTransient();
    }

    /**
     * Reports required as the wrapped label says.
     */
    @Override
    public boolean isRequired() {
        return label.isRequired();
    }

    @Override
    public boolean isReadOnly() {
        return label.isReadOnly();
    }

    @Override
    public String[] getAliases() throws Exception {
        // Aliases come from the extractor, not the label.
        return extractor.ʻ();
    }

    @Override
    public Decorator getDecorator() throws Exception {
        return label.getDecorator();
    }

    @Override
    public String[] getSerializedNames() throws Exception {
        // Serialized names also come from the extractor rather than the label.
        return extractor.ʼ();
    }

    @Override
    public AnnotatedElement getAccessor() {
        return element;
    }

    @Override
    public Object readValue(SourceContext context) throws Exception {
        return label.readValue(context);
    }
}
