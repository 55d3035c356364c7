/*
 * Compares two annotations member by member through reflection, skipping members whose names are
 * in an ignore list, which holds only "name" when the no-argument constructor is used. areEqual
 * returns false as soon as the annotation types differ or any member that isIgnored does not skip
 * has unequal values, and true otherwise.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class AnnotationComparator {

	public static final String NAME_KEY = "name";

	public final String[] ignoredMethods;

	public AnnotationComparator() {
		this(NAME_KEY);
	}

	public AnnotationComparator(String... ignoredMethods) {
		this.ignoredMethods = ignoredMethods;
	}

	public boolean areEqual(Annotation o1, Annotation o2)
			throws Exception
	{
		Class<? extends Annotation> c1 = o1.annotationType();
		Class<? extends Annotation> c2 = o2.annotationType();
		Method[] methods = c1.getDeclaredMethods();

		if (c1.equals(c2)) {
			for (Method m : methods) {
				if (isIgnored(m)) {
					continue;
				}
				Object v1 = m.invoke(o1);
				Object v2 = m.invoke(o2);

				if (!v1.equals(v2)) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	public final boolean isIgnored(Method m) {
		String mName = m.getName();
		// A null array, for example a null passed to the varargs constructor, makes every member
		// count, so nothing is ignored.
		if (ignoredMethods != null) {
			for (String ignore : ignoredMethods) {
				if (mName.equals(ignore)) {
					return true;
				}
			}
		}
		return false;
	}

}
