/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.dalveren.react_lib.core;

public interface Marker12 {}
