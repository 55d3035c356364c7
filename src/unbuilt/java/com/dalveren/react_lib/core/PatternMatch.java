/*
 * Annotation for String targets, retained at runtime. Its nested validator compiles the annotated
 * regular expression with the given flags and reports whether the whole value matches.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;

import javax.annotation.meta.When;

@QualifierTarget(applicableTo = String.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PatternMatch {
    @PatternQualifier String value();

    int flags() default 0;

    class PatternValidator implements ValueValidator<PatternMatch> {
        @Override
        public When validate(PatternMatch annotation, Object value) {
            // matches() requires the entire string to match, not just a part of it. The pattern is
            // recompiled on every call, and the value is cast to String. The result is ALWAYS on a
            // match and NEVER otherwise.
            boolean matches = Pattern.compile(
                    annotation.value(),
                    annotation.flags()
            ).matcher((String) value).matches();
            return matches ? When.ALWAYS : When.NEVER;
        }
    }
}
