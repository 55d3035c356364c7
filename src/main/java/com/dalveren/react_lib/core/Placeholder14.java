/*
 * Empty final class with no fields or methods.
 */
package com.dalveren.react_lib.core;

public final class Placeholder14 {}
