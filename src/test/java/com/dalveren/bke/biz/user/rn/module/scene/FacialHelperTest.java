package com.dalveren.bke.biz.user.rn.module.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dalveren.bke.biz.user.multirn.rename.common.SceneModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.googlepay.GooglePayModuleTest;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageNavigator;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.TypedValue2;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RN asks for facial verification: the page opens for result as an RN caller, and the page's result event answers the promise. */
@RunWith(RobolectricTestRunner.class)
public class FacialHelperTest {

    @Test
    public void opensThePageAndAnswersWithItsResult() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        List<Object[]> opened = new ArrayList<>();
        AdapterCore.adaptRouter((PageNavigator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PageNavigator.class},
                (p, m, a) -> { if (m.getName().equals("startPageForResult")) opened.add(a); return m.getReturnType() == boolean.class ? false : null; }));
        List<Object> answers = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new FacialHelper(null).facialVerification(activity, "facial",
                new PromiseResolver<>(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened.size());
        assertEquals(FacialHelper.FACIAL_VERIFICATION, opened.get(0)[2]);
        assertEquals(FacialHelper.TYPE_RN, ((Bundle) opened.get(0)[3]).getInt(NativeCipher.applyKey("010E0512", "uwuwvuuuw")));

        EventBus2.getInstance().post(new TypedValue2(FacialHelper.TYPE_RN, "{\"uuid\":\"u-1\",\"lcType\":\"ALC\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(String.valueOf(answers.get(0)), String.valueOf(answers.get(0)).contains("u-1"));
    }

    @Test
    public void helperLeavesTheEventBusWithItsPage() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        SceneModule scene = new SceneModule(ctx);
        ctx.onHostResume(Robolectric.buildActivity(GooglePayModuleTest.Host.class).setup().get());
        FacialHelper helper = scene.getHelper();
        assertTrue(EventBus2.getInstance().isRegistered(helper));
        ctx.onHostDestroy();
        assertFalse(EventBus2.getInstance().isRegistered(helper));
    }
}
