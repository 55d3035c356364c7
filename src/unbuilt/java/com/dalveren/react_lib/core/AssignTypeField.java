/*
 * Runtime annotation for fields that carries one LiteOrm AssignType value.
 */
package com.dalveren.react_lib.core;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AssignTypeField {
  AssignType value();
}
