/*
 * Adapts AbstractValueSource to CharSequenceSource, answering index lookups and key-with-group
 * lookups through the inherited getValue overloads.
 */
package com.dalveren.react_lib.core;

public final class CharSequenceValueSource extends AbstractValueSource implements CharSequenceSource {
    @Override
    public CharSequence getData(int handle2DArrayIndex) {
        return getValue(handle2DArrayIndex);
    }

    @Override
    public CharSequence getDataByKeys(String keys, String group) {
        return getValue(keys, group);
    }
}
