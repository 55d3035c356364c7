package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

/**
 * Checks a value against a qualifier annotation, e.g. NullnessQualifier3.NullnessChecker.
 */
public interface ValueValidator<A extends Annotation> {
    When check(A qualifier, Object value);
}
