package com.dalveren.bke.digitalbank.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalveren.bke.biz.base.multirn.rename.review.HuaweiReviewModule;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The review module the registry adds: JS asks for the store page and for the in-app review. */
@RunWith(RobolectricTestRunner.class)
public class MoreRenameReactHandlerTest {

    @Test
    public void reviewInStoreOpensTheStorePageAndResolves() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        List<NativeModule> modules = new ArrayList<>();
        MoreRenameReactHandler.renameMoreReactHandle(modules, new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        HuaweiReviewModule module = (HuaweiReviewModule) modules.get(0);
        List<Object> answers = new ArrayList<>();

        module.requestReviewInStore(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getData().toString().startsWith("market://details?id="));

        module.requestReviewInApp(true, new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        assertEquals(List.of(true, true), answers);
    }
}
