/*
 * Describes one list-valued member of a serialized type, built from a ListElementAnnotation and an
 * Accessor2. It copies the annotation's settings, resolves names through the format's
 * TextTransformer, and picks reader or writer converters for the member. The name, field name and
 * annotated type are computed on first use and cached in fields, so format must not change after
 * the first call. The item type comes from the annotation unless it is void, in which case the
 * accessor's dependent type is used.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.ElementException;

public class ElementLabel2 extends SerializerBase {

    public AnnotatedType expression;

    public ElementContract builder;

    public ItemDispatcher converter;

    public SerializerOptions format;

    public ListElementAnnotation annotation;

    public Class valueType;

    public String declaredName;

    public String entry;

    public boolean required;

    public boolean inline;

    public boolean data;

    public String path;

    public String name;

    public Class declaredType;

    /**
     * Copies every annotation setting up front. name, path and expression are filled on first use,
     * and entry and declaredType may be replaced then.
     */
    public ElementLabel2(Accessor2 accessor, ListElementAnnotation label, SerializerOptions format) {
        this.builder = new ElementContract(accessor, this, format);
        this.converter = new AnnotationProcessor(accessor);
        this.required = label.required();
        this.valueType = accessor.getType();
        this.declaredName = label.name();
        this.inline = label.inline();
        this.entry = label.entry();
        this.data = label.data();
        this.declaredType = label.type();
        this.format = format;
        this.annotation = label;
    }

    /**
     * Computed once by passing the builder's name through the format strategy's unwrap, then kept
     * in name.
     */
    @Override
    public String getName() throws Exception{
        if (name == null) {
            name = format.getStrategy().unwrap(builder.getName());
        }
        return name;
    }

    /**
     * When the context does not report the item converter as optional, entries are read as a
     * collection; otherwise a ValueConverter handles them. Both use the given entry name.
     */
    public final Converter2 newReader(SourceContext context, String entry) throws Exception {
        Decorator converter = getConverter();
        Accessor2 accessor = getAccessor();

        if (!context.isOptional(converter)) {
            return new CollectionConverter(context, accessor, converter, entry);
        }
        return new ValueConverter(context, accessor, converter, entry);
    }

    /**
     * Writing counterpart of newReader, with the same optional check.
     */
    public final Converter2 newWriter(SourceContext context, String entry) throws Exception {
        Decorator converter = getConverter();
        Accessor2 accessor = getAccessor();

        if (!context.isOptional(converter)) {
            return new CollectionWriter(context, accessor, converter, entry);
        }
        return new ValueWriter(context, accessor, converter, entry);
    }

    /**
     * Built from the cached getName and getTypeAdapter results, and cached itself in path.
     */
    @Override
    public String getFieldName()throws Exception {
        if (this.path == null) {
            path = getTypeAdapter().unwrap(getName());
        }
        return path;
    }

    @Override
    public AnnotatedType getTypeAdapter()throws Exception{
        if (this.expression == null) {
            expression = builder.getAnnotatedType();
        }
        return expression;
    }

    /**
     * A blank entry is replaced for good by the builder's default entry; the translated value is
     * recomputed on every call.
     */
    @Override
    public String getJsonName() throws Exception{
        TextTransformer format = this.format.getStrategy();

        if (builder.isBlank(entry)) {
            entry = builder.getDefaultEntry();
        }
        return format.unwrap(entry);
    }

    /**
     * Void.TYPE in the annotation means no type was given, so the accessor's dependent type is
     * taken and stored. For example, void with a dependent String yields a ClassTypeInstance of
     * String. If both are missing, ElementException is thrown.
     */
    @Override
    public Decorator getConverter()throws Exception {
        Accessor2 accessor = getAccessor();

        if (declaredType == Void.TYPE) {
            declaredType = accessor.getDependent();
        }
        Class type = declaredType;

        if (type == null) {
            throw new ElementException("Unable to determine generic type for %s", accessor);
        }
        return new ClassTypeInstance(type);
    }

    /**
     * Builds the collection for the member's own type when the annotation's empty() is false, and
     * returns null when it is true.
     */
    @Override
    public Object readValue(SourceContext source) throws Exception{
        ClassTypeInstance instance = new ClassTypeInstance(valueType);
        InstanceFactory factory = new CollectionInstanceFactory(source, instance);

        if (!annotation.empty()) {
            return factory.getInstance();
        } else {
            return null;
        }
    }

    /**
     * A non-inline annotation gets newReader and an inline one newWriter, both with the translated
     * entry name from getJsonName.
     */
    @Override
    public Converter2 createReader(SourceContext context) throws Exception{
        String entry = getJsonName();
        if (!annotation.inline()) {
            return newReader(context, entry);
        }
        return newWriter(context, entry);
    }

    @Override
    public Class getType() {
        return valueType;
    }

    @Override
    public boolean isInline() {
        return inline;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    /**
     * Returns the AnnotationProcessor made in the constructor, not the Decorator from
     * getConverter.
     */
    @Override
    public ItemDispatcher getAnnotationHolder() throws Exception {
        return converter;
    }

    /**
     * The raw annotation name, before the format strategy translates it as getName does.
     */
    @Override
    public String getDescription() {
        return declaredName;
    }

    @Override
    public boolean isNullable() {
        return required;
    }
    /**
     * This is used to discover the annotation from the contact. The
     * annotation is used to determine how the contact should be used
     * by the deserializer. Each label that represents an XML construct
     * must provide the annotation associated with the contact.
     */
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public boolean isTransient() {
        return data;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public Accessor2 getAccessor() {
        return builder.getAccessor();
    }
}
