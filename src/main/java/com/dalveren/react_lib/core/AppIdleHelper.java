/*
 * Runs deferred app startup work in response to Android activity lifecycle events. When a
 * BackPressListener, RegisterActivity or MainActivity is created, it adds a main-thread idle
 * handler and also posts a worker task after 3000 ms. Whichever reaches processWithIdle first sets
 * idleProcessing under lock, and the other returns early. The config listener re-runs the React
 * update check only after that flag is set. The static flags running, resumeHandled and
 * preloadDone are set true on first use so the safe-mode idle handler, the resume-time safe-mode
 * check and the first-draw preload trigger do not repeat.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.digitalbank.rn.update.RnConfigUpdate;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;

import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.register.RegisterActivity;

public class AppIdleHelper {
    /**
     * Key under which initConfig registers its refresh listener; it is assigned in the static
     * block.
     */
    public static final String CONFIG_KEY;
    public static final String SOURCE_NAME;
    /**
     * Set true by the first processWithIdle run and not cleared anywhere in this class. The
     * check-and-set happens under lock, and volatile makes the value visible to unlocked reads.
     */
    public static volatile boolean idleProcessing;
    /**
     * Guards the idleProcessing check-and-set in processWithIdle, and the reads of that flag in
     * the config listener and in onActivityCreated.
     */
    public static final Object lock;
    /**
     * Becomes true once onActivityCreated has registered the safe-mode idle handler.
     */
    public static boolean running;
    /**
     * Written and read only from main-thread callbacks, namely onActivityCreated and onDraw.
     */
    public static boolean preloadDone;
    public static boolean resumeHandled;

    /**
     * Register the lifecycle callbacks before activities start, because they only see activities
     * created after registration.
     */
    public static void init(Application application) {
        initConfig();
        registerLifecycleCallbacks(application);
    }

    /**
     * Looper.myQueue() uses the calling thread's queue. Here the caller is onActivityCreated, so
     * the handler runs when the main thread goes idle.
     */
    public static void registerIdleHandler() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public boolean queueIdle() {
                AdapterCore.getLogHandler().d("AppIdleHelper", "---queueIdle---");
                new ReactInitializer().start(StringDecoder.decode("3E191E032110152314041C", "wwwwvuwwu"));
                // Hands processWithIdle to a worker so the idle callback returns quickly.
                // processWithIdle then posts again to the default executor.
                ThreadUtils2.runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        AdapterCore.getLogHandler().d("AppIdleHelper", "---queueIdle to run processWithIdle---");
                        AppIdleHelper.runProcessWithIdle();
                    }
                });
                // Returning false removes the handler after its first idle callback, so each
                // registration fires once.
                return false;
            }
        });
    }

    public static void initConfig() {
        ConfigManager.getInstance().addListener(CONFIG_KEY, new ConfigRefreshListener() {
            @Override
            public void newConfigRefresh(int n) {
                // Only code 0 is acted on; for example, n = 1 returns at once, while n = 0 goes on
                // to the locked check.
                if (n != 0) {
                    return;
                }
                ThreadUtils2.executeDefault(new Runnable() {
                    @Override
                    public void run() {
                        // Reading the flag under the same lock as processWithIdle means the update
                        // check is repeated only after the startup batch has claimed the flag.
                        // Before that, the refresh is left to the scheduleUpdate call inside that
                        // batch.
                        synchronized (AppIdleHelper.getLock()) {
                            AdapterCore.getLogHandler().d("AppIdleHelper", "---initConfig---hasRunning %s", AppIdleHelper.isIdleProcessing());
                            if (AppIdleHelper.isIdleProcessing()) {
                                AppIdleHelper.scheduleUpdate();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Can be reached twice, from the idle handler and from the 3000 ms delayed post. Both paths
     * land on the executor, and the lock lets only the first caller continue.
     */
    public static void processWithIdle() {
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                // The deferred startup work runs only once
                synchronized (AppIdleHelper.getLock()) {
                    if (AppIdleHelper.isIdleProcessing()) {
                        return;
                    }
                    AppIdleHelper.setIdleProcessing(true);
                }
                if (!AppInitTasks.needSecurityInit) {
                    AdapterCore.getLogHandler().d("AppIdleHelper", "init security");
                    new StartupTask().start(StringDecoder.decode("3C1B1F0224101503041C010F2216061D", "uuvvwuvvv"));
                    new ReactSyncConfigTask().start(StringDecoder.decode("3C181E02240E1814341A18111F102317041C", "uvwvwwvww"));
                }
                AdapterCore.getLogHandler().d("AppIdleHelper", "begin to processWithIdle");
                AppIdleHelper.scheduleUpdate();
                AppInitTasks.cleanCaches();
                new DeferredInitTask().start(StringDecoder.decode("3F1B1E02231304041E191B34191B0204181B2214041D", "vuwvuvvww"));
                new CrashMonitorInitializer2().start(StringDecoder.decode("3C191F023914011C0110340417041D391A102116051D", "uwvvwuuuw"));
                // The four tasks are split across two separate executor posts, and each post
                // starts its pair in order.
                final InitStrategyTask initStrategyTask = new InitStrategyTask();
                final PreloadInitTask preloadInitTask = new PreloadInitTask();
                final FacialModelUpdater facialModelUpdater = new FacialModelUpdater();
                final NetworkInitializer networkInitializer = new NetworkInitializer();
                ThreadUtils2.executeDefault(new Runnable() {
                    @Override
                    public void run() {
                        AppProcessTasks.startNetworkTasks(networkInitializer, preloadInitTask);
                    }
                });
                ThreadUtils2.executeDefault(new Runnable() {
                    @Override
                    public void run() {
                        AppProcessTasks.startModelTasks(facialModelUpdater, initStrategyTask);
                    }
                });
                new StatsInitTask().start(StringDecoder.decode("3E1B1F032512051A07032117041C", "wuvwwwuuu"));
                new LogInitTask().start(StringDecoder.decode("3E191E02231C053A18102512061A07012216041C", "wwwvuuuvw"));
            }
        });
    }

    public static void scheduleIdleHandler() {
        registerIdleHandler();
    }

    public static void runProcessWithIdle() {
        processWithIdle();
    }

    public static void scheduleUpdate() {
        runUpdate();
    }

    /**
     * Runs the React SDK update check only when RnConfigUpdate says one is needed. It then reports
     * version changes at once if the main bundle has loaded; otherwise the report is left to a
     * bundle-loader listener.
     */
    public static void runUpdate() {
        AdapterCore.getLogHandler().d("AppIdleHelper", "begin to runUpdate");
        if (RnConfigUpdate.getInstance().isNeedUpdate()) {
            AdapterCore.getLogHandler().d("AppIdleHelper", "real to checkUpdate");
            ReactSDKEnvironment.get().checkUpdate();
        }
        if (MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
            ReactUpdateReporter.getInstance().checkVersionChangeAsync();
        } else {
            // The listener is registered from the main thread, and its callback calls the same
            // reporter as the loaded branch.
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    waitForMainBundle();
                }
            });
        }
    }

    public static void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedData) {
                boolean needReg = false;
                // True for activities implementing BackPressListener; this flag also gates the
                // preload step below.
                boolean codeServer = activity instanceof BackPressListener;
                // Registration applies to BackPressListener or RegisterActivity, or to
                // MainActivity while login opt is supported and not yet entered. The running flag
                // limits it to the first such activity.
                if (codeServer || activity instanceof RegisterActivity) {
                    needReg = true;
                } else if (activity instanceof MainActivity && LoginOptManager.isSupportLoginOpt() && !LoginOptManager.hasEntered()) {
                    needReg = true;
                }
                if (needReg && !AppIdleHelper.isRunning()) {
                    AppIdleHelper.setRunning(true);
                    SafeModeManager.getInstance().registerIdleHandler();
                }
                boolean needDoInit = false;
                if (codeServer || activity instanceof RegisterActivity || activity instanceof MainActivity) {
                    needDoInit = true;
                } else if (activity instanceof MainActivity && LoginOptManager.isSupportLoginOpt() && !LoginOptManager.hasEntered()) {
                    needDoInit = true;
                }
                if (needDoInit) {
                    synchronized (AppIdleHelper.getLock()) {
                        // If startup work has not begun, an idle handler and a 3000 ms worker
                        // fallback are both set up. Each further qualifying activity created
                        // before processWithIdle claims the flag adds two more callers, which then
                        // return early.
                        if (!AppIdleHelper.isIdleProcessing()) {
                            AppIdleHelper.scheduleIdleHandler();
                            ThreadUtils2.postWorkerDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdapterCore.getLogHandler().d("AppIdleHelper", "---runOnLightThreadDelayed to run processWithIdle---");
                                    AppIdleHelper.runProcessWithIdle();
                                }
                            }, 3000L);
                        }
                    }
                }
                // Taken only for BackPressListener activities without login opt support, and only
                // until a first draw has set preloadDone.
                if (codeServer && !LoginOptManager.isSupportLoginOpt() && !AppIdleHelper.preloadDone) {
                    // The user id is handed to PreloadManager even when it is empty; the draw
                    // listener is attached only when the id is non-empty.
                    String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
                    PreloadManager.setPreUserId(userId);
                    if (!TextUtils.isEmpty(userId)) {
                        AdapterCore.getLogHandler().d("AppIdleHelper", "pre go to add View");
                        // The window's decor view is cast to FrameLayout, and the listener goes on
                        // its tree observer so it is called on each draw.
                        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
                        ViewTreeObserver.OnDrawListener onDrawListener = new ViewTreeObserver.OnDrawListener() {
                            @Override
                            public void onDraw() {
                                // The listener is never removed, so every draw after the first
                                // returns here at once.
                                if (AppIdleHelper.preloadDone) {
                                    return;
                                }
                                AppIdleHelper.preloadDone = true;
                                AdapterCore.getLogHandler().d("AppIdleHelper", "onDraw");
                                // PreloadManager is allowed to load only after the window has
                                // drawn a frame.
                                PreloadManager.setCanLoadNow(true);
                                AdapterCore.getLogHandler().d("AppIdleHelper", "can go to add View");
                            }
                        };
                        if (rootView != null) {
                            rootView.getViewTreeObserver().addOnDrawListener(onDrawListener);
                        }
                    }
                }
            }

            public void onActivityStarted(@NonNull Activity activity) {
            }

            public void onActivityResumed(@NonNull Activity activity) {
                boolean needCheckEnabled = false;
                // Qualifies on a BackPressListener or RegisterActivity, or on a MainActivity
                // opened with login opt.
                if (activity instanceof BackPressListener || activity instanceof RegisterActivity) {
                    needCheckEnabled = true;
                } else if (activity instanceof MainActivity && LoginOptManager.isOpenWithLoginOpt()) {
                    needCheckEnabled = true;
                }
                if (needCheckEnabled && !AppIdleHelper.isResumeHandled()) {
                    AppIdleHelper.setResumeHandled(true);
                    // The stored boolean defaults to false when the key is absent, and it is
                    // passed to checkEnabled.
                    boolean profile = StorageManager2.getInstance().getDefaultMmkv()
                            .getBoolean(StringDecoder.decode("1C120C291819161E28040314040129160716041F", "wwuvuvuuw"), false);
                    SafeModeManager.getInstance().checkEnabled(profile);
                }
            }

            public void onActivityPaused(@NonNull Activity activity) {
            }

            public void onActivityStopped(@NonNull Activity activity) {
            }

            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            public void onActivityDestroyed(@NonNull Activity activity) {
                // Called for every destroyed activity, whatever its type.
                AppLoggerHub.getInstance().onActivityDestroyed();
            }
        });
    }

    public static void onMainBundleLoaded() {
        ReactUpdateReporter.getInstance().checkVersionChangeAsync();
    }

    public static void waitForMainBundle() {
        MultiBundleLoaderManager.get().addListener(() -> AppIdleHelper.onMainBundleLoaded());
    }

    public static Object getLock() {
        return lock;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Like the other setters, returns the value it stored so a caller can set and test in one
     * expression.
     */
    public static boolean setRunning(boolean running1) {
        running = running1;
        return running1;
    }

    public static boolean isIdleProcessing() {
        return idleProcessing;
    }

    public static boolean setIdleProcessing(boolean idleProcessing1) {
        idleProcessing = idleProcessing1;
        return idleProcessing1;
    }

    public static boolean isResumeHandled() {
        return resumeHandled;
    }

    public static boolean setResumeHandled(boolean resumeHandled1) {
        resumeHandled = resumeHandled1;
        return resumeHandled1;
    }

    static {
        // Both keys are decoded once when the class loads, before any method can read them.
        CONFIG_KEY = StringDecoder.decode("071B290006111602122A181911031912", "uuvuvuwvw");
        SOURCE_NAME = StringDecoder.decode("3406053E131A123D1319061005", "uvuwwvwuv");
        idleProcessing = false;
        lock = new Object();
        running = false;
        resumeHandled = false;
        preloadDone = false;
    }

    /**
     * Holds the two task sequences that processWithIdle posts separately; the private constructor
     * prevents instances.
     */
    private static final class AppProcessTasks {
        private static void startNetworkTasks(NetworkInitializer networkInitializer, PreloadInitTask preloadInitTask) {
            networkInitializer.start(StringDecoder.decode("3F191C013F1A05032713042114041E", "vwuuwuvwu"));
            preloadInitTask.start(StringDecoder.decode("3E1B1E03240316012007191816132316061E", "wuwwwwwuu"));
            // Network diagnosis data is cleared after both tasks have been started.
            NetDiagnosisInitTask.cleanData();
        }

        private static void startModelTasks(FacialModelUpdater facialModelUpdater, InitStrategyTask initStrategyTask) {
            facialModelUpdater.start(StringDecoder.decode("3F181C033703051805173B1A13131A2316041D", "vvuwvvwww"));
            initStrategyTask.start(StringDecoder.decode("3E1B1F01240305170312120F2116041C", "wuvuwwwvw"));
        }

        private AppProcessTasks() {
        }
    }
}
