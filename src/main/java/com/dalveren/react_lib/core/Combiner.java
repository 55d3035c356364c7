package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/**
 * 组合器接口
 */
public interface Combiner<TInput, TResult> {

    /**
    * 从输入值和结果中计算输出值
    * @param input 原始输入项的值
    * @param result 结果
    * @return 输出值，可能为空
    */
    @Nullable
    TInput combine(TInput input, TResult result);
}
