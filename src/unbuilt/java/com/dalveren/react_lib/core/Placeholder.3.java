package com.dalveren.react_lib.core;

/**
 * Empty final class with no members that cannot be subclassed.
 */
public final class Placeholder {
}
