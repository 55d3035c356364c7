/*
 * Static helpers that detect duplicates in a list and create collections presized from an expected
 * element count.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class CollectionUtils2 {

    /**
     * 检测给定list是否存在重复
     */

    public static boolean containsDuplicates(List<?> list) {
        if (list.size() < 2) {
            return false;
        }

        // Duplicates are judged by equals and hashCode: for [a, b, a] the set holds 2 elements
        // against a list size of 3.
        final Set<Object> uniqueTronIds = new HashSet<Object>(list);
        return list.size() != uniqueTronIds.size();
    }


    /*===============集合工厂方法==============*/

    /**
     * 根据给定的初始容量创建ArrayList对象, 容量为0时返回空列表
     */

    static public <T> List<T> newArrayList(int initialSize) {
        if (initialSize == 0) {
            // The returned empty list is immutable, so adding to it throws
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
        return new ArrayList<>(initialSize);
    }

    static public final int MAX_CAPACITY = 1 << 30;

    /**
     * 按0.75的负载因子计算哈希容器的初始容量
     */
    static public int calculateHashCapacity(final int expectCapacity) {
        // Counts below 3 get count plus one, and other counts get count/0.75+1, so 12 gives 17.
        // Counts from MAX_CAPACITY up get Integer.MAX_VALUE.
        if (expectCapacity < 3) return expectCapacity + 1;
        if (expectCapacity < MAX_CAPACITY) {
            return (int) (expectCapacity / 0.75f + 1);
        }
        return Integer.MAX_VALUE;
    }

    static public <T> HashSet<T> newHashSet(int initialSize) {
        return new HashSet<>(calculateHashCapacity(initialSize));
    }

    static public <K, V> LinkedHashMap<K, V> newLinkedHashMap(int initialSize) {
        return new LinkedHashMap<>(calculateHashCapacity(initialSize));
    }
}
