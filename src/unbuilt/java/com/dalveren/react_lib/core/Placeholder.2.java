package com.dalveren.react_lib.core;

/**
 * Empty final class with no members. It holds no state and cannot be subclassed.
 */
public final class Placeholder {}
