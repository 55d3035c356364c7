/*
 * Method-only annotation that is kept in class files but cannot be seen by runtime reflection. It
 * holds an int array and a String array, each defaulting to one element.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.CLASS )
@Target( { ElementType.METHOD } )
public @interface MethodResource
{

    /**
     * 资源数组 
     */
    int[] value() default { -1 };

    /**
     * 资源数组 
     */
    String[] resName() default { "" };
}
