package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

import org.simpleframework.xml.core.PersistenceException;

/**
 * Picks a union converter by annotation type and builds it by reflection. Each converter class
 * needs a public constructor taking (Accessor2, annotation interface, SerializerOptions).
 */
public class AnnotationConverterFactory {

    /**
     * This is the context that is used to create the exposed element.
     */
    public final Accessor2 context;

    /**
     * This is the strategy used to provide defaults for serialization.
     */
    public final SerializerOptions strategy;

    /**
     * The annotation to be used to determine the converter to use.
     */
    public final Annotation annotation;

    /**
     * This constructor is used to create a factory used to create a
     * {@link UnionConverter} object for a union annotation. The converter
     * is chosen based on the annotation type.
     *
     * @param context    this is the context used to acquire type dependencies
     * @param annotation this is the union annotation used in the field
     * @param strategy   this is used to optionally define defaults
     */
    public AnnotationConverterFactory(Accessor2 context, Annotation annotation, SerializerOptions strategy) {
        this.context = context;
        this.strategy = strategy;
        this.annotation = annotation;
    }

    /**
     * This is used to create the union converter from the given annotation.
     *
     * @return returns a converter based on the annotation provided
     */
    public UnionConverter getConverter() throws Exception {
        // The cast is unchecked. Annotations outside the three union types fail earlier with
        // PersistenceException.
        return (UnionConverter) createConverter(annotation);
    }

    /**
     * This is used to create a union converter for the provided annotation.
     * This will return the appropriate converter to read and write the union.
     *
     * @param union this is the annotation to convert into the converter
     * @return this converter to use for readings and writing unions
     */
    public final Object createConverter(Annotation union) throws Exception {
        ConverterMapping mapping = findUnionMapping(union);
        // getConstructor finds only public constructors whose parameter types match exactly. Any
        // mismatch throws NoSuchMethodException.
        Constructor builder = ConverterMapping.constructorOf(mapping);

        // Grants reflective access so that newInstance does not fail with IllegalAccessException.
        if (!builder.isAccessible()) {
            builder.setAccessible(true);
        }
        // Arguments must follow the constructor's order. An exception thrown inside the
        // constructor comes back wrapped in InvocationTargetException.
        return builder.newInstance(context, union, strategy);
    }

    /**
     * Finds the converter class that will be used for the union annotation.
     *
     * @param union this is the union used to select the mapping
     * @return the mapping found for the annotation passed
     */
    public final ConverterMapping findUnionMapping(Annotation union) throws Exception {
        // Checks run in order and the first match wins. An annotation matching none of them throws
        // PersistenceException naming the annotation.
        if (union instanceof Repeatables) {
            // The interface class is passed rather than union.getClass(), because an annotation
            // instance is a runtime proxy and no constructor takes the proxy type.
            return new ConverterMapping(Repeatables.class, ElementUnionConverter.class);
        }
        if (union instanceof BindingList) {
            return new ConverterMapping(BindingList.class, ElementArrayUnionConverter.class);
        }
        if (union instanceof RepeatableContainer) {
            return new ConverterMapping(RepeatableContainer.class, ElementListUnionConverter.class);
        }
        throw new PersistenceException("Annotation %s is not a union", union);
    }

    /**
     * Union converter for Repeatables. Each contained ElementAnnotation becomes an
     * ElementPropertyLabel.
     */
    public static class ElementUnionConverter implements UnionConverter<ElementAnnotation> {

        /**
         * This is the context that is used to create the exposed element.
         */
        public final Accessor2 context;

        /**
         * This is the annotation that is used to build the union element.
         */
        public final Repeatables union;

        /**
         * This is the strategy used to provide defaults for serialization.
         */
        public final SerializerOptions strategy;

        /**
         * Constructor to create a new ElementUnionConverter object used to
         * read and write given the context a strategy provided.
         *
         * @param context  this is the context used to acquire type dependencies
         * @param union    this is the union used to define the annotations
         * @param strategy this is used to optionally define defaults
         */
        public ElementUnionConverter(Accessor2 context, Repeatables union, SerializerOptions strategy) throws Exception {
            this.context = context;
            this.strategy = strategy;
            this.union = union;
        }

        /**
         * This is used to acquire the annotations held by the union.
         *
         * @return returns all element annotations used in this context
         */
        @Override
        public ElementAnnotation[] getAnnotations() {
            return union.value();
        }

        /**
         * This is used to acquire the property label built from the
         * provided annotation.
         *
         * @param property this is the property that this union is centered on
         * @return this is the property label used to match the property
         */
        @Override
        public ReflectedProperty getProperty(ElementAnnotation property) {
            return new ElementPropertyLabel(context, property, strategy);
        }

        /**
         * This is used to acquire the actual type for the given annotation
         * instance. If the annotation's type is void then the type of the
         * context is used instead.
         *
         * @param property this is the property that contains the value
         * @return this is the type for the given annotation to use
         */
        @Override
        public Class getType(ElementAnnotation property) {
            Class actual = property.type();

            // void.class means no type was declared, so the context's type is used. For example,
            // an annotation with type void on a field of type X yields X.
            if (actual == void.class) {
                return context.getType();
            }
            return actual;
        }
    }

