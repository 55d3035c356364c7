/*
 * Generic interface that extends ChainedOperations and declares no members of its own.
 */
package com.dalveren.react_lib.core;

public interface Tagged<Q> extends ChainedOperations {
}
