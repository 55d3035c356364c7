package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.livechat.mediabridgebank.MediaProvider
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.io.File

/** The RN live chat's packages in the app's React host; their providers are made from the host's context. */
class LiveChatPackages : ReactPackage {
    /** As the chat's web page: a permission provider remembering what it asked in "permissionRequestedStore". */
    private val permissions = object : PermissionAddon {
        override fun getPermissionHandler(context: Context): PermissionManager =
            PermissionProvider(PermissionPrefs(context.getSharedPreferences("permissionRequestedStore", Context.MODE_PRIVATE)))
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val app = reactContext.applicationContext
        val cache = runCatching { ImageDiskCache.open(File(app.cacheDir, "LiveChat/datastore"), 1, 4L * 1024 * 1024) }.getOrNull()
        return listOf(
            LiveChatReactPackageFactory(LiveChatBridge(app)).createPackage(),
            RNMediaSelectPackage(MediaProvider.getInstance(app)).createPackage(),
            RNMediaBrowserPackageProvider(ImageBrowserLauncher).createPackage(),
            DiskCacheAdapter(cache).createReactPackage(),
            object : LocationBridgeProvider(LocationPermissionHandler(LocationServicesListener()), permissions) {}.createReactPackage(),
            PeriodicEventContainer(true, ModuleConfig("periodicevent", "PeriodicEvent")).createReactPackage(),
            RNLoginPackageFactory(LiveChatSdk3.LoginProvider()).createReactPackage(),
        ).flatMap { it.createNativeModules(reactContext).filterNotNull() }
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
