/*
 * Shows a floating bubble either as a system overlay or inside the current activity, based on
 * whether the overlay permission is granted. Each show, stop or update request is passed through
 * ThreadUtils2.runOnMain and then handled by an internal method. That method starts or stops the
 * matching bubble service, or swaps the content of the bubble already on screen. State is shared
 * through the static running, pendingView and layout fields of the two services, and one listener
 * slot held here.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.app.AppOpsManagerCompat
import com.dalveren.bke.lib.virtualcall.service.ActivityFloatBubbleService
import com.dalveren.bke.lib.virtualcall.service.SystemFloatBubbleService

/**
 * 悬浮球管理类，提供显示，更新，停止悬浮球的方法
 */
object FloatBubbleManager : FloatBubbleController {

    /**
     * Holds one listener at a time. A new setBubbleListener call replaces it, and
     * clearBubbleListener clears it only when given this same instance.
     */
    private var bubbleListener: Listener? = null

    override fun showBubble(
        activity: Activity,
        view: View?
    ) {
        // The mode that is not wanted is asked to stop before the other mode is shown, so the
        // system bubble and the in-page bubble do not stay up together.
        if (canDrawOverlays(activity)) {
            //显示系统悬浮球
            stopActivityBubble(activity)
            showSystemBubble(activity, view)
        } else {
            //显示页面内悬浮球
            stopSystemBubble(activity)
            showActivityBubble(activity, view)
        }
    }

