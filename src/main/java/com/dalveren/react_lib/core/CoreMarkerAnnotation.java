/*
 * Element-free marker that is documented and readable by reflection at runtime; with no @Target it
 * fits most declarations.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CoreMarkerAnnotation {
}
