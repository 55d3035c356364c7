/*
 * Defines an annotation with no values. Its empty target list, in both the Java and Kotlin forms,
 * allows it on no declaration, so it can appear only as a member value of another annotation.
 * RUNTIME retention keeps it visible to reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Target(allowedTargets = {})
@ApiMarker2
@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
