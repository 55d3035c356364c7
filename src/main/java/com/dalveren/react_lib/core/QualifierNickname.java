package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotation that is a nickname for a qualifier it is itself annotated with, as
 * NullnessQualifier is.
 */
@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface QualifierNickname {
}
