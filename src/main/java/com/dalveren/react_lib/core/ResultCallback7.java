/*
 * Single-method callback that receives one result of type T.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback7<T> {
	void onResult(T value);
}
