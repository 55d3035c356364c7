/*
 * Method validation rule that rejects combining @Category with any of four annotation types held
 * in an unmodifiable set. validateMethod checks every annotation on the method against each set
 * entry and adds one Exception per match. It returns an unmodifiable list, which is empty when
 * nothing conflicts.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CategoryAnnotationChecker extends MethodAnnotationCheck {
    public static final Set<Class<? extends Annotation>> CATEGORY_INCOMPATIBLE_ANNOTATIONS =
            Collections.unmodifiableSet(new HashSet<Class<? extends Annotation>>(Arrays.asList(MethodMarker7.class, ConflictingMarker.class,
                    MonitorMethod.class, ConflictingAnnotation.class)));

    @Override
    public List<Exception> validateMethod(ug3 method) {
        List<Exception> exceptions = new ArrayList<Exception>();
        for (Annotation a : method.getAnnotations()) {
            for (Class<?> a2 : CATEGORY_INCOMPATIBLE_ANNOTATIONS) {
                // A match occurs when the set entry is the annotation's own type or assignable to
                // it, and the error names the set entry.
                if (a.annotationType().isAssignableFrom(a2)) {
                    addError(exceptions, a2);
                }
            }
        }
        return Collections.unmodifiableList(exceptions);
    }

    public final void addError(List<Exception> exceptions, Class<?> clazz) {
        // For example, a conflicting MonitorMethod yields "@MonitorMethod can not be combined with
        // @Category".
        String pleaseDoNotAnnotate =
                String.format("@%s can not be combined with @Category", clazz.getSimpleName());
        exceptions.add(new Exception(pleaseDoNotAnnotate));
    }
}
