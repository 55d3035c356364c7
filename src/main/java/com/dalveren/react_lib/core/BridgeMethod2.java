/*
 * Method annotation shown in Javadoc; no retention is declared, so class-file retention applies.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
public @interface BridgeMethod2 {
}
