/*
 * Hosts a React Native view inside a picture-in-picture window. At construction it creates a view
 * delegate and installs it in ServiceLocator as the ReactViewHost. onCreate reads the module name,
 * props and size from the launching intent, and enters PiP at once when minimizing is requested
 * and the device allows it. The React view is built and placed into the content view only after
 * the system reports that PiP mode has started, and onDestroy tears it down. Helper, root-view,
 * activity-result and lifecycle calls are forwarded to the delegate.
 */
package com.dalveren.addon.rnfloatingbubble.view

import android.app.Activity
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Rational
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.addon.rnfloatingbubble.R
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react_lib.core.ActivityLifecycleListener
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ReactInstance2
import com.dalveren.react_lib.core.ReactViewDelegate
import com.dalveren.react_lib.core.ReactViewHost
import com.dalveren.react_lib.core.RuntimeRegistry
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.AdapterCore

class FloatingBubblePipHostActivity : AppCompatActivity(), IReactHost,
    ActivityLifecycleListener {
    private var moduleName: String? = null
    private var props: String? = null

    private var sessionId: String? = null
    private var entryPoint: String? = null
    private var cell: VirtualCallRNContainerCell? = null
    private var width: Float? = 90f
    private var height: Float? = 90f
    private var shouldMinimize = true
    /**
     * Created during construction, before onCreate. Any exception from the registry leaves it
     * null, and then the forwarding methods below do nothing or return null.
     */
    var activityDelegate: ReactViewHost? = runCatching {
        RuntimeRegistry.getConfig().getReactHost().createActivityDelegate(this)
    }.getOrNull()
    /**
     * Looked up once at construction. onCreate registers this activity with it and onDestroy drops
     * the reference.
     */
    private var reactHostHelper: ReactActivityHost? = ServiceLocator.get(ReactActivityHost::class.java)

    /**
     * Runs after the property initializers above, so the delegate already exists. Any registered
     * ReactViewHost is replaced, and the new provider reads the field on each call, so it yields
     * null once onDestroy has cleared it.
     */
    init {
        if (activityDelegate != null) {
            ServiceLocator.unregister(ReactViewHost::class.java)
            ServiceLocator.register(ReactViewHost::class.java) { activityDelegate }
        }
    }

    companion object {
        const val PROPS_EXTRA = "floating_bubble_props"
        const val MODULE_NAME_EXTRA = "floating_bubble_module_name"
        const val WIDTH_EXTRA = "floating_bubble_width"
        const val HEIGHT_EXTRA = "floating_bubble_height"
        const val SHOULD_MINIMIZE_EXTRA = "floating_bubble_should_minimize"
        const val SESSION_ID_EXTRA = "floating_bubble_session_id"
        const val ENTRY_POINT_EXTRA = "floating_bubble_entry_point"
    }

    @RequiresApi(26)
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        // Reloads the shared view delegate before the cell below takes the same instance as its
        // provider.
        val handler = ServiceLocator.get(ReactViewDelegate::class.java)
        handler?.reload()

        cell = VirtualCallRNContainerCell(this)
        cell?.rnViewHandlerProvider = ServiceLocator.get(ReactViewDelegate::class.java)

        reactHostHelper?.register(this)

        props = intent.getStringExtra(PROPS_EXTRA)
        moduleName = intent.getStringExtra(MODULE_NAME_EXTRA)
        // Missing extras fall back to 90 by 90 and to minimizing on start.
        width = intent.getFloatExtra(WIDTH_EXTRA, 90f)
        height = intent.getFloatExtra(HEIGHT_EXTRA, 90f)
        shouldMinimize = intent.getBooleanExtra(SHOULD_MINIMIZE_EXTRA, true)
        sessionId = intent.getStringExtra(SESSION_ID_EXTRA)
        entryPoint = intent.getStringExtra(ENTRY_POINT_EXTRA)
        // Entering PiP here does not attach the React view; that happens in
        // onPictureInPictureModeChanged once the system confirms the mode change.
        if (shouldMinimize && isPipSupported(this@FloatingBubblePipHostActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPip() else enterPictureInPictureMode()
        }
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        detachCell()
        val handler = ServiceLocator.get(ReactViewDelegate::class.java)
        handler?.onPause()
        cell?.releaseRnView()
        cell = null
        // Must be computed before activityDelegate is cleared below. The entry is removed only if
        // it still points at this delegate, so a newer instance that registered its own keeps it.
        val ownsRegistration = activityDelegate != null &&
            ServiceLocator.get(ReactViewHost::class.java) === activityDelegate
        runCatching {
            activityDelegate?.onDestroy()
            activityDelegate = null
        }
        reactHostHelper = null
        if (ownsRegistration) {
            ServiceLocator.unregister(ReactViewHost::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityDelegate?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun getContext(): Activity {
        return this
    }

    override fun getReactTag(): Int {
        // 0 when there is no cell or the delegate reports no tag.
        return cell?.reactTag ?: 0
    }

    @RequiresApi(24)
    override fun onPause() {
        super.onPause()
        // Android also calls onPause when an activity enters PiP while its window stays visible,
        // so the delegate is paused only outside PiP.
        if (!isInPictureInPictureMode) {
            runCatching {
                activityDelegate?.onPause()
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            try {
                // Entering PiP mode, attach the React view
                cell?.attachReactView(this, moduleName!!, props!!)

                val content = window?.decorView?.findViewById<ViewGroup>(
                    android.R.id.content
                )
                // addView throws if the cell still has a parent, so it is detached first, which
                // lets repeated PiP entries reuse the same cell.
                detachCell()
                content?.setTag(
                    R.id.virtualcall_container,
                    cell
                )
                content?.addView(
                    cell,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                )
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e("FloatingBubblePipHostActivity", "Mode changed: $e")
            }
        } else {
            // On leaving PiP the React view stays attached. The current React context, if it can
            // be fetched without error, is handed to the host helper as its listener.
            val context: ReactInstance2? = runCatching {
                AdapterCore.getReactAdapterHandler().getReactContextImpl()
            }.getOrNull()
            if (context != null) {
                reactHostHelper?.setListener(context)
            }
        }
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        // PiP support is checked again on every resume, so losing the PiP app-op while away closes
        // the activity. finish does not return early, so the delegate still gets onResume.
        if (!isPipSupported(this@FloatingBubblePipHostActivity)) {
            finish()
        }
        runCatching {
            activityDelegate?.onResume()
        }
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    override fun getHelper(module: String?): ReactBaseModuleHelper? {
        return activityDelegate?.getHelper(module) as? ReactBaseModuleHelper
    }

    override fun putHelper(module: String?, helper: ReactBaseModuleHelper?) {
        activityDelegate?.putHelper(module, helper)
    }

    override fun getHostData(): Any? {
        return activityDelegate?.getRootView()
    }

    /**
     * Checks the PiP app-op for this app's own uid. If AppOpsManager is unavailable the mode stays
     * null and the result is false.
     */
    private fun hasPipAppOpPermission(context: Context): Boolean {
        val appOps =
            context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
        val mode = appOps.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it?.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        context.packageName
                    )
                } else {
                    it?.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        context.packageName
                    )
                }
            } else {
                // let is inline, so these returns exit the method. Below API 24 the answer is
                // false; on API 24 and 25, which have no PiP app-op, it is true without a check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
                return true
            }
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * True only on API 24 and later when the device declares the PiP feature and the app-op allows
     * it. Any exception is logged and counts as unsupported.
     */
    private fun isPipSupported(context: Context): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return (this@FloatingBubblePipHostActivity.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                ) && hasPipAppOpPermission(context))
            } else {
                return false
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e("FloatingBubblePipHostActivity", "Query Pip Setting: $e")
            return false
        }
    }

    /**
     * Removes the cell from its current parent and from the content view. Each removal does
     * nothing when the cell is not there, and exceptions are swallowed so teardown and
     * re-attachment go on.
     */
    private fun detachCell() {
        try {
            val content = if (this.window != null && this.window.decorView != null) window.decorView
                .findViewById<ViewGroup>(android.R.id.content) else null
            cell?.parent?.let {
                (it as ViewGroup).removeView(cell)
            }
            content?.removeView(cell)
            cell?.parent?.let {
                (it as ViewGroup).removeView(cell)
            }
        } catch (e: Exception) {
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildPipParams(): PictureInPictureParams {
        // Width and height are truncated to ints: the defaults give 90/90, which is 1:1, and 160.9
        // by 90 gives 160:90. The 3:5 fallback applies only when a field is null. The platform
        // rejects ratios outside its allowed range with IllegalArgumentException.
        val ratio = Rational((this.width?.toInt() ?: 3), (this.height?.toInt() ?: 5))
        val pipBuilder = PictureInPictureParams.Builder().setAspectRatio(ratio)
        val pipParams = pipBuilder.build()
        // The params are also stored on the activity, not only returned for
        // enterPictureInPictureMode.
        setPictureInPictureParams(pipParams)
        return pipParams
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun enterPip() {
        enterPictureInPictureMode(buildPipParams())
    }
}
