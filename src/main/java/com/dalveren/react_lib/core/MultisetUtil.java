/*
 * Static forwarder returning a Guava SortedMultiset's set of distinct elements as a raw Set.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.SortedMultiset;

import java.util.Set;

public final class MultisetUtil<E> {

	public static Set elementSet(SortedMultiset self) {
		return self.elementSet();
	}
}
