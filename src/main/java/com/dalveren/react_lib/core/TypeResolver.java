/*
 * Contract that maps a Class to a TypeDescriptor through a single resolve method.
 */
package com.dalveren.react_lib.core;

public interface TypeResolver {

	TypeDescriptor resolve(Class<?> clazz);

}
