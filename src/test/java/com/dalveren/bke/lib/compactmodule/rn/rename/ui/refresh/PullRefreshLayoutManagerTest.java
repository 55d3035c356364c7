package com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.DBRefreshLayout;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** GAPullRefresh: a pull starts the refresh, and JS's refreshing=true ends it. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutManagerTest {

    @Test
    public void refreshStartsAndJsEndsIt() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        PullRefreshLayoutManager manager = new PullRefreshLayoutManager();
        DBRefreshLayout view = manager.createViewInstance(new ThemedReactContext(react, activity));
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();

        view.autoRefresh(0);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(RefreshState.Refreshing, view.getState());

        manager.setRefreshing(view, true);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(RefreshState.Refreshing, view.getState());
    }
}
