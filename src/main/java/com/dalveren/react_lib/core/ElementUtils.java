/*
 * Narrows annotation-processing elements to specific element subtypes and looks up annotations on
 * them. Each visitor returns the element unchanged when its kind matches and throws
 * IllegalArgumentException for any other kind, and the asExecutable, asPackage, asType and
 * asVariable methods apply these visitors. findAnnotation compares the qualified names of an
 * element's annotation types with a class name, and hasAnnotation reduces that lookup to a
 * boolean. getPackageOf walks outward through enclosing elements until it reaches a package.
 */
package com.dalveren.react_lib.core;

import com.google.common.base.Optional;

import java.lang.annotation.Annotation;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ElementVisitor;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.SimpleElementVisitor6;

/**
 * Utilities concerning {@link Element} instances.
 */
@Keep2
public final class ElementUtils {

  public static final ElementVisitor<PackageElement, Void> PACKAGE_VISITOR =
      new SimpleElementVisitor6<PackageElement, Void>() {
        // Any element that is not a package ends here, so asPackage fails with an exception
        // instead of returning null.
        @Override
        public PackageElement defaultAction(Element e, Void p) {
          throw new IllegalArgumentException();
        }

        @Override
        public PackageElement visitPackage(PackageElement t, Void ignored) {
          return t;
        }
      };

  /**
   * For a method inside a nested class, the walk goes method, nested class, outer class, then
   * package.
   */
  public static PackageElement getPackageOf(Element type) {
    Element current = type;
    // The loop stops only at an element of kind PACKAGE, so one must appear among the enclosing
    // elements.
    while (current.getKind() != ElementKind.PACKAGE) {
      current = current.getEnclosingElement();
    }
    return (PackageElement) current;
  }

  public static final ElementVisitor<TypeElement, Void> TYPE_VISITOR =
      new SimpleElementVisitor6<TypeElement, Void>() {
        @Override
        public TypeElement defaultAction(Element e, Void p) {
          throw new IllegalArgumentException();
        }

        @Override
        public TypeElement visitType(TypeElement t, Void v) {
          return t;
        }
      };

  public static Optional<AnnotationMirror> findAnnotation(
      Element element, Class<? extends Annotation> annotationClass) {

    // The canonical name is used because a nested annotation's qualified name is dotted, such as
    // Outer.Inner, which matches the canonical form and not the binary form Outer$Inner.
    String annotationClassName = annotationClass.getCanonicalName();
    for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
      TypeElement annotationElement = asType(mirror.getAnnotationType().asElement());
      if (annotationElement.getQualifiedName().contentEquals(annotationClassName)) {
        // The first matching mirror in the element's annotation list is returned.
        return Optional.of(mirror);
      }
    }
    // Returns Guava's absent value when no annotation type name matches, so callers test isPresent
    // rather than null.
    return Optional.absent();
  }

  public static final ElementVisitor<VariableElement, Void> VARIABLE_VISITOR =
      new SimpleElementVisitor6<VariableElement, Void>() {
        @Override
        public VariableElement defaultAction(Element e, Void p) {
          throw new IllegalArgumentException();
        }

        @Override
        public VariableElement visitVariable(VariableElement t, Void v) {
          return t;
        }
      };

  public static boolean hasAnnotation(
      Element element, Class<? extends Annotation> annotationClass) {
    return findAnnotation(element, annotationClass).isPresent();
  }

  public static final ElementVisitor<ExecutableElement, Void> EXECUTABLE_VISITOR =
      new SimpleElementVisitor6<ExecutableElement, Void>() {
        @Override
        public ExecutableElement defaultAction(Element e, Void p) {
          throw new IllegalArgumentException();
        }

        @Override
        public ExecutableElement visitExecutable(ExecutableElement t, Void v) {
          return t;
        }
      };

  /**
   * Methods, constructors and initializers are executable elements; any other element makes the
   * visitor throw.
   */
  public static ExecutableElement asExecutable(Element element) {
    return element.accept(EXECUTABLE_VISITOR, null);
  }

  public static PackageElement asPackage(Element element) {
    return element.accept(PACKAGE_VISITOR, null);
  }

  public static TypeElement asType(Element element) {
    return element.accept(TYPE_VISITOR, null);
  }

  public static VariableElement asVariable(Element element) {
    return element.accept(VARIABLE_VISITOR, null);
  }
}
