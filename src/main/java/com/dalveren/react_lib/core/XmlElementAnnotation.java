package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XmlElementAnnotation {

   final class NoScope {
   }

   String name();

   String namespace() default "##default";

   String defaultValue() default "\u0000";

   String substitutionHeadNamespace() default "##default";

   String substitutionHeadName() default "";

   Class scope() default NoScope.class;
}
