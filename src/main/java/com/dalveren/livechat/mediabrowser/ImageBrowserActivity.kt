/*
 * Hosts a full-screen media page: onCreate reads a start index and a MediaData list from the
 * launching intent, asks the LiveChatMediaPage service from ServiceLocator to build a view, and
 * sets that view as content. Pause, resume and destroy are passed on to the same service, which is
 * looked up again on each call. A missing service makes each of these calls do nothing for the
 * page. The start, restart and resume methods, and onCreate, wrap their work in
 * ActivityLifecycleManager begin and end calls, and onCreate records its launch source before
 * anything else.
 */
package com.dalveren.livechat.mediabrowser

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.dalveren.livechat.chatcommon.util.MediaData
import android.util.Log
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.LiveChatMediaPage
import com.dalveren.react_lib.core.ServiceLocator

class ImageBrowserActivity : FragmentActivity() {
    private var container: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        // APM activity lifecycle monitor
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Missing extras or a missing "curIndex" key both give 0, so the page then opens at its
        // first item.
        val position = intent.extras?.getInt("curIndex") ?: 0
        val mediaList = intent.extras?.getParcelableArrayList<MediaData>("media")
        // finish() does not return from onCreate: the rest still runs, and an empty list still
        // reaches createView.
        if (mediaList == null || mediaList.isEmpty()) {
            Log.i("ImageBrowserActivity", "medias is null")
            finish()
        }
        // A null list skips the service call, so no view is built and no content is set below,
        // while the activity finishes.
        val mediaView = mediaList?.let { list ->
            ServiceLocator.get(LiveChatMediaPage::class.java)
                ?.createView(this, position, list)
        }
        // The built view is kept in container; it stays null when the list or the service is
        // missing.
        this.container = mediaView
        if (mediaView != null) {
            setContentView(mediaView)
        }
        // APM activity lifecycle monitor
        ActivityLifecycleManager.createEnd(this)
    }

    /**
     * Back finishes with RESULT_OK and whatever intent the service builds, null if the service is
     * absent, and super is never called.
     */
    override fun onBackPressed() {
        val service = ServiceLocator.get(LiveChatMediaPage::class.java)
        setResult(RESULT_OK, service?.createIntent())
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(LiveChatMediaPage::class.java)?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ServiceLocator.get(LiveChatMediaPage::class.java)?.onPause()
    }

    override fun onResume() {
        // APM activity lifecycle monitor
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ServiceLocator.get(LiveChatMediaPage::class.java)?.onResume()
        // APM activity lifecycle monitor
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onRestart() {
        // APM activity lifecycle monitor
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        // APM activity lifecycle monitor
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onStart() {
        // APM activity lifecycle monitor
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        // APM activity lifecycle monitor
        ActivityLifecycleManager.startEnd(this)
    }

    /**
     * Every requested value is ignored and replaced with SCREEN_ORIENTATION_USER, so the screen
     * follows the user's rotation setting.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }

}
