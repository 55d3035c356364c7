/*
 * Narrows elementSet to a SortedSet, while elementSet_2 keeps a raw Set return.
 */
package com.dalveren.react_lib.core;

import java.util.Set;
import java.util.SortedSet;

@GwtCompatible
@ElementsNonNull
public interface SortedMultisetView<E> extends com.google.common.collect.t<E> {
    SortedSet<E> elementSet();

    @Override
    Set elementSet_2();
}
