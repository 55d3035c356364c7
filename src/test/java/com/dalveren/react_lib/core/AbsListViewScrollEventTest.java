package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** create() hands each value to the field of its name; equal values give equal events. */
@RunWith(RobolectricTestRunner.class)
public class AbsListViewScrollEventTest {
    @Test
    public void keepsValuesInPlace() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        AbsListViewScrollEvent e = AbsListViewScrollEvent.create(list, 1, 2, 3, 4);
        assertSame(list, e.listView());
        assertEquals(1, e.firstVisibleItem());
        assertEquals(2, e.visibleItemCount());
        assertEquals(3, e.totalItemCount());
        assertEquals(4, e.scrollState());
        assertEquals(e, AbsListViewScrollEvent.create(list, 1, 2, 3, 4));
    }
}
