/*
 * Declares one no-argument boolean check, matches, for implementers to supply.
 */
package com.dalveren.react_lib.core;

public interface BeanCondition<BeanT> {
	boolean matches();


}
