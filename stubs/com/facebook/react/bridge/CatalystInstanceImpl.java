// Stand-in for CatalystInstanceImpl (react-android 0.73.6): the served one runs the JS bundle in Hermes through
// React Native's JNI bridge, which cannot load on a JVM. This one keeps the Java side (queues, native and Turbo
// modules, JSI modules) and plays JS's end of the bridge: no script runs, and every call the app makes to JS
// (module events, callbacks, runApplication) is recorded in order for whoever stands in for JS to read.
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.TurboModuleRegistry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstanceImpl implements CatalystInstance {

    /** One call to JS: module.method(arguments); a callback is module "callback", method its id. */
    public static class PendingJSCall {
        public final String mModule;
        public final String mMethod;
        public final ReadableArray mArguments;

        PendingJSCall(String module, String method, Object arguments) {
            mModule = module;
            mMethod = method;
            mArguments = arguments instanceof ReadableArray ? (ReadableArray) arguments : null;
        }

        @Override
        public String toString() {
            return mModule + "." + mMethod + "(" + mArguments + ")";
        }
    }

    private final List<PendingJSCall> mJSCalls = new CopyOnWriteArrayList<>();
    private final ReactQueueConfigurationImpl mReactQueueConfiguration;
    private final JavaScriptExecutor mJSExecutor;
    private final NativeModuleRegistry mNativeModuleRegistry;
    private final JSBundleLoader mJSBundleLoader;
    private final JSExceptionHandler mJSExceptionHandler;
    private final JSIModuleRegistry mJSIModuleRegistry = new JSIModuleRegistry();
    private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();
    private final List<NotThreadSafeBridgeIdleDebugListener> mBridgeIdleListeners = new CopyOnWriteArrayList<>();
    private final JavaScriptContextHolder mJavaScriptContextHolder = new JavaScriptContextHolder(0);
    private volatile TurboModuleRegistry mTurboModuleRegistry;
    private JSIModule mTurboModuleManagerJSIModule;
    private volatile boolean mDestroyed;
    private volatile boolean mJSBundleHasLoaded;
    private String mSourceURL;

    private CatalystInstanceImpl(ReactQueueConfigurationSpec spec, JavaScriptExecutor jsExecutor,
                                 NativeModuleRegistry registry, JSBundleLoader jsBundleLoader, JSExceptionHandler jsExceptionHandler) {
        mReactQueueConfiguration = ReactQueueConfigurationImpl.create(spec, this::onNativeException);
        mJSExecutor = jsExecutor;
        mNativeModuleRegistry = registry;
        mJSBundleLoader = jsBundleLoader;
        mJSExceptionHandler = jsExceptionHandler;
    }

    /** The calls made to JS so far, in order. */
    public List<PendingJSCall> getJSCalls() {
        return mJSCalls;
    }

    private void onNativeException(Exception e) {
        mJSExceptionHandler.handleException(e);
        mReactQueueConfiguration.getUIQueueThread().runOnQueue(this::destroy);
    }

    @Override
    public void runJSBundle() {
        mJSBundleLoader.loadScript(this);
        mJSBundleHasLoaded = true;
    }

    @Override
    public boolean hasRunJSBundle() {
        return mJSBundleHasLoaded;
    }

    @Override
    public String getSourceURL() {
        return mSourceURL;
    }

    @Override
    public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
        if (!mDestroyed) mJSCalls.add(new PendingJSCall("callback", String.valueOf(callbackID), arguments));
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        if (!mDestroyed) mJSCalls.add(new PendingJSCall(module, method, arguments));
    }

    @Override
    public void destroy() {
        if (mDestroyed) return;
        mDestroyed = true;
        mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(() -> {
            mNativeModuleRegistry.notifyJSInstanceDestroy();
            mJSIModuleRegistry.notifyJSInstanceDestroy();
            if (mTurboModuleManagerJSIModule != null) mTurboModuleManagerJSIModule.onCatalystInstanceDestroy();
            mJSExecutor.close();
            mReactQueueConfiguration.destroy();
        });
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public void initialize() {
        mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(mNativeModuleRegistry::notifyJSInstanceInitialized);
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return mReactQueueConfiguration;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        JavaScriptModule module = mJSModules.get(jsInterface);
        if (module == null) {
            String name = JavaScriptModuleRegistry.getJSModuleName(jsInterface);
            module = (JavaScriptModule) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class[]{jsInterface},
                    (proxy, method, args) -> {
                        if (!mDestroyed) mJSCalls.add(new PendingJSCall(name, method.getName(),
                                Arguments.fromJavaArgs(args == null ? new Object[0] : args)));
                        return null;
                    });
            mJSModules.put(jsInterface, module);
        }
        return (T) module;
    }

    private static String getNameFromAnnotation(Class<?> nativeModuleInterface) {
        ReactModule annotation = nativeModuleInterface.getAnnotation(ReactModule.class);
        if (annotation == null) {
            throw new IllegalArgumentException("Could not find @ReactModule annotation in " + nativeModuleInterface.getCanonicalName());
        }
        return annotation.name();
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        String name = getNameFromAnnotation(nativeModuleInterface);
        return (mTurboModuleRegistry != null && mTurboModuleRegistry.hasModule(name)) || mNativeModuleRegistry.hasModule(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return (T) getNativeModule(getNameFromAnnotation(nativeModuleInterface));
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        NativeModule module = mTurboModuleRegistry == null ? null : mTurboModuleRegistry.getModule(moduleName);
        if (module != null) return module;
        return mNativeModuleRegistry.hasModule(moduleName) ? mNativeModuleRegistry.getModule(moduleName) : null;
    }

    @Override
    public JSIModule getJSIModule(JSIModuleType moduleType) {
        if (moduleType == JSIModuleType.TurboModuleManager && mTurboModuleManagerJSIModule != null) {
            return mTurboModuleManagerJSIModule;
        }
        return mJSIModuleRegistry.getModule(moduleType);
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        List<NativeModule> modules = new ArrayList<>(mNativeModuleRegistry.getAllModules());
        if (mTurboModuleRegistry != null) modules.addAll(mTurboModuleRegistry.getModules());
        return modules;
    }

    @Override
    public void extendNativeModules(NativeModuleRegistry modules) {
        mNativeModuleRegistry.registerModules(modules);
    }

    @Override
    public void handleMemoryPressure(int level) {
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        mBridgeIdleListeners.add(listener);
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        mBridgeIdleListeners.remove(listener);
    }

    @Override
    public void registerSegment(int segmentId, String path) {
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }

    @Override
    public JavaScriptContextHolder getJavaScriptContextHolder() {
        return mJavaScriptContextHolder;
    }

    @Override
    public RuntimeExecutor getRuntimeExecutor() {
        return null;
    }

    @Override
    public RuntimeScheduler getRuntimeScheduler() {
        return null;
    }

    @Override
    public void addJSIModules(List<JSIModuleSpec> jsiModules) {
        mJSIModuleRegistry.registerModules(jsiModules);
    }

    @Override
    public CallInvokerHolder getJSCallInvokerHolder() {
        return null;
    }

    @Override
    public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() {
        return null;
    }

    @Override
    public void setTurboModuleManager(JSIModule module) {
        mTurboModuleManagerJSIModule = module;
        mTurboModuleRegistry = (TurboModuleRegistry) module;
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        mSourceURL = assetURL;
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        mSourceURL = sourceURL;
    }

    @Override
    public void loadSplitBundleFromFile(String fileName, String sourceURL) {
    }

    @Override
    public void setSourceURLs(String deviceURL, String remoteURL) {
        mSourceURL = deviceURL;
    }

    public static class Builder {
        private ReactQueueConfigurationSpec mSpec;
        private JSBundleLoader mJSBundleLoader;
        private NativeModuleRegistry mRegistry;
        private JavaScriptExecutor mJSExecutor;
        private JSExceptionHandler mJSExceptionHandler;

        public Builder setReactQueueConfigurationSpec(ReactQueueConfigurationSpec spec) {
            mSpec = spec;
            return this;
        }

        public Builder setRegistry(NativeModuleRegistry registry) {
            mRegistry = registry;
            return this;
        }

        public Builder setJSBundleLoader(JSBundleLoader jsBundleLoader) {
            mJSBundleLoader = jsBundleLoader;
            return this;
        }

        public Builder setJSExecutor(JavaScriptExecutor jsExecutor) {
            mJSExecutor = jsExecutor;
            return this;
        }

        public Builder setJSExceptionHandler(JSExceptionHandler handler) {
            mJSExceptionHandler = handler;
            return this;
        }

        public CatalystInstanceImpl build() {
            return new CatalystInstanceImpl(mSpec, mJSExecutor, mRegistry, mJSBundleLoader, mJSExceptionHandler);
        }
    }
}
