/*
 * Reflection helpers for mapping entity objects to stored rows. They read and write fields with
 * access checks turned off, list the fields to persist across a class hierarchy, and fill
 * system-assigned primary keys from a row id. The type checks sort fields into numeric, int, long,
 * serializable, array and single-type-argument kinds for callers.
 */
package com.dalveren.react_lib.core;

import com.litesuits.orm.db.model.Primarykey;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class ReflectionUtils2 {

  /**
   * setAccessible(true) lets private fields be written; a value of the wrong type makes Field.set
   * throw IllegalArgumentException.
   */
  public static void setFieldValue(Field field, Object entity, Object value)
      throws IllegalArgumentException, IllegalAccessException {
    field.setAccessible(true);
    field.set(entity, value);
  }

  public static Object getFieldValue(Field field, Object entity) throws IllegalArgumentException, IllegalAccessException {
    field.setAccessible(true);
    return field.get(entity);
  }

  /**
   * Walks from the class up to, but not including, Object, so subclass fields come before
   * superclass fields; within each class the order is whatever getDeclaredFields returns, which
   * Java does not fix.
   */
  public static List<Field> getPersistableFields(Class<?> clazz) {
    LinkedList<Field> fields = new LinkedList<>();
    Class<?> current = clazz;
    while (current != null && current != Object.class) {
      Field[] declared = current.getDeclaredFields();
      for (int i = 0; i < declared.length; i++) {
        Field field = declared[i];
        if (!shouldSkipField(field)) {
          fields.addLast(field);
        }
      }
      current = current.getSuperclass();
    }
    return fields;
  }

  /**
   * Assigns rowId only to a system-assigned key that is still unset, meaning null or below 1: key
   * 0 with rowId 42 sets the field to 42 and returns true, while key 7 is left alone and returns
   * false. A non-numeric key throws ClassCastException.
   */
  public static boolean assignPrimaryKeyIfNeeded(Object entity, Primarykey pk, Object key, long rowId)
      throws IllegalArgumentException, IllegalAccessException {
    if (pk != null && pk.isAssignedBySystem() && (key == null || ((Number) key).longValue() < 1L)) {
      setNumericField(entity, pk.field, rowId);
      return true;
    }
    return false;
  }

  public static Object getPrimaryKeyValue(Primarykey pk, Object entity)
      throws IllegalArgumentException, IllegalAccessException {
    Object key = getFieldValue(pk.field, entity);
    // A key the caller assigns is returned as it is, even when null; a system key counts only when
    // positive, so 0 or null gives null.
    return (pk.isAssignedByMyself() || (pk.isAssignedBySystem() && key != null && ((Number) key).longValue() > 0L)) ? key : null;
  }

  /**
   * The narrowing casts keep only the low bits: a value of 3000000000 stored in an int field
   * becomes -1294967296.
   */
  public static void setNumericField(Object entity, Field field, long value) throws IllegalAccessException {
    field.setAccessible(true);
    Class<?> fieldType = field.getType();
    if (fieldType == long.class) {
      field.setLong(entity, value);
    } else if (fieldType == int.class) {
      field.setInt(entity, (int) value);
    } else if (fieldType == short.class) {
      field.setShort(entity, (short) value);
    } else if (fieldType == byte.class) {
      field.setByte(entity, (byte) value);
    } else if (fieldType == Long.class) {
      field.set(entity, new Long(value));
    } else if (fieldType == Integer.class) {
      field.set(entity, new Integer((int) value));
    } else if (fieldType == Short.class) {
      field.set(entity, new Short((short) value));
    } else if (fieldType == Byte.class) {
      field.set(entity, new Byte((byte) value));
    } else {
      throw new RuntimeException("field is not a number class");
    }
  }

  public static boolean hasIgnoreAnnotation(Field field) {
    return field.getAnnotation(IgnoreColumn.class) != null;
  }

  /**
   * Only interfaces that the field's type declares directly count, so a type that inherits
   * Serializable through a superclass returns false.
   */
  public static boolean isSerializableType(Field field) {
    Class<?>[] interfaces = field.getType().getInterfaces();
    for (int i = 0; i < interfaces.length; i++) {
      Class<?> face = interfaces[i];
      if (Serializable.class == face) {
        return true;
      }
    }
    return false;
  }

  /**
   * Leaves out static final constants, fields marked IgnoreColumn, and synthetic fields such as an
   * inner class's reference to its outer instance; static fields that are not final are kept.
   */
  public static boolean shouldSkipField(Field field) {
    return (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()))
        || hasIgnoreAnnotation(field) || field.isSynthetic();
  }

  public static boolean isNumericType(Class<?> clazz) {
    return clazz == long.class || clazz == Long.class
        || clazz == int.class || clazz == Integer.class
        || clazz == short.class || clazz == Short.class
        || clazz == byte.class || clazz == Byte.class;
  }

  public static boolean isIntCompatible(Field field) {
    return field.getType() == int.class || field.getType() == Integer.class;
  }

  public static boolean isLongField(Field field) {
    return field.getType() == long.class || field.getType() == Long.class;
  }

  public static Class<?> getArrayComponentType(Field field) {
    return field.getType().getComponentType();
  }

  /**
   * For List<String> returns String; when the first type argument is a wildcard or type variable
   * it returns null; for a field with no type arguments it returns the field's own class.
   */
  public static Class<?> getElementType(Field field) {
    Type type = field.getGenericType();
    if (type instanceof ParameterizedType) {
      ParameterizedType pt = (ParameterizedType) type;
      Type t = pt.getActualTypeArguments()[0];
      if (t instanceof Class) {
        return (Class<?>) t;
      }
    } else if (type instanceof Class) {
      return (Class<?>) type;
    }
    return null;
  }
}
