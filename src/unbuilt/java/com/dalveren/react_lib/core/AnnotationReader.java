package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Reads annotations of one reflection model: C for classes, F for fields, M for methods; T is the
 * type returned for annotation member values.
 */
public interface AnnotationReader<
        T,
        C,
        F,
        M> {

    /**
     * Gets all annotations on the specified element.
     *
     * @param m
     *      A method to check.
     */
    Annotation[] getAllMethodAnnotations(M m,
                                         AnnotationBridge anninfo
    );

    /**
     * Gets the annotation on the specified method.
     *
     * @param <A> Annotation class type param
     * @param annType Annotation class
     * @param getter A method to query for the annotation.
     */
    <A extends Annotation> A getMethodAnnotation(Class<A> annType,
                                                 M getter,
                                                 AnnotationBridge anninfo
    );

    /**
     * Answers presence only and, unlike getMethodAnnotation, takes no AnnotationBridge.
     */
    boolean hasMethodAnnotation(Class<? extends Annotation> annotationType, M getter);

    /**
     * Gets all annotations on the specified element.
     *
     * @param f
     *      A field to check.
     */
    Annotation[] getAllFieldAnnotations(F f,
                                        AnnotationBridge anninfo
    );

    /**
     * Gets the annotation on the specified field.
     *
     * @param <A> Annotation class
     * @param f A field to query for the annotations.
     */
    <A extends Annotation> A getFieldAnnotation(Class<A> annotationType,
                                                F f,
                                                AnnotationBridge anninfo
    );

    /**
     * Answers presence only and, unlike getFieldAnnotation, takes no AnnotationBridge.
     */
    boolean hasFieldAnnotation(Class<? extends Annotation> annotationType, F field);


    /**
     * Returns the parameter annotation of the method.
     *
     * @param annotationType Annotation class type param
     * @param method   A method to check the annotation.
     */
    @OptionalResult
    <A extends Annotation> A getMethodParameterAnnotation(Class<A> annotationType, M method,
                                                          int paramIndex,
                                                          AnnotationBridge anninfo
    );

    /**
     * Gets the specified array-value.
     */
    T[] getAnnotationArrayValue(Annotation a, String name);

    /**
     * Gets the specified value.
     */
    T getAnnotationValue(Annotation a, String name);

    /**
     * Is the class annotated with given annotation
     * @param annotationType Annotation class
     * @param clazz Class
     */
    boolean hasClassAnnotation(C clazz,
                               Class<? extends Annotation> annotationType);

    /**
     * Gets the annotation on the class.
     * @param <A> Annotation class type param
     * @param annotationType The annotation class type
     * @param clazz The class to be parsed for annotations
     */
    @OptionalResult
    <A extends Annotation> A getClassAnnotation(Class<A> annotationType,
                                                C clazz,
                                                AnnotationBridge anninfo
    );

    <A extends Annotation> A getMethodOverrideAnnotation(Class<A> annotationType,
                                                         M getter,
                                                         M originalGetter,
                                                         AnnotationBridge anninfo
    );

    /**
     * Unlike the other has methods, this also takes the property name, the original getter and an
     * AnnotationBridge.
     */
    boolean hasMethodOverrideAnnotation(Class<? extends Annotation> annotationType, String propertyName,
                                        M getter, M origGetter,
                                        AnnotationBridge anninfo
    );

    /**
     * Separate from getClassAnnotation, so callers choose which class lookup they need.
     */
    @OptionalResult
    <A extends Annotation> A getClassInheritedAnnotation(Class<A> annotationType,
                                                         C clazz,
                                                         AnnotationBridge anninfo
    );

    /**
     * Sets the PackageContext for this reader.
     */
    void setPackageContext(PackageContext context);

}
