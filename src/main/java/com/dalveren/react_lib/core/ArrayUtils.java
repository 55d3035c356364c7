package com.dalveren.react_lib.core;

/**
 * Utility methods for working with arrays.
 */
public class ArrayUtils {

    /**
     * Returns true if the given array is null, or of zero length.
     *
     * @param array the array to be checked.
     * @return true if the given array is null, or of zero length.
     */
    public static boolean isEmpty(String[] array) {
        // Short-circuits, so a null array is never dereferenced.
        return array == null || array.length == 0;
    }

}
