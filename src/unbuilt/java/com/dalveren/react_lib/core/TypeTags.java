/*
 * Declares a runtime-visible annotation for type parameters and type uses that carries an array of
 * string tags and names TypeTagsParent through ParentType.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@ParentType(TypeTagsParent.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeTags {

  // Has no default, so every use must supply the array, though it may be empty.
  String[] value();
}
