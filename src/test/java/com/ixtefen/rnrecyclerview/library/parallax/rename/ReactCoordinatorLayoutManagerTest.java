package com.ixtefen.rnrecyclerview.library.parallax.rename;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.CustomReactPackage;
import com.dalveren.react_lib.core.HeaderScrollEvent;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.EventDispatcherProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** ReactCoordinatorLayout from the app's package: the list's scroll moves the header up to stopY and tells JS. */
@RunWith(RobolectricTestRunner.class)
public class ReactCoordinatorLayoutManagerTest {
    static final List<Object> sent = new ArrayList<>();

    static class Ctx extends ReactApplicationContext implements EventDispatcherProvider {
        Ctx() { super(RuntimeEnvironment.getApplication()); }
        @Override public boolean isBridgeless() { return true; }
        @Override public EventDispatcher getEventDispatcher() {
            return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventDispatcher.class},
                    (p, m, a) -> { if (m.getName().equals("dispatchEvent")) sent.add(a[0]); return null; });
        }
    }

    @Test
    public void listScrollMovesHeaderAndSendsEvent() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(activity);
        Ctx react = new Ctx();
        ReactCoordinatorLayoutManager manager = null;
        for (ViewManager vm : new CustomReactPackage().createViewManagers(react)) {
            if (vm.getName().equals("ReactCoordinatorLayout")) manager = (ReactCoordinatorLayoutManager) vm;
        }
        ReactCoordinatorLayout layout = manager.createViewInstance(new ThemedReactContext(react, activity));
        manager.setHeaderHeight(layout, 200);
        manager.setStopY(layout, 120);
        View header = new View(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 50; }
        });
        manager.addView(layout, header, 0);
        manager.addView(layout, list, 1);
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();

        list.scrollBy(0, 50);
        assertEquals(-50f, header.getTranslationY(), 0.5f);
        list.scrollBy(0, 300);
        assertEquals(-80f, header.getTranslationY(), 0.5f); // stops with stopY (120) of its 200 showing
        assertEquals(2, sent.size());
        assertEquals(HeaderScrollEvent.EVENT_NAME, ((HeaderScrollEvent) sent.get(1)).getEventName());
    }
}
