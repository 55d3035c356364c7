package com.dalveren.react_lib.core;
import org.junit.experimental.theories.ParameterSupplier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the {@link ParameterSupplier} implementation for the annotated parameter or annotation.
 */
@Target({
        // Allowed on parameters directly or on another annotation, and kept at runtime so it can
        // be read reflectively.
        ElementType.ANNOTATION_TYPE,
        ElementType.PARAMETER
})
@Retention(RetentionPolicy.RUNTIME)
public @interface WithProvider {
    Class<? extends ParameterSupplier> value();
}
