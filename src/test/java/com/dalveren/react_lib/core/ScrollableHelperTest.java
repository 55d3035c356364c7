package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list dragged down past its top follows the finger at a third of the move, then bounces back on release. */
@RunWith(RobolectricTestRunner.class)
public class ScrollableHelperTest {

    @Test
    public void dragPastTopBouncesBack() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        PageView page = ScrollableHelper.createRecyclerHelper(list, ScrollableHelper.ORIENTATION_VERTICAL);
        List<Integer> states = new ArrayList<>();
        page.setEventListener((view, oldState, newState) -> states.add(newState));

        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0);
        move.addBatch(16, 0, 160, 1, 1, 0);
        assertTrue(list.dispatchTouchEvent(move));
        assertEquals(20f, list.getTranslationY(), 0.01f);
        assertEquals(SwipeBounceBehavior.STATE_DRAG_START, page.getPosition());

        list.dispatchTouchEvent(MotionEvent.obtain(0, 32, MotionEvent.ACTION_UP, 0, 160, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, list.getTranslationY(), 0.01f);
        assertEquals(List.of(1, 3, 0), states);
    }
}
