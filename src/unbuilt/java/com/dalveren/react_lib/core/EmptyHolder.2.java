package com.dalveren.react_lib.core;

/**
 * Has no members, so it carries no state; only its type is of use.
 */
public final class EmptyHolder {
}
