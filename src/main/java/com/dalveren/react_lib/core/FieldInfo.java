/*
 * Captures a reflected field with its name and the annotations declared directly on it, all read
 * once in the constructor so later getters repeat no reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class FieldInfo {

	public final Annotation[] annotations;
	public final String name;
	public final Field field;

	public FieldInfo(Field field) {
		this.annotations = field.getDeclaredAnnotations();
		this.name = field.getName();
		this.field = field;
	}

	public Annotation[] getAnnotations() {
		return annotations;
	}

	public Field getField() {
		return field;
	}

	public String getName() {
		return name;
	}

}
