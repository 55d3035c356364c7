/*
 * Runtime-retained type-qualifier annotation whose when defaults to ALWAYS. Its nested checker
 * returns NEVER for a null value and ALWAYS for anything else, ignoring the qualifier argument.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

@ApplicableTypeQualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NullnessQualifier3 {
    When when() default When.ALWAYS;

    class NullnessChecker implements ValueValidator<NullnessQualifier3> {
        public NullnessChecker() {
        }

        @Override
        public When check(NullnessQualifier3 qualifier, Object value) {
            return value == null ? When.NEVER : When.ALWAYS;
        }
    }
}
