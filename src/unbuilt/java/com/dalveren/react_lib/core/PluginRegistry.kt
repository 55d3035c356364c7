/*
 * Singleton that collects feature plugins, either built by reflection from class names or added
 * directly, and forwards lifecycle callbacks and provider queries to them. Registration appends to
 * the shared plugins list in call order. Each forwarding method filters that list to the plugins
 * that implement the matching interface, so a plugin takes part only in the roles it implements.
 * Provider methods concatenate those plugins' results in registration order, and lifecycle methods
 * call the plugins in that same order. Plugins registered after a query do not appear in lists
 * already returned.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * 插件注册器.
 */
object PluginRegistry : ViewManagerProvider, NativeModuleProvider,
        ReactPackageProvider2, ActivityItemProvider, SdkRouterProvider,
        ItemSource, ItemProvider, SdkStateListener, AppStateListener {

    /**
     * Registering the same plugin twice adds it twice, and it is then called twice for each
     * callback.
     */
    @JvmField
    var plugins: MutableList<BaseFeatureProvider> = ArrayList()

    @JvmStatic
    fun createPlugin(className: String): BaseFeatureProvider? {
        // Class.forName needs the fully qualified name; any failure in lookup, in the no-arg
        // constructor or in the cast is logged, and the method returns null.
        try {
            val clazz = Class.forName(className)
            val instance = clazz.newInstance() as BaseFeatureProvider
            ExceptionLogger.log("[Feature Plugin] create $className")
            return instance
        } catch (e: Throwable) {
            ExceptionLogger.logError(e)
        }

        return null
    }


    /**
     * 通过反射加载插件.
     * @param className 需要被加载的插件类名
     */
    @JvmStatic
    fun registerPluginClass(className: String) {
        val plugin = createPlugin(className)
        if (plugin != null) {
            registerPlugin(plugin)
        }
    }

    /**
     * 注册插件列表
     */
    @JvmStatic
    fun registerPluginList(pluginListValue: String?) {
        if (pluginListValue.isNullOrBlank()) return
        // Splits on commas without trimming, so "a.B,c.D" registers two classes in order, while
        // "a.B, c.D" looks up " c.D" and only logs the failure.
        val displayString = pluginListValue?.split(",") ?: listOf()
        registerPluginClasses(displayString)
    }

    /**
     * 反射并注册插件列表
     */
    @JvmStatic
    fun registerPluginClasses(pluginFeatureClassList: List<String>) {
        pluginFeatureClassList.forEach {
            registerPluginClass(it)
        }
    }

    /**
     * 注册单个插件
     */
    @JvmStatic
    fun registerPlugin(plugin: BaseFeatureProvider) {
        plugins.add(plugin)
    }

    @Deprecated("Call plugin.init directly instead")
    fun initPlugins(app: Application) {
        // Calls init on every registered plugin, whatever other interfaces it implements.
        for (plg in plugins) {
            plg.init(app)
        }
    }

    /**
     * Lifecycle callbacks reach only the plugins that implement AppStateListener.
     */
    override fun onAppCreate() {
        plugins
                .filterIsInstance(AppStateListener::class.java)
                .forEach { it.onAppCreate() }
    }

    override fun onAppResume() {
        plugins
                .filterIsInstance(AppStateListener::class.java)
                .forEach { it.onAppResume() }
    }

    override fun onAppPause() {
        plugins
                .filterIsInstance(AppStateListener::class.java)
                .forEach { it.onAppPause() }
    }

    override fun onAppStop() {
        plugins
                .filterIsInstance(AppStateListener::class.java)
                .forEach { it.onAppStop() }
    }

    override fun onSdkStart() {
        plugins
                .filterIsInstance(SdkStateListener::class.java)
                .forEach { it.onSdkStart() }
    }

    /**
     * Each provider query builds a new concatenated list; an empty registry returns an empty list.
     */
    override fun createViewManagers(reactAppContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return plugins
                .filterIsInstance(ViewManagerProvider::class.java)
                .flatMap { it.createViewManagers(reactAppContext) }
    }

    override fun createNativeModules(reactAppContext: ReactApplicationContext): List<NativeModule> {
        return plugins
                .filterIsInstance(NativeModuleProvider::class.java)
                .flatMap { it.createNativeModules(reactAppContext) }
    }


    override fun getSdkRouters(unsupportedSdkRouterErrorMessage: String): List<SdkRouter> {
        return plugins
                .filterIsInstance(SdkRouterProvider::class.java)
                .flatMap { it.getSdkRouters(unsupportedSdkRouterErrorMessage) }
    }

    override fun listItems(activity: Activity): List<ActivityItem> {
        return plugins
                .filterIsInstance(ActivityItemProvider::class.java)
                .flatMap { it.listItems(activity) }
    }

    override fun getItems(): List<ActivityLauncher2> {
        return plugins
                .filterIsInstance(ItemProvider::class.java)
                .flatMap { it.getItems() }
    }

    override fun getItems2(): List<ActivityLauncher2> {
        return plugins
                .filterIsInstance(ItemSource::class.java)
                .flatMap { it.getItems2() }
    }

    /**
     * toMutableList gives the caller its own list, so adding to it leaves the plugins untouched.
     */
    override fun getReactPackages(): MutableList<ReactPackage> {
        return plugins
                .filterIsInstance(ReactPackageProvider2::class.java)
                .flatMap { it.getReactPackages() }
                .toMutableList()
    }
}
