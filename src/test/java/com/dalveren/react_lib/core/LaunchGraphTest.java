package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchGraphTest {

    static final List<String> ran = new CopyOnWriteArrayList<>();
    static final java.util.Map<String, Thread> threads = new java.util.concurrent.ConcurrentHashMap<>();

    static class Step extends AbstractEventListener {
        Step(String name) {
            this(name, true);
        }

        Step(String name, boolean async) {
            super(name, async);
        }

        @Override
        public void execute(String name) {
            if (name.equals("config")) {
                throw new IllegalStateException("no config");
            }
            ran.add(name);
            threads.put(name, Thread.currentThread());
        }
    }

    /** The graph AppDelegate.initLaunchTasks builds: start() returns once the anchors ran, in dependency order. */
    @Test
    public void launchGraphRunsInDependencyOrderAndWaitsForAnchors() {
        // as AppLifecycleMonitor and InitReactTask, app and prepare are not async: they run on the starting thread
        Step app = new Step("app", false), prepare = new Step("prepare", false), startup = new Step("startup"),
                config = new Step("config"), plugins = new Step("plugins"), sdk = new Step("sdk"),
                routes = new Step("routes"), commands = new Step("commands");
        CompositeTask.Builder graph = new CompositeTask.Builder("launch")
                .append(app).append(prepare).prepend(app)
                .append(startup).prepend(prepare).append(config).append(plugins)
                .prepend(config).append(sdk).prepend(plugins)
                .append(routes).append(commands).prepend(config);

        AppLoggerHub.withExecutor(Executors.newFixedThreadPool(4)).withResultMapper(new LogAdapter())
                .withAutoRetry(false).withDebugMode(false)
                .withTasks(startup, sdk, routes).start(graph.build());

        assertTrue(ran.toString(), ran.containsAll(java.util.Arrays.asList("startup", "sdk", "routes")));
        assertTrue(ran.indexOf("app") < ran.indexOf("prepare") && ran.indexOf("prepare") < ran.indexOf("startup"));
        // a failing task (config) is logged and its dependents still run
        assertTrue(ran.indexOf("plugins") < ran.indexOf("sdk"));
        assertEquals(-1, ran.indexOf("config"));
        assertSame(Thread.currentThread(), threads.get("prepare"));
        assertNotSame(Thread.currentThread(), threads.get("sdk"));
    }
}
