/*
 * Builds a key-to-value map from an object's fields that carry the runtime-retained FieldKey
 * annotation, reading each field by reflection and keying it by the annotation's value.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Map;

public final class AnnotatedFieldCollector {

	public static Map<String, Object> collectAnnotatedFields(Object object) {
		Map<String, Object> dataMap = new ArrayMap<>();
		// getDeclaredFields covers only the object's own class, so annotated fields declared in a
		// superclass are not collected.
		Field[] fields = object.getClass().getDeclaredFields();
		for (Field tempField : fields) {
			if (tempField.isAnnotationPresent(FieldKey.class)) {
				FieldKey fieldKey = tempField.getAnnotation(FieldKey.class);
				String key = fieldKey.value();
				tempField.setAccessible(true);
				Object value = null;
				try {
					value = tempField.get(object);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Null values and empty strings are skipped, so such a field is left out of the
				// map; a failed read leaves value null and is skipped as well.
				if (value != null) {
					if (value instanceof String && TextUtils.isEmpty((String) value)) {
						continue;
					}
					dataMap.put(key, value);
				}
			}
		}
		return dataMap;
	}

	/**
	 * RUNTIME retention is what lets isAnnotationPresent see the annotation through reflection.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface FieldKey {
		String value();
	}
}
