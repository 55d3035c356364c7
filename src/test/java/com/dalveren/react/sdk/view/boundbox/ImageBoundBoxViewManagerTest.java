package com.dalveren.react.sdk.view.boundbox;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.react.sdk.R;
import com.dalveren.selectionview.Box;
import com.dalveren.selectionview.SelectionView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RN bound-box view: a config without boxes reports error 22; dragging the selected box sends "onChanged" with the box. */
@RunWith(RobolectricTestRunner.class)
public class ImageBoundBoxViewManagerTest {
    private UIManagerModule uiManager;

    @Test
    public void badConfigReportsAnErrorAndABoxDragIsSentToJs() {
        ReactChoreographer.initialize(); // done by the React host at start
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReactApplicationContext app = new ReactApplicationContext(activity.getApplication()) {
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> type) {
                return type.cast(uiManager);
            }

            @Override
            public boolean isOnUiQueueThread() {
                return true;
            }
        };
        uiManager = new UIManagerModule(app, Collections.emptyList(), -1);
        List<Event> events = new ArrayList<>();
        uiManager.getEventDispatcher().addListener(events::add);

        ImageBoundBoxViewManager manager = new ImageBoundBoxViewManager();
        ImageBoundBoxView view = manager.createViewInstance(new ThemedReactContext(app, activity) {
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> type) {
                return type.cast(uiManager);
            }
        });
        activity.setContentView(view);
        manager.setConfig(view, "{\"uri\":\"file:///a.jpg\",\"width\":2000,\"height\":2000,\"boxes\":[]}");
        assertEquals("onError", events.get(0).getEventName());
        assertEquals(22, payload(events.get(0)).getInt("errorCode"));

        SelectionView selection = view.findViewById(R.id.selection_view);
        selection.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        selection.layout(0, 0, 1000, 1000);
        selection.setImage(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), 2000, 2000);
        ArrayList<Box> boxes = new ArrayList<>();
        boxes.add(new Box(7, 400, 400, 400, 400));
        selection.setBoxes(boxes, 7);
        touch(selection, MotionEvent.ACTION_DOWN, 300, 300);
        touch(selection, MotionEvent.ACTION_MOVE, 350, 320);
        touch(selection, MotionEvent.ACTION_UP, 350, 320);

        Event changed = events.get(events.size() - 1);
        assertEquals("onChanged", changed.getEventName());
        WritableMap data = payload(changed);
        assertEquals(0, data.getInt("changeType"));
        assertEquals(7, data.getMap("currentBox").getInt("boxId"));
        assertEquals(500, data.getMap("currentBox").getInt("left"));
    }

    private static WritableMap payload(Event event) {
        WritableMap[] out = new WritableMap[1];
        event.dispatch(new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap map) {
                out[0] = map;
            }

            @Override
            public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
            }
        });
        return out[0];
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
