package com.dalveren.react_lib.core;

/**
 * 提供值的接口
 * @param <T> 具体类
 */
public interface ValueProvider4<T> {

    /**
     * 提供一个值
     * @return 具体的值
     */
    T get();
}
