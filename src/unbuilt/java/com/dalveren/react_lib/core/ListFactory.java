/*
 * Returns a new empty ArrayList on each call, ignoring the ListSource argument.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory {
    public static List createEmptyList(ListSource listSource) {
        return new ArrayList();
    }
}
