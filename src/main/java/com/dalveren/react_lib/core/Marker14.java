/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.dalveren.react_lib.core;

public interface Marker14 {}
