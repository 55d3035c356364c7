/*
 * Returns the immutable empty list on every call, so adding to the result throws
 * UnsupportedOperationException.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.List;

public class EmptyStringListProvider implements StringListProvider {
    @Override
    public List<String> getValues() {
        return Collections.emptyList();
    }
}
