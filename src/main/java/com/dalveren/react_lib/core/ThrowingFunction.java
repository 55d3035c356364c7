package com.dalveren.react_lib.core;

/**
 * 抛出异常函数接口
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    /**
     * 计算结果
     *
     * @param input 输入
     * @return 结果
     * @throws TException 异常
     */
    TResult apply(TInput input) throws TException;
}
