/*
 * Empty interface that declares no members.
 */
package com.dalveren.react_lib.core;

public interface Tagged3 {}
