/*
 * Builds the registry of bridge modules that a live chat web view can call and wraps it in an
 * activity delegate. Callers add modules and packages to one shared builder.
 * createActivityDelegate then appends a fixed set of default packages, builds the registry, and
 * returns a WebViewDelegate that forwards activity and web view events to it. The builder lives on
 * across delegates until reset replaces it, so calling createActivityDelegate again without reset
 * appends the defaults a second time. setPermissionProvider has an effect only if it runs before
 * the delegate is created.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage.DefaultFullScreenProvider
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest
import java.io.File
import java.io.IOException

object LiveChatSdk3 {

    /**
     * This is a var so reset can swap in an empty builder.
     */
    private var moduleBuilder: ModuleRegistry.Builder = ModuleRegistry.Builder()
    /**
     * Filled only by the BridgeModule and PackageCollection overloads through ModuleRegistrar;
     * reset does not clear it.
     */
    private val moduleNames: MutableList<String> = ArrayList()
    private var permissionProvider: PermissionProvider? = null

    /**
     * A BaseBridgeModule goes only to the builder, unlike the BridgeModule overload, which also
     * records the module's name.
     */
    fun addModule(module: BaseBridgeModule<*, *>): LiveChatSdk3 {
        moduleBuilder.addModule(module)
        return this
    }

    fun addModule(module: BridgeModule<*,*>): LiveChatSdk3 {
        moduleBuilder.addModule(module)
        ModuleRegistrar.addModule(moduleNames, module)
        return this
    }

    /**
     * A ContentSource is only added to the builder, and its names are not recorded in moduleNames.
     */
    fun addPackages(packages: ContentSource): LiveChatSdk3 {
        moduleBuilder.addPackage(packages);
        return this;
    }

    fun addPackages(packages: PackageCollection): LiveChatSdk3 {
        moduleBuilder.addPackage(packages);
        ModuleRegistrar.addPackages(moduleNames, packages);
        return this;
    }

    /**
     * As a side effect this sets AppHolder.application, and the cast fails if the application
     * context is not an Application.
     */
    internal fun createActivityDelegate(context: Context, view: ReactView): ActivityEventListener2 {
        val host = view
        AppHolder.application = context.applicationContext as Application

        //default modules
        initModules(context,  host)

        // The build happens after initModules, so the registry holds both the caller's packages
        // and the defaults, in the order they were added.
        val registry = moduleBuilder.build()

        return WebViewDelegate(registry)
    }

    /**
     * Only the builder is replaced; moduleNames and permissionProvider keep their values.
     */
    internal fun reset() {
        moduleBuilder = ModuleRegistry.Builder()
    }

    private fun initModules(context: Context, view: ReactView) {
        // The images live under the cache dir at LiveChat/images, and the disk cache uses its
        // "cache" subfolder.
        val imageFolder = context.cacheDir.absolutePath + File.separator + "LiveChat" + File.separator + "images"
        // Runs before the ImageDiskCache.open call below, which is given the same images/cache
        // directory.
        ensureImageCacheDir(imageFolder)

        // Each adapter wraps one handler, and createPackage(context) turns it into a package.
        // Several handlers take the ReactView, so the bridge calls act on the view passed to
        // createActivityDelegate.
        moduleBuilder
            .addPackage(
                MultiProviderAdapter(VersionProvider())
                    .createPackage(context),
            )
            .addPackage(
                ProviderBase(WebPageOrientationListener(view))
                    .createPackage(context),
            )
            .addPackage(
                ProviderWrapper3(
                    WebPageResultHandler(
                        view,
                    ),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderWrapper2(
                    NavigateBridge(
                        view,
                    ),
                )
                    .createPackage(context),
            )
            .addPackage(
                ActivityEventProvider(
                    MessageToastHandler(),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderAdapter4(
                    CacheWrapper(
                        ImageDiskCache.open(File(imageFolder, "cache"), 1, 4 * 1024 * 1024.toLong()),
                    ),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderAdapter3(
                    ResultCache(),
                )
                    .createPackage(context),
            )
            .addPackage(
                PreviewerProviderAdapter(
                    FilePreviewerFactory(),
                )
                    .createPackage(context),
            )
            .addPackage(
                DefaultProvider(
                    CallbackManager.getCallback("lcFacialVerification"),
                )
                    .createPackage(context),
            )
            .addPackage(
                ReactProviderWrapper(
                    CallbackManager.getCallback("lcOpenAppStore"),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderWrapper(
                    DefaultFullScreenProvider(context),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderAdapter2(
                    AppRlNavigator(),
                )
                    .createPackage(context),
            )
            .addPackage(
                ContextProviderAdapter(
                    ContextProviderHolder(context),
                )
                    .createPackage(context),
            )
            .addPackage(
                NoopProviderAdapter()
                    .createPackage(context),
            )
            .addPackage(
                ProviderHolder2(
                    NullPayloadProvider(),
                )
                    .createPackage(context),
            )
            .addPackage(
                ExtraProviderAdapter(
                    ExtraInfoProvider(),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderAdapter5(
                    LoginProvider(),
                )
                    .createPackage(context),
            )
            .addPackage(
                ProviderBinding(
                    SdkParamHandler(),
                )
                    .createPackage(context),
            )
        // The dialog package is added only when a FragmentActivity can be found from the given
        // context.
        ActivityFinder.findFragmentActivity(context)?.apply {
            moduleBuilder.addPackage(BridgeProviderFactory().createDialog(this))
        }
        // Added only when LiveChatSdk2 has a bridge view for this context.
        LiveChatSdk2.getBridgeView(context)?.let {
            moduleBuilder.addPackage(it)
        }
        // Applies only if setPermissionProvider ran before this delegate was created.
        permissionProvider?.let {
            moduleBuilder.addPackage(
                PermissionAdapter(LocationPermissionHandler(LocationServicesListener()), it)
                    .createPackage(context),
            )
        }
    }

    /**
     * Makes the folder when it is missing or not a directory. If a plain file already sits at that
     * path, mkdirs fails and nothing else happens. journal.tmp is created only in a folder that
     * was just made, and IOException is swallowed.
     */
    private fun ensureImageCacheDir(imageFolder: String) {
        val imageCacheFolder = File(imageFolder, "cache")
        if (!imageCacheFolder.isDirectory || !imageCacheFolder.exists()) {
            if (imageCacheFolder.mkdirs()) {
                try {
                    val impl = File(imageCacheFolder.path + File.separator + "journal.tmp")
                    if (!impl.exists()) {
                        impl.createNewFile()
                    }
                } catch (ignored: IOException) {
                }
            }
        }
    }

    /**
     * Forwards each activity or web view callback straight to the registry built for this
     * delegate.
     */
    class WebViewDelegate(private val registry: ModuleRegistry) :
        ActivityEventListener2 {
        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            registry.onActivityResult(activity, requestCode, resultCode, data)
        }

        override fun onBackPressed(): Boolean {
            return registry.onBackPressed()
        }

        /**
         * The registry is attached to the WebView only once the view reports it is ready.
         */
        override fun onWebViewReady(view: WebView) {
            registry.attachView(view)
        }

        override fun onNewIntent(intent: Intent) {
            registry.onNewIntent(intent)
        }

        override fun onDestroy() {
            registry.onHideView()
        }

        override fun onPause() {
            registry.onShowView()
        }
    }

    /**
     * Each init call returns a new DefaultFilePreviewer bound to the given context.
     */
    class FilePreviewerFactory : FilePreviewer.PreviewerFactory {
        override fun init(context: Context): FilePreviewer {
            return DefaultFilePreviewer(context)
        }
    }

    class LoginProvider : LoginDelegate {

        override fun isLoggedIn(): Boolean {
            // Returns false when no authentication provider is registered.
            return LiveChatSdk2.getAuthenticationProvider()?.isAuthenticated() ?: false
        }

        override fun logout() {
        }

        override fun login(activity: Activity, request: LoginRequest) {
        }

    }

    class SdkParamHandler : SdkParamListener {
        /**
         * The param and the web-origin flag are stored before the token request. If there is no
         * token provider, the callback is not invoked here.
         */
        override fun fetchToken(sdkParam: String, callback: TokenListener2) {
            LiveChatSdk2.apply {
                setSdkParam(sdkParam)
                setTokenCallFromWeb(true)
                getTokenProvider()?.fetchToken(sdkParam, callback)
            }
        }
    }

    /**
     * Read only inside initModules, so it must be set before createActivityDelegate to take
     * effect.
     */
    internal fun setPermissionProvider(permissionProvider: PermissionProvider) {
        this.permissionProvider = permissionProvider
    }

}
