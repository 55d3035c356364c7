package com.dalveren.react_lib.core;

/**
 * Final with no members; it holds no state and adds no behaviour.
 */
public final class EmptyHolder4 {
}
