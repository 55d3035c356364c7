/*
 * Orders JUnit Descriptions with a supplied Comparator. sort copies the input into a new list and
 * sorts that copy, leaving the caller's collection untouched, and apply hands this sorter to any
 * OrderableTarget so it can reorder itself.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.runner.Description;

public class DescriptionSorter extends DescriptionOrdering implements Comparator<Description> {
	/**
	 * Treats every pair as equal; because Collections.sort is stable, sorting with it keeps the
	 * original order.
	 */
	public static final DescriptionSorter unsortedInstance = new DescriptionSorter(new Comparator<Description>() {
		@Override
		public int compare(Description description1, Description description2) {
			return 0;
		}
	});

	public final Comparator<Description> comparator;

	public DescriptionSorter(Comparator<Description> comparator) {
		this.comparator = comparator;
	}

	@Override
	final public List<Description> sort(Collection<Description> desciptions) {
		List<Description> sortedList = new ArrayList<Description>(desciptions);

		Collections.sort(sortedList, this);
		return sortedList;
	}

	@Override
	public void apply(Object each) {
		// Objects that are not an OrderableTarget are ignored without error.
		if(each instanceof OrderableTarget) {
			OrderableTarget filterable = (OrderableTarget)each;
			filterable.orderWith(this);
		}
	}

	@Override
	public boolean shouldRun() {
		return false;
	}

	@Override
	public int compare(Description o1, Description o2) {
		return comparator.compare(o1, o2);
	}
}
