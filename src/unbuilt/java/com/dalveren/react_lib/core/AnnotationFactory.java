/*
 * Picks an annotation interface for a class, and for maps also for their first type argument. It
 * returns a dynamic proxy whose calls go to an AnnotationHandler built with the factory's strict
 * flag. resolveContainerAnnotation handles maps and collections and passes other types to
 * resolveAnnotation, which separates arrays from single values. Primitive-like types change the
 * choice only when the scanner's options set verbosity to LOW.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;

import org.simpleframework.xml.core.z;
import org.simpleframework.xml.stream.Verbosity;

/**
 * This factory provides default annotations for a type, created as proxies.
 *
 * @see ElementAnnotation
 * @see Property3
 * @see ConstructorOwner
 * @see ParamContext
 * @see ElementListAnnotation
 * @see Annotation
 */
public class AnnotationFactory {

  public final SerializerOptions config;

  /**
   * Copied from the source at construction and passed to every AnnotationHandler this factory
   * creates.
   */
  public final boolean strict;

  // -----------------------------------------------------------------------------
  // Constructor
  // -----------------------------------------------------------------------------
  public AnnotationFactory(ScanDetail source, z scanner) {
    strict = source.isStrict();
    config = scanner.ʼ();
  }

  // -----------------------------------------------------------------------------
  // Public methods
  // -----------------------------------------------------------------------------
  public Annotation resolveContainerAnnotation(Class type, Class[] types) throws Exception {
    ClassLoader loader = getClassLoader();
    Annotation label;

    if (Map.class.isAssignableFrom(type)) {
      // For example, a map whose first type argument is Integer gets a ParamContext proxy with
      // primitive set to true under LOW verbosity. Any other verbosity, or a non-primitive
      // argument, gets the default proxy.
      if (isEnumOrPrimitive(types) && isLowVerbosity()) {
        label = createProxy(loader, ParamContext.class, true);
      } else {
        label = createDefaultProxy(loader, ParamContext.class);
      }
    } else if (Collection.class.isAssignableFrom(type)) {
      label = createDefaultProxy(loader, ElementListAnnotation.class);
    } else {
      label = resolveAnnotation(type);
    }
    return label;
  }

  public final boolean isLowVerbosity() {
    Verbosity verbosity = config.getVerbosity();
    return verbosity != null && verbosity == Verbosity.LOW;
  }

  /**
   * Only types[0] is examined. Its superclass is tested because a constant with its own body has
   * an anonymous class whose superclass is the enum. Primitives and interfaces have a null
   * superclass and go straight to isPrimitiveType; a null or empty array gives false.
   */
  public final boolean isEnumOrPrimitive(Class[] types) {
    if (types != null && types.length > 0) {
      Class last = types[0].getSuperclass();
      Class first = types[0];
      if (last != null) {
        if (last.isEnum()) {
          return true;
        }
        if (first.isEnum()) {
          return true;
        }
      }
      return isPrimitiveType(first);
    }
    return false;
  }

  public final boolean isPrimitiveType(Class cls) {
    // Numbers, Boolean, Character and primitives count as primitive types
    if (Number.class.isAssignableFrom(cls)) {
      return true;
    }
    if (cls == Boolean.class) {
      return true;
    }
    if (cls == Character.class) {
      return true;
    }
    return cls.isPrimitive();
  }

  public final Annotation resolveAnnotation(Class type) throws Exception {
    ClassLoader loader = getClassLoader();
    // The result is null for non-array types, but it is only used inside the array branch, so
    // isPrimitiveType never receives null.
    Class component = type.getComponentType();
    Annotation label;

    if (type.isArray()) { // if is an array
      // For example, int[] yields ElementAnnotation and String[] yields ConstructorOwner.
      if (isPrimitiveType(component)) {
        label = createDefaultProxy(loader, ElementAnnotation.class);
      } else {
        label = createDefaultProxy(loader, ConstructorOwner.class);
      }
    } else {
      if (isPrimitiveType(type) && isLowVerbosity()) {
        label = createDefaultProxy(loader, Property3.class);
      } else {
        label = createDefaultProxy(loader, ElementAnnotation.class);
      }
    }
    return label;
  }

  public final Annotation createProxy(ClassLoader loader, Class type, boolean primitive)
      throws Exception {
    AnnotationHandler invocation = new AnnotationHandler(type, strict, primitive);
    // The proxy implements only the requested interface, and every method call, including
    // toString, equals and hashCode, goes to the handler.
    return (Annotation) Proxy.newProxyInstance(loader, new Class[]{type}, invocation);
  }

  public final ClassLoader getClassLoader() throws Exception {
    // This always uses this class's loader, whatever type is being proxied.
    return AnnotationFactory.class.getClassLoader();
  }

  public final Annotation createDefaultProxy(ClassLoader loader, Class type) throws Exception {
    return createProxy(loader, type, false);
  }
}
