/*
 * Checks that every key and value of an untyped map is an instance of the given classes, then
 * returns the same map cast to the typed form, or null for a null map.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public class MapUtils {

    public static <K, V> Map<K, V> checkedMap(Map<?, ?> map, Class<K> kClazz, Class<V> vClazz) {
        if (map == null)
            return null;

        // The check covers only the entries present now; the returned map is the same object, so
        // later insertions are not checked.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!kClazz.isInstance(entry.getKey()))
                throw new ClassCastException(entry.getKey().getClass().toString());
            if (!vClazz.isInstance(entry.getValue()))
                throw new ClassCastException(entry.getValue().getClass().toString());
        }

        @SuppressWarnings("unchecked")
        Map<K, V> result = (Map<K, V>) map;
        return result;
    }
}
