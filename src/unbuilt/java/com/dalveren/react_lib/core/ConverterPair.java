/*
 * Joins Transformer3 and SourceAware and narrows getResult() to return Result3<T,C>.
 */
package com.dalveren.react_lib.core;

public interface ConverterPair<T,C> extends Transformer3<T,C>, SourceAware<T,C> {
    @Override
    Result3<T,C> getResult();
}
