package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Description Filtering specified type strings.
 */
public interface StringFilter {
    /**
     * 是否接受传入的字符串
     *
     * @param str 被筛选的字符串
     * @return true 符合筛选条件，false，不符合筛选条件
     */
    boolean accept(@NonNull String str);
}
