/*
 * Interface that combines ExtendedElementSource and RequestSetters into one type without adding
 * any members.
 */
package com.dalveren.react_lib.core;

public interface ReactHost2 extends ExtendedElementSource, RequestSetters {}
