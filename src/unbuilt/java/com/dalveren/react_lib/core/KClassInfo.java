/*
 * Read-only reflective description of a class of type T: modifier flags, visibility, names,
 * constructors, members, nested classes, supertypes and any singleton instance. The nested
 * VersionMarkersKt holds only empty static methods tagged with la9 version strings.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.KVisibility;

import org.jetbrains.annotations.NotNull;

public interface KClassInfo<T> extends ItemTypeProvider, DeclarationContainer, t25 {
  /**
   * equals and hashCode are redeclared so implementations must supply their own equality; the
   * interface fixes no rule itself.
   */
  @Override
  boolean equals(@Nullable2 Object other);

  @Override
  int hashCode();

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  @NotNull
  List<o35> getTypeParameters();

  /**
   * Marked Nullable2, so callers must handle a missing visibility.
   */
  @Nullable2
  KVisibility getVisibility();

  boolean isData();

  boolean isInner();

  /**
   * Marked NotNull, so callers can iterate the result without a null check.
   */
  @NotNull
  Collection<v25<T>> getConstructors();

  /**
   * Both names are marked Nullable2, so callers must handle their absence.
   */
  @Nullable2
  String getQualifiedName();

  @Nullable2
  String getSimpleName();

  @NotNull
  Collection<KClassInfo<?>> getNestedClasses();

  /**
   * Redeclared from a super-interface with a NotNull marker and a ReflectCallable element type.
   */
  @Override
  @NotNull
  Collection<ReflectCallable<?>> getMembers();

  @NotNull
  List<KClassInfo<? extends T>> getSuperclasses();

  /**
   * Marked Nullable2, so callers must handle a null result.
   */
  @Nullable2
  T getObjectInstance();

  /**
   * The argument may be null, per its Nullable2 marker; the method carries an la9 tag with version
   * 1.1.
   */
  @la9(
          version = "1.1"
  )
  boolean isInstance(@Nullable2 Object value);

  boolean isCompanion();

  boolean isSealed();

  boolean isValue();

  boolean isFun();

  @NotNull
  List<ReflectiveFunction> getSupertypes();

  /**
   * Thirteen empty static methods that only carry la9 tags: ten with 1.1 and one each with 1.3,
   * 1.4 and 1.5.
   */
  final class VersionMarkersKt {
    @la9(
            version = "1.1"
    )
    public static void sinceVer11A() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11B() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11C() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11D() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11E() {
    }

    @la9(
            version = "1.5"
    )
    public static void sinceVer15() {
    }

    @la9(
            version = "1.3"
    )
    public static void sinceVer13() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11F() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11G() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11H() {
    }

    @la9(
            version = "1.4"
    )
    public static void sinceVer14() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11I() {
    }

    @la9(
            version = "1.1"
    )
    public static void sinceVer11J() {
    }
  }
}
