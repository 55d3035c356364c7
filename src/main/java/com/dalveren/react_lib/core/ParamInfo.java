package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Type and annotations of one method or constructor parameter. Its assignability checks treat
 * primitives and their wrappers as interchangeable.
 */
public class ParamInfo {
	public final Class<?> type;
	public final Annotation[] annotations;

	/**
	 * Maps both ways, e.g. int → Integer and Integer → int. The map is unmodifiable.
	 */
	public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = createPrimitiveWrapperMap();

	public ParamInfo(Class<?> type, Annotation[] annotations) {
		this.type = type;
		this.annotations = annotations;
	}
	public static ArrayList<ParamInfo> fromMethod(Method method) {
		Class<?>[] types = method.getParameterTypes();
		Annotation[][] annotations = method.getParameterAnnotations();

		return fromParameters(types, annotations);
	}


	public static List<ParamInfo> fromConstructor(Constructor<?> c) {
		Class<?>[] types = c.getParameterTypes();
		Annotation[][] annotations = c.getParameterAnnotations();
		return fromParameters(types, annotations);
	}

	public List<Annotation> getAnnotations() {
		// This is a fixed-size view over the array, so adding to it throws.
		return Arrays.asList(annotations);
	}

	public Class<?> getType() {
		return type;
	}

	/**
	 * Returns true if this {@link ParamInfo} has a instance of the given Annotation class {@link
	 * Class}.
	 */
	public boolean hasAnnotation(Class<? extends Annotation> clazz) {
		return getAnnotation(clazz) != null;
	}

	public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
		for (Annotation annotation : getAnnotations()) {
			if (annotationClass.isInstance(annotation)) {
				return annotationClass.cast(annotation);
			}
		}
		return null;
	}

	public <T extends Annotation> T findInheritedAnnotation(Class<T> annotationClass) {
		// Three levels: the parameter's annotations, their annotation types' annotations, and one
		// level beyond.
		return findAnnotationDepth(annotations, annotationClass, 3);
	}

	/**
	 * Returns the first instance of the given annotation class found either directly or on the
	 * annotations of another annotation, searching up to {@code depth} levels; null if none.
	 */
	public final <T extends Annotation> T findAnnotationDepth(
			Annotation[] classAnnotations, Class<T> annotationClass, int depth) {
		// The depth bound also ends cycles, such as @Retention, which is annotated with itself.
		if (depth == 0) {
			return null;
		}

		for (Annotation annotation : classAnnotations) {
			if (annotationClass.isInstance(annotation)) {
				return annotationClass.cast(annotation);
			}

			Annotation found =
					findAnnotationDepth(annotation.annotationType().getAnnotations(), annotationClass, depth - 1);
			if (found != null) {
				return annotationClass.cast(found);
			}
		}
		return null;
	}


	public static <T> void putBidirectional(Map<T, T> map, T a, T b) {
		map.put(a, b);
		map.put(b, a);
	}

	public static Map<Class<?>, Class<?>> createPrimitiveWrapperMap() {
		Map<Class<?>, Class<?>> map = new HashMap<>();
		putBidirectional(map, boolean.class, Boolean.class);
		putBidirectional(map, byte.class, Byte.class);
		putBidirectional(map, short.class, Short.class);
		putBidirectional(map, char.class, Character.class);
		putBidirectional(map, int.class, Integer.class);
		putBidirectional(map, long.class, Long.class);
		putBidirectional(map, float.class, Float.class);
		putBidirectional(map, double.class, Double.class);
		return Collections.unmodifiableMap(map);
	}

	/**
	 * Only actualClass is mapped. Expected Number with actual int is true, and expected int with
	 * actual Integer is true.
	 */
	public final boolean isWrapperAssignable(Class<?> expectedClass, Class<?> actualClass) {
		if (PRIMITIVE_TO_WRAPPER.containsKey(actualClass)) {
			Class<?> wrapperFor = PRIMITIVE_TO_WRAPPER.get(actualClass);
			return expectedClass.isAssignableFrom(wrapperFor);
		}
		return false;
	}

	/**
	 * annotations must be at least as long as types. Both arrays are indexed in parallel.
	 */
	public static ArrayList<ParamInfo> fromParameters(Class<?>[] types, Annotation[][] annotations) {
		ArrayList<ParamInfo> infos = new ArrayList<>();
		for (int i = 0; i < types.length; i++) {
			Class<?> instanceClass = types[i];
			infos.add(new ParamInfo(instanceClass, annotations[i]));
		}
		return infos;
	}

	/**
	 * Returns true if a value of {@code clazz} can be assigned to a {@link ParamInfo} with the
	 * given type.
	 */
	public boolean isAssignableFromType(Class<?> clazz) {
		return  type.isAssignableFrom(clazz) || isWrapperAssignable(type, clazz);
	}

	/**
	 * Returns true if the given object can be assigned to this param type. Subclass or primitive
	 * wrapper is supported.
	 */
	public boolean isInstanceOfValue(Object input) {
		// Null fits any reference type but no primitive.
		if (input == null) {
			return !getType().isPrimitive();
		}
		return isAssignableFromType(input.getClass());
	}

	/**
	 * Returns true if the type of this {@link ParamInfo} and {@code clazz} are assignable in either
	 * direction, primitive wrappers included.
	 */
	public boolean isAssignableTo(Class<?> clazz) {
		// The last check covers the reverse direction, so assignability either way counts.
		return  clazz.isAssignableFrom(type) || isWrapperAssignable(clazz, type) || isAssignableFromType(clazz);
	}

}
