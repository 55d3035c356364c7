package com.dalveren.react_lib.core;

/**
 * Final and empty, with no members or behaviour of its own.
 */
public final class Placeholder11 {
}
