/*
 * A documented type-use annotation kept at runtime. Its empty TypeQualifierDefault list makes it
 * the default for no element kinds.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierDefault({})
@Documented
@Target({ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableTypeUse {
}
