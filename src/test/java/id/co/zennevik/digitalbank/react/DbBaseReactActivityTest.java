package id.co.zennevik.digitalbank.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.dalveren.bke.biz.base.multirn.rename.extend.ExtendsModule;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.compactmodule.rn.rename.contact.ContactsEvents;
import com.dalveren.bke.lib.compactmodule.rn.rename.contact.ContactsEventsTest;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** At start the app's React host creates its context (no JS runs: the catalyst stand-in records what goes to JS). */
@RunWith(RobolectricTestRunner.class)
// one app start a test: each test its own sandbox (a started app keeps its React host in static hubs); the extra
// package names (no classes) only set the sandboxes apart
@Config(application = BkeApplication.class)
public class DbBaseReactActivityTest {
    private MainActivity launcher;
    private ReactContext context;

    @Before
    public void startOnTheLauncher() throws InterruptedException {
        // React's UI queue asks for a frame every frame while a page is up: frames run only when a test moves the clock
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        StorageProviderHelper.getFirstOpenSetting();
        launcher = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ReactInstance host = ReactSDK.getInstance().reactInstanceManager();
        for (int i = 0; i < 250 && context == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            context = host.getCurrentReactContext() == null ? null : (ReactContext) host.getCurrentReactContext().getContext();
        }
        assertTrue("no React context", context != null && context.hasActiveReactInstance());
    }

    // the app's crash handler is JVM-wide: the tests that run after this one keep their own
    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private String jsCalls() {
        List<CatalystInstanceImpl.PendingJSCall> calls = ((CatalystInstanceImpl) context.getCatalystInstance()).getJSCalls();
        return calls.toString();
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.react.page"})
    public void reactPageOpensFromItsRouteAndRunsItsJsApp() {
        ReactSDKEnvironment.get().push(launcher, "rn/TransferHome?from=home");
        Intent route = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DbBaseReactActivity.class.getName(), route.getComponent().getClassName());
        DbBaseReactActivity page = Robolectric.buildActivity(DbBaseReactActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ReactRootView root = (ReactRootView) page.getViewRef();
        assertTrue(root.isShown() && root.getRootViewTag() > 0);
        assertTrue(jsCalls(), jsCalls().contains("AppRegistry.runApplication([TransferHome, {rootTag=" + root.getRootViewTag()
                + ".0, initialProps={propsEvent=, propsString={\"from\":\"home\"}}}])"));
        assertTrue(jsCalls(), jsCalls().contains("RCTDeviceEventEmitter.emit([viewWillAppear, {\"reactTag\":" + root.getRootViewTag() + "}])"));
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.react.contacts"})
    public void contactsChangeReachesJsAsAnAppEvent() throws Exception {
        Robolectric.buildContentProvider(ContactsEventsTest.Phones.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsEvents contacts = (ContactsEvents) context.getCatalystInstance().getNativeModule("GAContacts");
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        contacts.getContacts(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertNotNull(answers.poll(5, TimeUnit.SECONDS));

        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null);
        // the observer runs on the app's worker looper
        for (int i = 0; i < 100 && !jsCalls().contains("didReceiveAppEvent"); i++) Thread.sleep(20);
        assertTrue(jsCalls(), jsCalls().contains("RCTDeviceEventEmitter.emit([didReceiveAppEvent, {\"type\":\"contactsChanged\"}])"));
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.react.extend"})
    public void extendPageShowsOverTheLauncherAndBackClosesIt() {
        ExtendsModule extend = (ExtendsModule) context.getCatalystInstance().getNativeModule(ExtendsModule.NAME); // registered under its own (hidden) name
        extend.showDBExtends("PromoPopup", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the launcher's window runs no traversal here by itself: one frame by hand measures the new root view
        View screen = launcher.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        ExtendsReactFragment page = (ExtendsReactFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.rn_extends_fragment);
        assertTrue(page.getView().isShown());
        assertTrue(jsCalls(), jsCalls().contains("PromoPopup, {rootTag=" + page.getReactTag() + ".0, initialProps={propsString={\"isExtendsPage\":true}}}])"));
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, launcher.getSupportFragmentManager().findFragmentById(R.id.rn_extends_fragment));
        assertTrue(!launcher.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.react.extendview"})
    public void extendPageRunsItsJsAppAgainWhenItsViewIsRebuilt() {
        ((ExtendsModule) context.getCatalystInstance().getNativeModule(ExtendsModule.NAME)).showDBExtends("PromoPopup", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ExtendsReactFragment page = (ExtendsReactFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.rn_extends_fragment);
        int firstTag = page.getReactTag();
        launcher.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        launcher.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page.getReactTag() > firstTag);
        assertTrue(jsCalls(), jsCalls().contains("PromoPopup, {rootTag=" + page.getReactTag() + ".0"));
    }
}
