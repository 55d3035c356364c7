package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CacheCmdHandler;
import com.dalveren.react_lib.core.CacheCommandExecutor;
import com.dalveren.react_lib.core.CmdHandler;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.DefaultAppRelaunchCmdHandler;
import com.dalveren.react_lib.core.DefaultAppResetCmdHandler;
import com.dalveren.react_lib.core.DefaultCmdHandler;
import com.dalveren.react_lib.core.DefaultClearCmdHandler;
import com.dalveren.react_lib.core.DefaultFileCmdHandler;
import com.dalveren.react_lib.core.DefaultToastCmdHandler;
import com.dalveren.react_lib.core.ExecutorCmdHandler;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LogoutCmdHandler;
import com.dalveren.react_lib.core.MediaConfig;
import com.dalveren.react_lib.core.MultiProcessStorage;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactStorageResetListener;
import com.dalveren.react_lib.core.StorageCmdHandler;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each server command reaches the handler AppDelegate.registerCommands registers for its key. */
@RunWith(RobolectricTestRunner.class)
public class CommandHandlersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
    }

    // registers the handler under the key AppDelegate uses, then runs a one-command strategy
    private static void run(String key, CmdHandler handler, Object args) {
        CommandManager.getInstance().register(key, handler);
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = key;
        request.args = args;
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        CommandManager.getInstance().executeStrategy(strategy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileCommandRemovesListedFiles() throws Exception {
        File dir = new File(app.getFilesDir(), "logs");
        dir.mkdirs();
        File listed = new File(dir, "a.log");
        File kept = new File(dir, "b.log");
        listed.createNewFile();
        kept.createNewFile();
        run(StringDecoder.applyKey("101F1A13", "vvvvvwuwv"), new DefaultFileCmdHandler(),
                Map.of("directorys", List.of(Map.of("path", dir.getPath(), "items", List.of("a.log")))));
        assertFalse(listed.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void cacheCommandEmptiesCacheDir() throws Exception {
        File cached = new File(app.getCacheDir(), "img.bin");
        cached.createNewFile();
        run(StringDecoder.applyKey("141B120402", "uwwvvwuvu"), new CacheCmdHandler(), Map.of());
        assertFalse(cached.exists());
    }

    @Test
    public void executorCommandWritesAndRemovesStoreKeys() {
        StorageManager2.getInstance().getMmkv("cfg").putString("old", "x");
        run(StringDecoder.applyKey("1416161D12", "wwuuwvwvv"), new ExecutorCmdHandler(new CacheCommandExecutor()),
                Map.of("type", 0, "mmapId", "cfg", "keys", List.of("old"),
                        "items", List.of(Map.of("key", "limit", "value", "5", "valueType", 1))));
        assertEquals(5, StorageManager2.getInstance().getMmkv("cfg").getInt("limit", 0));
        assertFalse(StorageManager2.getInstance().getMmkv("cfg").contains("old"));
    }

    @Test
    public void pageAppearStrategyRunsOnceAcrossLayoutPasses() {
        int[] runs = {0};
        CommandManager.getInstance().register("count", cmd -> runs[0]++);
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = "count";
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        MediaConfig collection = new MediaConfig();
        collection.page = new MediaConfig.RuleSet();
        collection.page.strategies = new HashMap<>(Map.of("page_Home_appear", strategy));
        StrategyCacheManager.getInstance().saveStrategyCollection(collection);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StrategyCacheManager.getInstance().executePageStrategyOnLayout(activity, "Home");
        for (int i = 0; i < 3; i++) {
            activity.getWindow().getDecorView().requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, runs[0]);
    }

    @Test
    public void clearCommandDropsStoredStrategies() {
        MediaConfig collection = new MediaConfig();
        collection.launch = new MediaConfig.RuleSet();
        collection.launch.strategies = new HashMap<>(Map.of("home", new BizError()));
        StrategyCacheManager.getInstance().saveStrategyCollection(collection);
        run(StringDecoder.applyKey("120D1F01", "wuvuvwwwv"), new DefaultClearCmdHandler(), Map.of());
        assertFalse(StrategyCacheManager.getInstance().hasLaunchStrategies());
    }

    @Test
    public void storageCommandResetsTheBundleUpdateVersion() {
        StorageManager2.getInstance().initMmkv(); // as BkeApplication starts
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        String key = MultiBundleUtils.getReactUpdateStorageKey();
        MultiProcessStorage.getInstance().putString(key, "1.2.0");
        run(StringDecoder.applyKey("05130612032738", "wvuwwuvuw"), new StorageCmdHandler(new ReactStorageResetListener()), Map.of());
        assertEquals("", MultiProcessStorage.getInstance().getString(key, "none"));
    }

    @Test
    public void toastCommandShowsItsText() {
        run(StringDecoder.applyKey("0119170403", "uvvwwwwuw"), new DefaultToastCmdHandler(),
                Map.of("plain", true, "cmdName", Map.of("en", "Update ready")));
        assertEquals("Update ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutCommandLogsOutOnMainThread() {
        boolean[] loggedOut = {false};
        run(StringDecoder.applyKey("1A19121A0201", "vvuuwuuvv"), new LogoutCmdHandler(() -> loggedOut[0] = true), Map.of());
        assertTrue(loggedOut[0]);
    }

    @Test
    public void resetCommandClearsUserData() {
        run(StringDecoder.applyKey("0713041203", "uvwwwuuuv"), new DefaultAppResetCmdHandler(), Map.of());
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    @Test
    public void relaunchCommandEndsProcess() {
        run(StringDecoder.applyKey("05131917021B141D", "wvuvwuwuv"), new DefaultAppRelaunchCmdHandler(), Map.of());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void defaultCommandIsKnownAndRunsItsDependency() {
        String toast = StringDecoder.applyKey("0119170403", "uvvwwwwuw");
        CommandManager.getInstance().register(toast, new DefaultToastCmdHandler());
        CmdRequest next = new CmdRequest();
        next.id = "2";
        next.cmd = toast;
        next.args = Map.of("plain", true, "cmdName", Map.of("en", "Synced"));
        CommandManager.getInstance().register(StringDecoder.applyKey("051A07", "uuwvwwvvv"), new DefaultCmdHandler());
        CmdRequest first = new CmdRequest();
        first.id = "1";
        first.cmd = StringDecoder.applyKey("051A07", "uuwvwwvvv");
        first.dependencies = new String[]{"2"};
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{first, next};
        CommandManager.getInstance().executeStrategy(strategy);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Synced", ShadowToast.getTextOfLatestToast());
    }
}
