package com.dalveren.react.sdk.bridge.modules.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.googlepay.GooglePayModuleTest.Host;
import com.dalveren.react.sdk.bridge.modules.ui.tab.TabModule;
import com.dalveren.react.sdk.bridge.modules.ui.tab.TabModuleHelper;
import com.dalveren.react.sdk.bridge.modules.ui.video.VideoPlayerModule;
import com.dalveren.react.sdk.bridge.modules.ui.video.VideoPlayerModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest;
import com.dalveren.react.sdk.bridge.protocol.DimActionBarRequest;
import com.dalveren.react.sdk.bridge.protocol.ShowAnimationInTabResponse;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest;
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAProgress, GATab and GAVideoPlayer on a page whose host gives their helpers: calls for the page's tag reach the helper, others do not. */
@RunWith(RobolectricTestRunner.class)
public class PageUiModulesTest {
    private final List<Object> answers = new ArrayList<>();

    private PromiseImpl promise() {
        return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
    }

    @Test
    public void callsReachHelperOfMatchingPage() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ctx.onHostResume(Robolectric.buildActivity(Host.class).setup().get());
        List<String> shown = new ArrayList<>();

        ProgressModule progress = new ProgressModule(ctx) {
            @Override public ProgressHelper initHelper(IReactHost host) {
                return new ProgressHelper() {
                    @Override public void showLoading(ProgressRequest request) { shown.add(request.getText()); }
                    @Override public void hideLoading() { shown.add("hidden"); }
                };
            }
        };
        progress.showLoading(7, "{\"text\":\"Loading\"}", promise());
        progress.showLoading(8, "{\"text\":\"Other\"}", promise());
        progress.hideLoading(7, promise());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Loading", "hidden"), shown);
        assertEquals(List.of("{\"status\":1}", "{\"status\":1}"), answers);

        TabModule tab = new TabModule(ctx) {
            @Override public TabModuleHelper initHelper(IReactHost host) {
                return new TabModuleHelper() {
                    @Override public void dimTabBar(Activity a, int tag, DimActionBarRequest r, PromiseResolver<SimpleResponse> p) { p.resolve(SimpleResponse.with(0)); }
                    @Override public void getTabShowingAnimation(Activity a, PromiseResolver<ShowAnimationInTabResponse> p) { p.resolve(new ShowAnimationInTabResponse(true)); }
                    @Override public void switchTabIcon(Activity a, SwitchTabIconRequest r, PromiseResolver<SimpleResponse> p) { }
                };
            }
        };
        tab.dimTabBar(8, "{}", promise());
        tab.dimTabBar(7, "{}", promise());
        tab.isShowingAnimation(7, null, promise());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("{\"status\":1}", "{\"status\":0}", "{\"showing\":true}"), answers.subList(2, 5));

        VideoPlayerModule video = new VideoPlayerModule(ctx) {
            @Override public VideoPlayerModuleHelper initHelper(IReactHost host) {
                return new VideoPlayerModuleHelper() {
                    @Override public void openYoutubeVideo(Activity a, OpenYouTubeVideoRequest r, PromiseResolver<?> p) { p.resolveObject("opened"); }
                };
            }
        };
        video.openYoutubeVideo(7, "not json", promise());
        video.openYoutubeVideo(7, "{}", promise());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("rejected", "opened"), answers.subList(5, answers.size()));
    }
}
