package com.ixtefen.rnrecyclerview.library.sticky.rename;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.react_lib.core.CustomReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** StickyHeaderContainer from the app's package: JS rowHeight reaches the container, which takes its header's height. */
@RunWith(RobolectricTestRunner.class)
public class StickyHeaderContainerManagerTest {

    @Test
    public void rowHeightPropAndHeaderHeight() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(activity);
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        StickyHeaderContainerManager manager = null;
        for (ViewManager vm : new CustomReactPackage().createViewManagers(react)) {
            if (vm.getName().equals("StickyHeaderContainer")) manager = (StickyHeaderContainerManager) vm;
        }
        StickyHeaderContainer view = manager.createViewInstance(new ThemedReactContext(react, activity));
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("rowHeight", 64.0)));
        assertEquals(64, view.getRowHeight());

        android.widget.TextView header = new android.widget.TextView(activity);
        header.setText("Header");
        view.addView(header, new FrameLayout.LayoutParams(300, 40));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(header.getMeasuredHeight(), view.getMeasuredHeight());
        org.junit.Assert.assertTrue(view.getMeasuredHeight() < 500);
    }
}
