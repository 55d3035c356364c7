package com.dalveren.bke.biz.base.multirn.rename.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.StorageManager2;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's SDBRNTabManager: the tab bar's items come in, then JS asks where a tab sits on the tab host. */
@RunWith(RobolectricTestRunner.class)
public class NativeSDBRNTabManagerTest {
    public static class TabHost extends SeabankActivity {
        @Override public int getContentViewId() { return id.co.zennevik.digitalbank.R.layout.activity_webproxy; }
    }

    @Test
    public void aTabsPositionIsTheCentreOfItsSlotAboveTheBar() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        NativeSDBRNTabManager module = new NativeSDBRNTabManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();
        module.setTabData(JavaOnlyArray.of(JavaOnlyMap.of("id", "home"), JavaOnlyMap.of("id", "pay", "overflow", 1)),
                new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertEquals(0, answers.get(0));

        // a fresh module reads the tab list the app saved (its storage key is a hidden string, passed as the code passes it)
        StorageManager2.getInstance().getDefaultMmkv().putString(NativeCipher.applyKey("25100322161533160217", "vuwvwwwwv"),
                "[{\"id\":\"home\"},{\"id\":\"pay\",\"overflow\":1}]");
        module = new NativeSDBRNTabManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // not on the tab host: no position
        module.getTabPosition("pay", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(((ReadableMap) answers.get(1)).toHashMap().isEmpty());

        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        AppManager.getInstance().addActivity(host);
        module.getTabPosition("pay", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        // the overflow tab's y sits 68dp above the screen's bottom (the map's keys are hidden strings)
        int y = (int) (DisplayUtils.getSystemScreenHeight() - DisplayUtils.dpToPxSystem(68));
        assertTrue(((ReadableMap) answers.get(2)).toHashMap().values().stream().anyMatch(v -> ((Number) v).intValue() == y));

        module.getTabPosition("missing", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(((ReadableMap) answers.get(3)).toHashMap().isEmpty());
        AppManager.getInstance().removeActivity(host);
    }
}
