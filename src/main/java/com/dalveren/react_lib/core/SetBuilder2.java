/*
 * Collects non-null elements into a list, then builds an immutable set whose implementation
 * depends on how many elements were added.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SetBuilder2<T> {
    public static final String NULL_CONTRIBUTION_MESSAGE = "Set contributions cannot be null";
    public final List<T> contributions;

    /**
     * i is only the initial list capacity; more elements can still be added.
     */
    public SetBuilder2(int i) {
        this.contributions = new ArrayList(i);
    }

    public SetBuilder2<T> add(T t) {
        this.contributions.add(Preconditions.checkNotNull(t, NULL_CONTRIBUTION_MESSAGE));
        return this;
    }

    /**
     * Every element is checked before any is added, so a null leaves contributions unchanged.
     */
    public SetBuilder2<T> addAll(Collection<? extends T> collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Preconditions.checkNotNull(it.next(), NULL_CONTRIBUTION_MESSAGE);
        }
        this.contributions.addAll(collection);
        return this;
    }

    /**
     * Zero elements give emptySet, one gives singleton, more go through a HashSet, so [a, a, b]
     * builds {a, b}.
     */
    public Set<T> build() {
        int size = this.contributions.size();
        if (size != 0) {
            return size != 1 ? Collections.unmodifiableSet(new HashSet(this.contributions)) : Collections.singleton(this.contributions.get(0));
        }
        return Collections.emptySet();
    }

    public static <T> SetBuilder2<T> create(int i) {
        return new SetBuilder2<>(i);
    }
}
