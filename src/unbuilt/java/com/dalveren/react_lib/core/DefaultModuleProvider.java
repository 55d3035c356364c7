/*
 * Implements ModuleProvider by creating each collaborator on its first request and caching it in a
 * public field, so later calls return the same object. Because the fields are public, an object
 * assigned before the first getter call replaces the default. createFactory is the exception: it
 * never caches and builds a new ReactBuilderAdapter on every call.
 */
package com.dalveren.react_lib.core;

public class DefaultModuleProvider implements ModuleProvider {

    /**
     * Each field stays null until its getter runs. For example, runtime backs getRuntime() and
     * modules backs modules().
     */
    public ByteStreamHelper runtime;
    public ConfigProvider4 modules;
    public Executor3 executor;
    public ServiceFactory platform;
    public NewArchitectureConfig eventQueue;
    public ServiceProvider crashReporter;
    public Dispatcher2 dispatcher;
    public ReactInstanceBuilder factory;

    @Override
    public ConfigProvider4 modules() {
        if (modules == null) {
            modules = new ModuleRegistryImpl();
        }
        return modules;
    }

    @Override
    public ByteStreamHelper getRuntime() {
        if (runtime == null) {
            runtime = new ByteStreamHelperImpl();
        }
        return runtime;
    }

    @Override
    public Executor3 getExecutor() {
        if (executor == null) {
            executor = new ReactEventEmitter3();
        }
        return executor;
    }

    @Override
    public ServiceFactory getPlatform() {
        if (platform == null) {
            platform = new ModuleHolder();
        }
        return platform;
    }

    @Override
    public NewArchitectureConfig getEventQueue() {
        if (eventQueue == null) {
            eventQueue = new ReactNewArchitectureImpl();
        }
        return eventQueue;
    }

    @Override
    public ServiceProvider getCrashReporter() {
        if (crashReporter == null) {
            crashReporter = new CrashReporterImpl();
        }
        return crashReporter;
    }

    @Override
    public Dispatcher2 getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new DispatcherImpl();
        }
        return dispatcher;
    }

    @Override
    public ReactInstanceBuilder createFactory() {
        // No caching here: each call returns a distinct ReactBuilderAdapter.
        return new ReactBuilderAdapter();
    }
}
