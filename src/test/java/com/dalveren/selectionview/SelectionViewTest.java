package com.dalveren.selectionview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.selectionview.listener.BoxChangeType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dragging the selected box reports it once, on release, in the uploaded image's coordinates. */
@RunWith(RobolectricTestRunner.class)
public class SelectionViewTest {
    @Test
    public void dragMovesBoxAndReportsImageCoordinates() {
        SelectionView view = new SelectionView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        List<Box> changed = new ArrayList<>();
        List<BoxChangeType> types = new ArrayList<>();
        view.setOnBoxChangeListener((box, type) -> {
            changed.add(box);
            types.add(type);
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        // the uploaded image is 2000 px wide, shown 1000 px wide: view = image / 2
        view.setImage(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), 2000, 2000);
        ArrayList<Box> boxes = new ArrayList<>();
        boxes.add(new Box(1, 400, 400, 400, 400));
        boxes.add(new Box(2, 1200, 1200, 200, 200));
        view.setBoxes(boxes, 1);

        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 350, 320);
        touch(view, MotionEvent.ACTION_UP, 350, 320);

        assertEquals(1, changed.size());
        assertEquals(BoxChangeType.MOVE, types.get(0));
        assertEquals(new Box(1, 440, 500, 400, 400), changed.get(0));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
