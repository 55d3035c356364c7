/*
 * Marks a field with a litesuits ORM Relation. Runtime retention lets reflection read value()
 * while the program runs, and only fields may carry the annotation.
 */
package com.dalveren.react_lib.core;

import com.litesuits.orm.db.enums.Relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RelationField {
    Relation value();
}
