package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.StringHolder3;
import com.dalveren.react_lib.core.Subscribe;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's GAWebView.startPreload: the page URL goes to the main page's preloader on the bus. */
@RunWith(RobolectricTestRunner.class)
public class GAWebViewTest {

    public final List<String> preloaded = new ArrayList<>();

    @Subscribe
    public void preloadWebUrl(StringHolder3 url) {
        preloaded.add(url.value);
    }

    @Test
    public void startPreloadPostsTheUrlAndRefusesBadOptions() {
        GAWebView module = new GAWebView(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();
        EventBus2.getDefault().register(this);
        try {
            module.startPreload("{\"url\":\"http://127.0.0.1/help\"}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));
            module.startPreload("{\"method\":\"GET\"}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));
            module.startPreload("not json", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));
        } finally {
            EventBus2.getDefault().unregister(this);
        }
        assertEquals(java.util.Arrays.asList("http://127.0.0.1/help"), preloaded);
        assertEquals(java.util.Arrays.asList(true, false, false), answers);
    }
}
