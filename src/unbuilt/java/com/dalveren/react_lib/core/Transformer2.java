/*
 * Generic interface over P and Q that adds no members to ChainedOperations.
 */
package com.dalveren.react_lib.core;

public interface Transformer2<P,Q> extends ChainedOperations{

}
