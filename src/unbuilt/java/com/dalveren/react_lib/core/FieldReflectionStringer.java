/*
 * Builds a toString text for any object by reading its fields through reflection and appending
 * each name and value to the inherited builder. The static helpers and constructors only set
 * options; toString then walks from the runtime class up through its superclasses, calling
 * appendFieldsOf at each level. shouldAppendField filters each field using the shared flags for
 * statics and transients and the sorted list of excluded names.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A builder to create {@link Object#toString()} methods for instances of any given class using
 * reflection. It can be customized in various ways to include static or transient fields and to
 * exclude fields by name.
 */
public class FieldReflectionStringer extends ToStringBuilderWrapper {

    /**
     * Both flags start false, so static and transient fields are left out unless set.
     */
    public boolean appendStatics = false;
    public boolean appendTransients = false;
    /**
     * The excludeFieldNames method stores this sorted and without nulls, because shouldAppendField
     * looks names up by binary search; null excludes nothing.
     */
    public String[] excludeFieldNames;
    /**
     * Null means the walk in toString climbs all the way to Object.
     */
    public Class<?> upToClass = null;

    public static String[] collectionToStrings(Collection<String> c) {
        // A null collection yields an empty array rather than null.
        if (c == null) return EmptyArrays.EMPTY_STRING_ARRAY;
        else return objectsToStrings(c.toArray());
    }

    /**
     * Null elements are dropped, so the result can be shorter than the input: ["a", null, 5]
     * becomes ["a", "5"].
     */
    public static String[] objectsToStrings(Object[] objects) {
        List<String> stringObjects = new ArrayList<>(objects.length);
        for (Object obj : objects) {
            if (obj != null) stringObjects.add(obj.toString());
        }
        return (String[]) stringObjects.toArray(EmptyArrays.EMPTY_STRING_ARRAY);
    }

    public static String reflectionToString(Object object) {
        return buildReflectionString(object, null, false, false, null);
    }

    public static String reflectionToString(Object object, ToStringStyle style) {
        return buildReflectionString(object, style, false, false, null);
    }

    public static String reflectionToString(Object object, ToStringStyle style,
            boolean outputTransients) {
        return buildReflectionString(object, style, outputTransients, false, null);
    }

    public static String reflectionToString(Object object, ToStringStyle style,
            boolean outputTransients, boolean outputStatics) {
        return buildReflectionString(object, style, outputTransients, outputStatics, null);
    }

    public static <T> String buildReflectionString(
            T object,
            ToStringStyle style,
            boolean outputTransients,
            boolean outputStatics,
            Class<? super T> reflectUpToClass
    ) {
        return new FieldReflectionStringer(object, style, null, reflectUpToClass, outputTransients, outputStatics).toString();
    }

    public static String reflectionToStringExcluding(Object object, Collection<String> excludeFieldNames) {
        return reflectionToStringExcluding(object, collectionToStrings(excludeFieldNames));
    }

    public static String reflectionToStringExcluding(Object obj, String... excludeFieldNames) {
        return new FieldReflectionStringer(obj)
                .excludeFieldNames(excludeFieldNames)
                .toString();
    }

    public FieldReflectionStringer(Object obj) {
        super(obj);
    }

    public FieldReflectionStringer(Object obj, ToStringStyle style) {
        super(obj, style);
    }

    public FieldReflectionStringer(Object obj, ToStringStyle style, StringBuffer buffer) {
        super(obj, style, buffer);
    }

    public <T> FieldReflectionStringer(T obj, ToStringStyle style, StringBuffer buffer, Class<? super T> reflectUpToClass, boolean outputTransients, boolean outputStatics) {
        // The parent constructor must run first so setUpToClass can check the class against the
        // stored object.
        super(obj, style, buffer);
        setUpToClass(reflectUpToClass);
        setAppendTransients(outputTransients);
        setAppendStatics(outputStatics);
    }

    @Override
    public String toString() {
        if (getObject() == null) {
            // A null object skips the walk and gives the style's null text.
            return getStyle().getNullText();
        }
        Class<?> clazz = getObject().getClass();
        appendFieldsOf(clazz);
        // The limit is checked before moving up, so upToClass itself is included: for C extends B
        // extends A with upToClass B, fields of C then B are appended and A is skipped.
        while (clazz.getSuperclass() != null && clazz != getUpToClass()) {
            clazz = clazz.getSuperclass();
            appendFieldsOf(clazz);
        }
        return super.toString();
    }

    public FieldReflectionStringer excludeFieldNames(String... excludeFieldNames) {
        if (excludeFieldNames == null) {
            this.excludeFieldNames = null;
        } else {
            // Null entries are dropped and the rest sorted; a null argument clears the list.
            this.excludeFieldNames = objectsToStrings(excludeFieldNames);
            Arrays.sort(this.excludeFieldNames);
        }
        return this;
    }

    public boolean isAppendTransients() {
        return appendTransients;
    }

    public void setAppendTransients(boolean appendTransients) {
        this.appendTransients = appendTransients;
    }

    public boolean isAppendStatics() {
        return appendStatics;
    }

    public void setAppendStatics(boolean appendStatics) {
        this.appendStatics = appendStatics;
    }

    public Object getFieldValue(Field field) throws IllegalArgumentException, IllegalAccessException {
        return field.get(getObject());
    }

    public String[] getExcludeFieldNames() {
        // Returns a copy so callers cannot disturb the sorted order.
        return (String[]) excludeFieldNames.clone();
    }

    public Class<?> getUpToClass() {
        return upToClass;
    }

    public void setUpToClass(Class<?> clazz) {
        if (clazz != null) {
            Object object = getObject();
            // With a null object any class is accepted; otherwise the object must be an instance
            // of clazz, else IllegalArgumentException.
            if (object != null && !clazz.isInstance(object)) {
                throw new IllegalArgumentException("Specified class is not a superclass of the object");
            }
        }
        upToClass = clazz;
    }

    public boolean shouldAppendField(Field field) {
        // Skip synthetic fields such as inner class references
        if (field.getName().indexOf('$') != -1) {
            return false;
        }
        // Transient and static fields are kept only when their flag is set; a field that is both
        // needs both flags.
        if (Modifier.isTransient(field.getModifiers()) && !isAppendTransients()) {
            return false;
        }
        if (Modifier.isStatic(field.getModifiers()) && !isAppendStatics()) {
            return false;
        }
        // binarySearch gives a non-negative index only on a match, which holds only because the
        // array is sorted.
        if (excludeFieldNames != null
                && Arrays.binarySearch(excludeFieldNames, field.getName()) >= 0) {
            return false;
        }
        return true;
    }

    public void appendFieldsOf(Class<?> clazz) {
        // For an array object the first call writes every element and returns; the later call for
        // Object adds nothing, since Object declares no fields.
        if (clazz.isArray()) {
            appendArrayDetail(getObject());
            return;
        }
        Field[] fields = clazz.getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        for (Field field : fields) {
            String fieldName = field.getName();
            if (shouldAppendField(field)) {
                try {
                    appendObject(fieldName, getFieldValue(field));
                } catch (IllegalAccessException ex) {
                    // Access was granted just above, so this exception is not expected and is
                    // rethrown as an error.
                    throw new InternalError("Unexpected IllegalAccessException: " + ex.getMessage());
                }
            }
        }
    }

    public FieldReflectionStringer appendArrayDetail(Object array) {
        getStyle().reflectionAppendArrayDetail(getBuffer(), null, array);
        return this;
    }
}