    /**
     * 申请悬浮窗权限
     *
     * @param activity    Activity
     * @param requestCode 请求码
     */
    override fun requestOverlayPermission(
        activity: Activity,
        requestCode: Int
    ) {
        // The overlay settings screen action exists only from API 23, so on older devices no
        // request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        if (!Settings.canDrawOverlays(activity)) {
            // Opens this app's own overlay settings entry through the "package:" URI. Any failure
            // to launch it is swallowed, and the caller gets no signal. The result comes back to
            // the activity's onActivityResult with requestCode, and canDrawOverlays must be
            // checked again there.
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName)
                )
                activity.startActivityForResult(intent, requestCode)
            } catch (Throwable: Throwable) {
            }
        }
    }

    override fun stopAllBubbles(activity: Activity) {
        stopSystemBubble(activity)
        stopActivityBubble(activity)
    }

    @SuppressLint("InlinedApi")
    override fun canDrawOverlays(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(activity)
        } else {
            try {
                val opsManager = AppOpsManagerCompat.noteOpNoThrow(
                    activity.applicationContext,
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    activity.packageName
                )
                // Below API 23 the app-op is noted for the calling uid. Any mode other than
                // MODE_ALLOWED counts as denied.
                if (opsManager != AppOpsManagerCompat.MODE_ALLOWED) {
                    return false
                }
            } catch (Throwable: Throwable) {
            }
        }
        // 低版本查询失败时默认视为有权限
        return true
    }

    /**
     * 显示系统悬浮球
     *
     * @param activity Activity
     * @param view     悬浮球内容
     */
    override fun showSystemBubble(
        activity: Activity,
        view: View?
    ) {
        // The service starts or updates on the main thread, because it touches views.
        ThreadUtils2.runOnMain {
            startSystemBubbleService(view, activity)
        }
    }

    override fun setBubbleListener(listener: Listener) {
        this.bubbleListener = listener
    }

    /**
     * 刷新悬浮球，规则为：
     *
     * 1.如果处于系统悬浮球状态，则刷新系统悬浮球
     * 2.否则如果处于页面内悬浮球状态，则刷新页面内悬浮球
     *
     * @param activity Activity
     * @param view     悬浮球内容
     */
    override fun refreshBubble(activity: Activity, view: View?) {
        // Only the bubble that is running gets the new view. If neither bubble is running, nothing
        // happens.
        ThreadUtils2.runOnMain {
            refreshBubbleState(activity, view)
        }
    }

    /**
     * 是否有悬浮球正在显示
     */
    override fun isBubbleShowing(): Boolean {
        return isSystemBubbleShowing() || isActivityBubbleShowing()
    }

    /**
     * 显示页面内悬浮球
     *
     * @param activity Activity
     * @param view     悬浮球内容
     */
    override fun showActivityBubble(
        activity: Activity,
        view: View?
    ) {
        ThreadUtils2.runOnMain {
            startActivityBubbleService(
                view,
                activity
            )
        }
    }

    /**
     * 是否系统悬浮球正在显示
     */
    override fun isSystemBubbleShowing(): Boolean {
        // Reads the static flag owned by the service, so the answer shows the service's own state
        // and not any state kept here.
        return SystemFloatBubbleService.running
    }

    /**
     * 是否页面内悬浮球正在显示
     */
    override fun isActivityBubbleShowing(): Boolean {
        return ActivityFloatBubbleService.running
    }

    /**
     * 停止系统悬浮球
     *
     * @param activity Activity
     */
    override fun stopSystemBubble(activity: Activity) {
        ThreadUtils2.runOnMain {
            stopSystemBubbleService(
                activity
            )
        }
    }

    /**
     * 刷新正在显示的页面内悬浮球
     *
     * @param activity Activity
     * @param view     悬浮球内容
     */
    override fun updateActivityBubbleView(activity: Activity, view: View?) {
        ThreadUtils2.runOnMain { applyActivityBubbleView(view) }
    }

    /**
     * 刷新正在显示的系统悬浮球
     *
     * @param activity Activity
     * @param view     悬浮球内容
     */
    override fun updateSystemBubbleView(activity: Activity, view: View?) {
        ThreadUtils2.runOnMain { applySystemBubbleView(view) }
    }

    /**
     * 停止页面内悬浮球
     *
     * @param activity Activity
     */
    override fun stopActivityBubble(activity: Activity) {
        ThreadUtils2.runOnMain {
            stopActivityBubbleService(
                activity
            )
        }
    }

    /**
     * Stores the view on BubblePageActivity and then starts that page on the main thread.
     */
    override fun openBubbleSettings(activity: Activity, view: View?) {
        ThreadUtils2.runOnMain {
            openBubblePage(
                view,
                activity
            )
        }
    }

    /**
     * The identity check stops an older listener from clearing a newer one that replaced it.
     */
    override fun clearBubbleListener(listener: Listener) {
        if (this.bubbleListener === listener) {
            this.bubbleListener = null
        }
    }

    fun currentListener(): Listener? {
        return bubbleListener
    }

    //----------------------------------------------------------
    // internal methods
    //----------------------------------------------------------
    internal fun startSystemBubbleService(view: View?, activity: Activity) {
        // A View cannot travel in an Intent, so it is left in the static pendingView for the
        // service to pick up. If the service is already running, the content is swapped instead of
        // starting a second instance.
        if (!SystemFloatBubbleService.running) {
            SystemFloatBubbleService.pendingView = view
            activity.startService(Intent(activity, SystemFloatBubbleService::class.java))
        } else {
            // This goes through updateSystemBubbleView, so the swap is posted again through
            // runOnMain and not run inline.
            updateSystemBubbleView(activity, view)
        }
    }

    internal fun startActivityBubbleService(view: View?, activity: Activity) {
        if (!ActivityFloatBubbleService.running) {
            ActivityFloatBubbleService.pendingView = view
            activity.startService(Intent(activity, ActivityFloatBubbleService::class.java))
        } else {
            updateActivityBubbleView(activity, view)
        }
    }

    /**
     * The system bubble is checked first, so if both flags are set only it is refreshed.
     */
    internal fun refreshBubbleState(activity: Activity, view: View?) {
        if (SystemFloatBubbleService.running) {
            updateSystemBubbleView(activity, view)
        } else if (ActivityFloatBubbleService.running) {
            updateActivityBubbleView(activity, view)
        }
    }

    internal fun openBubblePage(view: View?, activity: Activity) {
        // The view has to be set before startActivity, because the page reads it from a static
        // setter and not from the Intent.
        BubblePageActivity.setBubbleView(view)
        activity.startActivity(Intent(activity, BubblePageActivity::class.java))
    }

    /**
     * A stop is sent even when the service is not running, so callers such as showBubble and
     * stopAllBubbles need no check first.
     */
    internal fun stopSystemBubbleService(activity: Activity) {
        activity.stopService(Intent(activity, SystemFloatBubbleService::class.java))
    }

    internal fun stopActivityBubbleService(activity: Activity) {
        activity.stopService(Intent(activity, ActivityFloatBubbleService::class.java))
    }

    /**
     * The view must not already be attached to another parent, because addView throws in that
     * case. A null view leaves the bubble shown but empty. The bubble is hidden during the swap
     * and shown again afterwards.
     */
    internal fun applySystemBubbleView(view: View?) {
        if (SystemFloatBubbleService.running) {
            val bubbleLayout = SystemFloatBubbleService.layout
            if (bubbleLayout != null) {
                bubbleLayout.hide()
                val group = bubbleLayout as ViewGroup
                group.removeAllViews()
                view?.let { group.addView(it) }
                bubbleLayout.show()
            }
        }
    }

    /**
     * Mirrors applySystemBubbleView for the in-page bubble and uses ActivityFloatBubbleService's
     * layout.
     */
    internal fun applyActivityBubbleView(view: View?) {
        if (ActivityFloatBubbleService.running) {
            val bubbleLayout = ActivityFloatBubbleService.layout
            if (bubbleLayout != null) {
                bubbleLayout.hide()
                val group = bubbleLayout as ViewGroup
                group.removeAllViews()
                view?.let { group.addView(it) }
                bubbleLayout.show()
            }
        }
    }
}
