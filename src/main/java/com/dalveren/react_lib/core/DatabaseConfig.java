package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that builds shared configuration objects.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DatabaseConfig {
}