    /**
     * Union converter for BindingList. The declared type is returned as is, with no void fallback.
     */
    public static class ElementArrayUnionConverter implements UnionConverter<ElementArrayAnnotation> {

        /**
         * This is the context that is used to create the exposed element.
         */
        public final Accessor2 context;

        /**
         * This is the annotation that is used to build the union element.
         */
        public final BindingList union;

        /**
         * This is the strategy used to provide defaults for serialization.
         */
        public final SerializerOptions strategy;

        /**
         * Constructor to create a new ElementArrayUnionConverter object used
         * to read and write given the context a strategy provided.
         *
         * @param context  this is the context used to acquire type dependencies
         * @param union    this is the union used to define the annotations
         * @param strategy this is used to optionally define defaults
         */
        public ElementArrayUnionConverter(Accessor2 context, BindingList union, SerializerOptions strategy) throws Exception {
            this.context = context;
            this.strategy = strategy;
            this.union = union;
        }

        /**
         * This is used to acquire the annotations held by the union.
         *
         * @return returns all element annotations used in this context
         */
        @Override
        public ElementArrayAnnotation[] getAnnotations() {
            return union.value();
        }

        /**
         * This is used to acquire the property label built from the
         * provided annotation.
         *
         * @param property this is the property that this union is centered on
         * @return this is the property label used to match the property
         */
        @Override
        public ReflectedProperty getProperty(ElementArrayAnnotation property) {
            return new ElementLabel2(context, property, strategy);
        }

        /**
         * This is used to acquire the type declared by the given annotation.
         *
         * @param property this is the property that contains the value
         * @return this is the type for the given annotation to use
         */
        @Override
        public Class getType(ElementArrayAnnotation property) {
            return property.type();
        }
    }

    /**
     * Union converter for RepeatableContainer. Its type comes from valueType() rather than type().
     */
    public static class ElementListUnionConverter implements UnionConverter<ParamContext> {

        /**
         * This is the context that is used to create the exposed element.
         */
        public final Accessor2 context;

        /**
         * This is the annotation that is used to build the union element.
         */
        public final RepeatableContainer union;

        /**
         * This is the strategy used to provide defaults for serialization.
         */
        public final SerializerOptions strategy;

        /**
         * Constructor to create a new ElementListUnionConverter object used
         * to read and write given the context a strategy provided.
         *
         * @param context  this is the context used to acquire type dependencies
         * @param union    this is the union used to define the annotations
         * @param strategy this is used to optionally define defaults
         */
        public ElementListUnionConverter(Accessor2 context, RepeatableContainer union, SerializerOptions strategy) throws Exception {
            this.context = context;
            this.strategy = strategy;
            this.union = union;
        }

        /**
         * This is used to acquire the annotations held by the union.
         *
         * @return returns all element annotations used in this context
         */
        @Override
        public ParamContext[] getAnnotations() {
            return union.value();
        }

        /**
         * This is used to acquire the property label built from the
         * provided annotation.
         *
         * @param property this is the property that this union is centered on
         * @return this is the property label used to match the property
         */
        @Override
        public ReflectedProperty getProperty(ParamContext property) {
            return new XmlElementLabel(context, property, strategy);
        }

        /**
         * This is used to acquire the value type declared by the given
         * annotation.
         *
         * @param property this is the property that contains the value
         * @return this is the type for the given annotation to use
         */
        @Override
        public Class getType(ParamContext property) {
            return property.valueType();
        }
    }

    /**
     * Pairs an annotation interface with the converter class that is built for it.
     */
    public static class ConverterMapping {

        /**
         * This is the type of annotation that this is mapped to.
         */
        public final Class annotationType;

        /**
         * This is the converter class associated with this mapping.
         */
        public final Class converterType;

        /**
         * Constructor used to create a mapping between the annotation type
         * and a converter implementation.
         *
         * @param annotationType this is the type associated with the converter
         * @param converterType  this is the converter class to be used
         */
        public ConverterMapping(Class annotationType, Class converterType) {
            this.annotationType = annotationType;
            this.converterType = converterType;
        }

        /**
         * This is used to acquire the constructor for the provided model.
         *
         * @param model this is the model that the constructor is acquired from
         * @return this is the constructor used to create the mapping
         */
        public static Constructor constructorOf(ConverterMapping model) throws Exception {
            return model.getConstructor();
        }

        /**
         * This is used to acquire the public constructor of the converter
         * class that takes the context, the annotation and the strategy.
         *
         * @return this is the constructor used to build the converter
         */
        public final Constructor getConstructor() throws Exception {
            // annotationType becomes the second parameter type, so it must be the annotation
            // interface the converter constructor declares.
            return converterType.getConstructor(Accessor2.class, annotationType, SerializerOptions.class);
        }
    }
}
