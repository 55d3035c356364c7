/*
 * Implements ReactInstanceBuilder by forwarding each call to a single React Native
 * ReactInstanceManagerBuilder created in the constructor. build wraps the resulting manager in a
 * ReactInstanceManagerAdapter. The interface method names differ from the builder setters they
 * reach, so read each body, not its name, to see which React option it sets. Every setter returns
 * this for chaining. setProps and setInitialData reject arguments of the wrong runtime type with
 * ReactMatchException, and setTag silently ignores them. Project-side listeners and handlers are
 * wrapped in adapter classes before they reach React.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.devsupport.interfaces.DevLoadingViewManager;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

import java.util.List;
import java.util.Map;

public class ReactBuilderAdapter implements ReactInstanceBuilder {

    public static final String TAG = "ReactInstanceManagerBuilderImpl073";
    /**
     * Every method writes to this one builder, so options accumulate on it until build is called.
     */
    public final ReactInstanceManagerBuilder builder;

    public ReactBuilderAdapter() {
        Logger12.info(TAG, "new ReactInstanceManagerBuilderImpl073");
        builder = ReactInstanceManager.builder();
    }

    @Override
    public ReactInstance build() {
        Logger12.info(TAG, "build");
        // Each call wraps whatever manager the builder produces in a new adapter. All options set
        // earlier come from the builder's accumulated state.
        ReactInstanceManager manager = builder.build();
        return new ReactInstanceManagerAdapter(manager);
    }


    @Override
    public ReactInstanceBuilder reset() {
        // Clears only the JavaScript executor factory by setting it to null. Packages and every
        // other option already added stay on the builder. Calling this after enableDevSupport
        // undoes the Hermes factory, so the order of these two calls matters.
        Logger12.debug(TAG, "setJavaScriptExecutorFactory");

        builder.setJavaScriptExecutorFactory(null);
        return this;
    }

    @Override
    public ReactInstanceBuilder setTag(Object turboModuleManagerDelegateBuilder) {

        // Anything other than a ReactPackageTurboModuleManagerDelegate.Builder, including null, is
        // ignored without error. This option is the same one useInstanceCache writes, so whichever
        // of the two runs last wins.
        if(turboModuleManagerDelegateBuilder instanceof ReactPackageTurboModuleManagerDelegate.Builder)
            builder.setReactPackageTurboModuleManagerDelegateBuilder((ReactPackageTurboModuleManagerDelegate.Builder) turboModuleManagerDelegateBuilder);

        return this;
    }

    @Override
    public ReactInstanceBuilder setLayoutId(int setLayoutId) {
        Logger12.debug(TAG, "setMinTimeLeftInFrameForNonBatchedOperationMs: " + setLayoutId);
        // The int goes to setMinTimeLeftInFrameForNonBatchedOperationMs, not to any layout
        // setting.
        builder.setMinTimeLeftInFrameForNonBatchedOperationMs(setLayoutId);
        return this;
    }

    @Override
    public ReactInstanceBuilder setProps(@Nullable Object initialProperties) {
        Logger12.debug(TAG, "setDevLoadingViewManager");
        // A DevLoadingViewManager is required. Despite the @Nullable annotation, null also fails
        // the instanceof test and throws ReactMatchException before the builder is touched.
        if(!(initialProperties instanceof DevLoadingViewManager))
            throw new ReactMatchException("devLoadingViewManager type error");
        builder.setDevLoadingViewManager((DevLoadingViewManager) initialProperties);
        return this;
    }

    @Override
    public ReactInstanceBuilder setActivity(Activity activity) {
        Logger12.debug(TAG, "setCurrentActivity: " + activity);
        builder.setCurrentActivity(activity);
        return this;
    }

    @Override
    public ReactInstanceBuilder setDebugMode(boolean useDeveloperSupport) {
        Logger12.debug(TAG, "setUseDeveloperSupport: " + useDeveloperSupport);
        // The flag is what turns on React's developer support.
        builder.setUseDeveloperSupport(useDeveloperSupport);
        return this;
    }

    @Override
    public ReactInstanceBuilder enableDevSupport() {

        Logger12.debug(TAG, "setHermesExecutorFactory");
        // Installs a new Hermes executor factory on each call, replacing any factory set earlier.
        builder.setJavaScriptExecutorFactory(new HermesExecutorFactory());
        return this;
    }


    @Override
    public ReactInstanceBuilder setUseDeveloperSupport(boolean fatalExceptionHandler) {
        Logger12.debug(TAG, "setRequireActivity: " + fatalExceptionHandler);
        // The flag goes to setRequireActivity; it has nothing to do with developer support.
        builder.setRequireActivity(fatalExceptionHandler);
        return this;
    }


    @Override
    public ReactInstanceBuilder setJsBundleName(String jsMainModulePath) {
        Logger12.debug(TAG, "setJSBundleFile: " + jsMainModulePath);
        // The string is used as the JS bundle file path, while setMainComponentName below sets the
        // JS main module path.
        builder.setJSBundleFile(jsMainModulePath);
        return this;
    }

    @Override
    public ReactInstanceBuilder setMainComponentName(String jsBundleFile) {
        Logger12.debug(TAG, "setJSMainModulePath: " + jsBundleFile);
        builder.setJSMainModulePath(jsBundleFile);
        return this;
    }


    @Override
    public ReactInstanceBuilder setBundleAssetName(String bundleAssetName) {
        Logger12.debug(TAG, "setBundleAssetName: " + bundleAssetName);
        builder.setBundleAssetName(bundleAssetName);
        return this;
    }

    @Override
    public ReactInstanceBuilder setPackageProvider(Context context, @NonNull ExecutorProvider packageProvider) {
        Logger12.debug(TAG, "addMainReactPackage");

        // The ReactApplicationContext is created here only to get Fresco's default config builder.
        // The image pipeline then runs its work on executors supplied by packageProvider through
        // ExecutorSupplierWrapper.
        ImagePipelineConfig config = FrescoModule
                .getDefaultConfigBuilder(new ReactApplicationContext(context))
                .setExecutorSupplier(new ExecutorSupplierWrapper(packageProvider))
                .build();

        MainPackageConfig packageConfig = new MainPackageConfig.Builder().
                setFrescoConfig(config)
                .build();

        // Each call adds one more MainReactPackage to the builder.
        builder.addPackage(new MainReactPackage(packageConfig));
        return this;
    }


    @Override
    public ReactInstanceBuilder setLifecycleState(LifecycleState initialLifecycleState) {
        // A null argument throws NullPointerException at name() before the switch runs.
        Logger12.debug(TAG, "setInitialLifecycleState: " + initialLifecycleState.name());

        // Maps the project's LifecycleState to React's enum constant of the same name. Any other
        // constant falls to default and leaves the builder's initial state as it was.
        switch (initialLifecycleState) {
            case BEFORE_CREATE:
                builder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.BEFORE_CREATE);
                break;
            case BEFORE_RESUME:
                builder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.BEFORE_RESUME);
                break;
            case RESUMED:
                builder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.RESUMED);
                break;
            default:
                break;
        }

        return this;
    }

    @Override
    public ReactInstanceBuilder setInitialData(@Nullable Object packageList) {
        Logger12.debug(TAG, "setJSIModulesPackage: " + packageList);
        // Only a JSIModulePackage is accepted. Any other type, or null, throws ReactMatchException
        // before the builder changes.
        if(!(packageList instanceof JSIModulePackage))
            throw new ReactMatchException("wrong input, only accept input type is JSIModulePackage");

        builder.setJSIModulesPackage((JSIModulePackage) packageList);
        return this;
    }

    @Override
    public ReactInstanceBuilder setPackages(@NonNull List reactPackages) {
        Logger12.debug(TAG, "addPackages: " + reactPackages);
        // The raw List is passed through unchecked, so element types are not verified here.
        builder.addPackages(reactPackages);
        return this;
    }

    @Override
    public ReactInstanceBuilder setRenderPriority(int minNumShakes) {
        Logger12.debug(TAG, "setMinNumShakes: " + minNumShakes);
        // The int becomes the shake count for the developer menu, not a render priority.
        builder.setMinNumShakes(minNumShakes);
        return this;
    }

    @Override
    public ReactInstanceBuilder setBridgeless(boolean lazyViewManagersEnabled) {
        Logger12.debug(TAG, "setLazyViewManagersEnabled: " + lazyViewManagersEnabled);
        // The flag enables lazy view managers.
        builder.setLazyViewManagersEnabled(lazyViewManagersEnabled);
        return this;
    }


    @Override
    public ReactInstanceBuilder setApplication(Application sContext) {
        Logger12.debug(TAG, "setApplication: " + sContext);
        builder.setApplication(sContext);
        return this;
    }

    @Override
    public ReactInstanceBuilder setRequestListener(@NonNull BackPressHandler defaultHardwareBackBtnHandler) {
        // Adapts the project's BackPressHandler to React's default hardware back button handler
        // through DelegatingBackHandler.
        builder.setDefaultHardwareBackBtnHandler(new DelegatingBackHandler(defaultHardwareBackBtnHandler));
        return this;
    }

    @Override
    public ReactInstanceBuilder setLaunchOptions(Map customPackagerCommandHandlers) {
        // The raw Map is passed unchanged as the custom packager command handlers.
        builder.setCustomPackagerCommandHandlers(customPackagerCommandHandlers);
        return this;
    }

    @Override
    public ReactInstanceBuilder setExceptionHandler(@NonNull ExceptionHandler3 jsExceptionHandler) {
        // The method reference is evaluated here, so a null handler throws NullPointerException
        // immediately. Only handleException is kept, and it is adapted through
        // ExceptionHandlerAdapter.
        builder.setJSExceptionHandler(new ExceptionHandlerAdapter(jsExceptionHandler::handleException));
        return this;
    }

    @Override
    public ReactInstanceBuilder useInstanceCache() {
        // Installs a fresh default TurboModule manager delegate builder. This replaces any builder
        // set by setTag, and a later matching setTag replaces this one.
        builder.setReactPackageTurboModuleManagerDelegateBuilder(new DefaultTurboModuleManagerDelegate.Builder());
        return this;
    }

    @Override
    public ReactInstanceBuilder setModuleRegistry(@NonNull ProgressListener3 devBundleDownloadListener) {
        // The listener is wrapped in DownloadListenerWrapper and receives dev bundle download
        // events.
        builder.setDevBundleDownloadListener(new DownloadListenerWrapper(devBundleDownloadListener));
        return this;
    }
}
