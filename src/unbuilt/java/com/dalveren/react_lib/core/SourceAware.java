/*
 * Exposes a source Transformer3 and a TypeInfo factory, both over the same T and C type
 * parameters.
 */
package com.dalveren.react_lib.core;

public interface SourceAware<T, C> {

    Transformer3<T, C> getSource();

    TypeInfo<T, C> getFactory();

}
