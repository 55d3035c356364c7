package com.dalveren.addon.rnfloatingbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalveren.addon.rnfloatingbubble.view.nativebubble.BubbleView;
import com.dalveren.react_lib.core.CsJoinedInfo;
import com.dalveren.addon.virtualcallsession.impl.session.SessionState;
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager;
import com.dalveren.bke.lib.virtualcall.rename.RNFloatingBubbleModule;
import com.dalveren.bke.lib.virtualcall.service.SystemFloatBubbleService;
import com.dalveren.plugins.webrtc.RTCReactPackage;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.NetworkProvider;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactAdapter;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.ReactPackages;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/** A call not on hold: SHPRNFloatingBubble floats the native bubble in an overlay window (a session that fails takes it down); it shows the session state, drags, and a tap asks JS for the call page and hides it. */
@RunWith(RobolectricTestRunner.class)
public class NativeBubbleTest {
    private ReactAdapter saved;
    private NetworkProvider savedNet;

    @After
    public void tearDown() {
        SessionStateManager.INSTANCE.reset();
        AdapterCore.getInstance().reactHandler = saved;
        AdapterCore.getInstance().netHandler = savedNet;
    }

    private static String stopped(Application app) {
        StringBuilder names = new StringBuilder();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) names.append(i.getComponent().getClassName()).append(' ');
        return names.toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void overlayBubbleShowsMovesAndOpensTheCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> js = new CopyOnWriteArrayList<>();
        ReactInstance2 rn = (ReactInstance2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ReactInstance2.class},
                (p, m, a) -> { if (m.getName().equals("setGlobalVariable")) js.add(a[0] + " " + a[1]); return null; });
        saved = AdapterCore.getInstance().reactHandler;
        savedNet = AdapterCore.getInstance().netHandler;
        AdapterCore.getInstance().netHandler = new RetrofitClientProvider();
        AdapterCore.getInstance().reactHandler = new ReactAdapter() {
            @Override
            public ReactInstance2 getReactContextImpl() {
                return rn;
            }
        };
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ReactApplicationContext ctx = new ReactApplicationContext(app);
        RNFloatingBubbleModule module = null;
        for (NativeModule m : ReactPackages.getPackages().stream().filter(p -> p instanceof RTCReactPackage).findFirst().get().createNativeModules(ctx)) {
            if ("SHPRNFloatingBubble".equals(m.getName())) module = (RNFloatingBubbleModule) m;
        }
        SessionStateManager.INSTANCE.reset(); // the call observers' collectors would outlive the test
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ctx.onHostResume(page);
        ShadowSettings.setCanDrawOverlays(true);
        List<Object> answers = new CopyOnWriteArrayList<>();
        module.showRNFloatingBubble("{\"module\":\"bubble\",\"params\":\"{\\\"sessionId\\\":\\\"s-1\\\",\\\"callId\\\":\\\"c-1\\\",\\\"entryPoint\\\":\\\"e\\\",\\\"userSessionStatus\\\":1,\\\"isOnHoldUserLeaveRoom\\\":false}\",\"width\":90,\"height\":90}",
                new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertTrue(answers.toString(), String.valueOf(answers.get(0)).contains("\"code\":0"));
        Intent start = shadowOf(app).getNextStartedService();
        shadowOf(app).getNextStoppedService(); // showing the overlay first stops any in-page bubble
        assertEquals(SystemFloatBubbleService.class.getName(), start.getComponent().getClassName());
        for (int i = 0; i < 200 && js.isEmpty(); i++) { // no session server set: the call fails, JS is told, the bubble is taken down
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(js.toString(), js.get(0).startsWith("didReceiveAppEvent {\"type\":\"callFailed\""));
        assertTrue(stopped(app).contains("SystemFloatBubbleService"));
        ServiceController<SystemFloatBubbleService> service = Robolectric.buildService(SystemFloatBubbleService.class, start).create().startCommand(0, 1);
        ViewGroup overlay = (ViewGroup) SystemFloatBubbleService.Companion.getLayout();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, window.type);
        assertTrue(overlay.isAttachedToWindow());
        BubbleView bubble = (BubbleView) overlay.getChildAt(0);
        TextView label = (TextView) bubble.getChildAt(2);
        MutableSharedFlow<SessionState> states = (MutableSharedFlow<SessionState>) SessionStateManager.INSTANCE.getStateFlow();
        SessionState queuing = new SessionState.Queuing("s-1", 3, "", 10, new CsJoinedInfo(), null, false);
        for (int i = 0; i < 200 && !"Queue 3".contentEquals(label.getText()); i++) { // the session's state reaches the bubble
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> states.emit(queuing, (Continuation) c));
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Queue 3", label.getText().toString());

        int y = window.y;
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 140, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 140, 0));
        assertEquals(y + 120, window.y);

        bubble.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(js.toString(), js.get(js.size() - 1).startsWith("didReceiveAppEvent {\"type\":\"openCallPage\"") && js.get(js.size() - 1).contains("floatingbubble"));
        assertTrue(stopped(app).contains("SystemFloatBubbleService"));
        service.destroy();
        assertFalse(overlay.isAttachedToWindow());
    }
}
