package com.dalveren.addon.rnfloatingbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.dalveren.addon.rnfloatingbubble.impl.FloatingBubbleProvider;
import com.dalveren.addon.rnfloatingbubble.view.FloatingBubblePipHostActivity;
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager;
import com.dalveren.bke.lib.virtualcall.rename.RNFloatingBubbleModule;
import com.dalveren.plugins.webrtc.RTCReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's SHPRNFloatingBubble for a call on hold: refused while PiP is off; else the PiP host opens and goes to PiP; hide answers. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBubbleTest {
    @After
    public void tearDown() throws Exception {
        SessionStateManager.INSTANCE.reset(); // drops the call observers RTCReactPackage added
        Field pip = FloatingBubbleProvider.class.getDeclaredField("pipStarted"); // nothing in the app clears it without a PiP controller
        pip.setAccessible(true);
        pip.set(null, false);
    }

    @Test
    public void onHoldCallOpensThePipHost() {
        Context app = RuntimeEnvironment.getApplication();
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext ctx = new ReactApplicationContext(app);
        ctx.onHostResume(page);
        RNFloatingBubbleModule module = null;
        for (NativeModule m : ReactPackages.getPackages().stream().filter(p -> p instanceof RTCReactPackage).findFirst().get().createNativeModules(ctx)) {
            if ("SHPRNFloatingBubble".equals(m.getName())) module = (RNFloatingBubbleModule) m;
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        String json = "{\"module\":\"bubble\",\"params\":\"{\\\"sessionId\\\":\\\"s-1\\\",\\\"isOnHoldUserLeaveRoom\\\":true}\",\"width\":90,\"height\":160}";
        List<Object> answers = new ArrayList<>();

        shadowOf(ops).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        module.showRNFloatingBubble(json, new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(answers.toString(), String.valueOf(answers.get(0)).contains("\"code\":3"));

        shadowOf(ops).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        module.showRNFloatingBubble(json, new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(answers.toString(), String.valueOf(answers.get(1)).contains("\"code\":0"));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FloatingBubblePipHostActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(FloatingBubblePipHostActivity.PROPS_EXTRA).contains("s-1"));
        FloatingBubblePipHostActivity host = Robolectric.buildActivity(FloatingBubblePipHostActivity.class, open).setup().get();
        assertTrue(host.isInPictureInPictureMode());

        module.hideRNFloatingBubble(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(answers.toString(), String.valueOf(answers.get(2)).contains("\"code\":0"));
    }
}
