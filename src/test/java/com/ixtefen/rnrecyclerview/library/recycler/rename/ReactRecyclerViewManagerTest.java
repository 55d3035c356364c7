package com.ixtefen.rnrecyclerview.library.recycler.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.dalveren.react_lib.core.ScrollEvent;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.EventDispatcherProvider;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.views.view.ReactViewGroup;
import com.ixtefen.rnrecyclerview.library.sticky.rename.StickyHeaderContainer;
import com.ixtefen.rnrecyclerview.library.view.rename.ReactRecyclerItemView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The recycler list from the app's package list: JS's item views and data source become bound rows; the layout tells JS what shows. */
@RunWith(RobolectricTestRunner.class)
public class ReactRecyclerViewManagerTest {
    static final List<Object> sent = new ArrayList<>();
    static final Map<Class<?>, NativeModule> modules = new HashMap<>();

    static class Ctx extends ReactApplicationContext implements EventDispatcherProvider {
        Ctx() { super(RuntimeEnvironment.getApplication()); }
        @Override public boolean isBridgeless() { return true; }
        @Override public EventDispatcher getEventDispatcher() {
            return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventDispatcher.class},
                    (p, m, a) -> { if (m.getName().equals("dispatchEvent")) sent.add(a[0]); return null; });
        }
    }

    static ReactStylesDiffMap props(Object... kv) {
        return new ReactStylesDiffMap(JavaOnlyMap.of(kv));
    }

    Activity activity;
    ThemedReactContext themed;
    final Map<String, ViewManager> managers = new HashMap<>();

    void openPackages() {
        sent.clear();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(activity);
        Ctx react = new Ctx();
        for (ReactPackage p : ReactPackages.getPackages()) {
            if (p instanceof TurboReactPackage) continue;
            for (NativeModule m : p.createNativeModules(react)) modules.put(m.getClass(), m);
            for (ViewManager vm : p.createViewManagers(react)) managers.put(vm.getName(), vm);
        }
        themed = new ThemedReactContext(react, activity) {
            @SuppressWarnings("unchecked")
            @Override public <T extends NativeModule> T getNativeModule(Class<T> type) { return (T) modules.get(type); }
        };
    }

    /** A list as JS builds it: item views per type (laid out by React), then the data source; laid out 320x300. */
    ReactRecyclerView list(JavaOnlyArray data, String... itemTypes) throws Exception {
        ReactRecyclerViewManager list = (ReactRecyclerViewManager) managers.get("ReactRecyclerView");
        ReactRecyclerView recycler = list.createView(10, themed, props("enableVisibilityEvents", true), null, null);
        for (int i = 0; i < itemTypes.length; i++) {
            View item = managers.get("ReactRecyclerItemView").createView(20 + i, themed, props("viewType", itemTypes[i]), null, null);
            item.layout(0, 0, 320, 150); // as React lays out JS's row
            list.addView(recycler, item, i);
        }
        list.updateProperties(recycler, props("dataSource", JavaOnlyMap.of("dataSourceId", "accounts", "data", data)));
        ReactRecyclerView.SINGLE_THREAD_EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 300);
        return recycler;
    }

    @Test
    public void dataSourceRowsAreBoundToJsItemViews() throws Exception {
        openPackages();
        ReactRecyclerView recycler = list(JavaOnlyArray.of(
                JavaOnlyMap.of("id", "a", "type", "row", "state", "1"),
                JavaOnlyMap.of("id", "b", "type", "row"),
                JavaOnlyMap.of("id", "c", "type", "row", "headerIndex", 0)), "row", "row", "row", "row");

        assertEquals("[0:a, 1:b]", rows(recycler));
        assertEquals(0, recycler.adapter.getItemRowId(2));
        ScrollEvent layout = (ScrollEvent) sent.get(0);
        assertEquals("topOnDidLayoutChange", layout.getEventName());
        assertEquals("accounts", layout.getEventData().getString("dataSourceId"));

        recycler.scrollBy(0, 160); // the user scrolls: JS hears which row is on top now
        ScrollEvent scroll = (ScrollEvent) sent.get(sent.size() - 1);
        assertEquals("topOnDidScroll", scroll.getEventName());
        assertEquals(1, scroll.getEventData().getMap("firstVisible").getInt("rowIndex"));
        assertEquals("[1:b, 2:c]", rows(recycler));
    }

    @Test
    public void sectionHeaderIsPinnedWhenItsRowsScrollUnder() throws Exception {
        openPackages();
        @SuppressWarnings("unchecked")
        ViewGroupManager<ReactViewGroup> sticky = (ViewGroupManager<ReactViewGroup>) managers.get("ReactStickyRecyclerLayout");
        ReactViewGroup layout = (ReactViewGroup) sticky.createView(30, themed, null, null, null);
        StickyHeaderContainer header = (StickyHeaderContainer) managers.get("StickyHeaderContainer").createView(31, themed, null, null, null);
        ReactRecyclerView recycler = list(JavaOnlyArray.of(
                JavaOnlyMap.of("id", "h", "type", "header", "headerIndex", 0),
                JavaOnlyMap.of("id", "a", "type", "row", "headerIndex", 0),
                JavaOnlyMap.of("id", "b", "type", "row", "headerIndex", 0),
                JavaOnlyMap.of("id", "c", "type", "row", "headerIndex", 0)), "header", "header", "row", "row", "row");
        sticky.addView(layout, recycler, 0);
        sticky.addView(layout, header, 1);

        recycler.scrollBy(0, 160); // the header row leaves the top: its copy is pinned
        assertEquals(View.VISIBLE, header.getVisibility());
        ReactRecyclerItemView pinned = (ReactRecyclerItemView) ((ViewGroup) header.getChildAt(0)).getChildAt(0);
        assertEquals("h", pinned.getItem().itemId);
        assertTrue(sent.stream().anyMatch(e -> ((Event) e).getEventName().equals("topHeaderChanged")));
    }

    static String rows(ReactRecyclerView recycler) {
        List<String> bound = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ReactRecyclerItemView row = (ReactRecyclerItemView) ((ReactWrappableViewGroup) recycler.getChildAt(i)).getChildAt(0);
            bound.add(row.getInnerRowId() + ":" + row.getItem().itemId);
        }
        return bound.toString();
    }
}
