/*
 * Hosts a live chat web page view in a full-screen activity. onCreate builds the view, then
 * creates the bridge, which also wires permission handling and SDK packages, and loads the URL
 * extra. If the view cannot be built, it shows a toast and finishes. Later lifecycle, result, back
 * and intent callbacks are passed on to the view, the bridge or the permission provider, and every
 * touch marks the user active.
 */
package com.dalveren.sz.library.livechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ChatBotProvider
import com.dalveren.react_lib.core.LiveChatSdk2
import com.dalveren.react_lib.core.LiveChatSdk3
import com.dalveren.react_lib.core.PermissionPrefs
import com.dalveren.react_lib.core.PermissionProvider
import com.dalveren.react_lib.core.PermissionManager
import com.dalveren.react_lib.core.PermissionRequest2
import com.dalveren.react_lib.core.StatusBarUtils3
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.react_lib.core.ActivityEventListener2
import com.dalveren.react_lib.core.WebPageModel
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider

class DefaultLiveChatActivity : FragmentActivity() {

  var bridge: ActivityEventListener2? = null
  var webPageView: DefaultWebPageView? = null
  var permissionHandler: PermissionProvider? = null

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    AdapterCore.getEventHandler().markUserActive(true)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * The bridge sees the result first, then the view's popup handling; both rely on onCreate having
   * set them.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    bridge!!.onActivityResult(this, requestCode, resultCode, data)
    webPageView!!.onActivityResultForPopup(this, requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    // The bridge gets first chance at back; the default back handling runs only when it returns
    // false.
    if (!bridge!!.onBackPressed()) {
      super.onBackPressed()
    }
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    LaunchTracker.recordLaunchSource(this, "onCreate")
    ActivityLifecycleManager.createBegin(this)
    // The title feature must be requested before any content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    super.onCreate(savedInstanceState)
    StatusBarUtils3.setLightStatusBar(this, true)
    val launchUrl = intent?.getStringExtra(EXTRA_URL)
    webPageView = createWebPageView()
    // A view with no inner view counts as a failed init. createEnd still runs so the begin/end
    // timing calls stay paired.
    if (webPageView?.view == null) {
      ToastUtils2.showStatusToast(
          ToastMessage(
              getString(R.string.bke_toast_webview_init_error),
              "failure"
          )
      )
      finish()
      ActivityLifecycleManager.createEnd(this)
      return
    }
    // Created only after the view exists, because createBridge dereferences webPageView.
    bridge = createBridge()
    webPageView!!.setBridge(bridge!!)
    // Without a URL extra, no model is set.
    launchUrl?.let {
      webPageView!!.setModel(
        WebPageModel(
          it
        )
      )
    }
    webPageView?.setShouldEnableReload(false)
    setContentView(webPageView)
    ActivityLifecycleManager.createEnd(this)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // The event is sent only for a non-empty URL that fully matches the pattern, while the bridge
    // receives every non-null intent regardless.
    val url = intent?.getStringExtra(DefaultWebActivity.urlKey)
    if (intent != null && url != null && !TextUtils.isEmpty(url)) {
      val re = Regex("https://chatbot.*shopee.*")
      if (re.matches(url)) {
        sendPushOpenEvent(intent, url)
      }
    }
    if (intent != null) bridge?.onNewIntent(intent)
  }

  override fun onPause() {
    super.onPause()
    webPageView!!.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    permissionHandler!!.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
  }

  override fun onResume() {
    ActivityLifecycleManager.resumeBegin(this)
    super.onResume()
    webPageView!!.onResume()
    ActivityLifecycleManager.resumeEnd(this)
  }

  override fun onStart() {
    ActivityLifecycleManager.startBegin(this)
    super.onStart()
    // The flag is true only between onStart and onStop.
    LiveChatSdk2.setInChatActivity(true)
    ActivityLifecycleManager.startEnd(this)
  }

  override fun onStop() {
    super.onStop()
    LiveChatSdk2.setInChatActivity(false)
  }

  fun createBridge(): ActivityEventListener2 {
    // Clears SDK state before this instance registers its permission provider and packages.
    LiveChatSdk3.reset()
    // touches the PermissionProvider companion
    PermissionProvider.Companion
    // Permission request records persist in a private preferences file shared across launches.
    val sharedPreferences = applicationContext.getSharedPreferences(
        "permissionRequestedStore",
        MODE_PRIVATE
    )
    permissionHandler = PermissionProvider(
        PermissionPrefs(
            sharedPreferences
        )
    )
    LiveChatSdk3.setPermissionProvider(permissionHandler!!)
    // Adapts the view's permission interface to the provider, translating the result listener and
    // popup action.
    webPageView!!.setPermissionProvider(object : IPermissionProvider {
      override fun requestPermissions(
          activity: Activity,
          request: List<String>,
          listener: IPermissionProvider.PermissionResultListener
      ) {
        permissionHandler!!.requestPermissionsForActivity(activity, PermissionRequest2(
            request
        ), object : PermissionManager.PermissionResultListener {
          override fun onPermissionResult(
              permissionResults: List<Boolean>?,
              authorizationStatuses: List<Int>?,
              popupTapAction: PopupTapAction
          ) {
            // NONE and CANCEL map by name, and every other action maps to SETTINGS.
            if (popupTapAction == PopupTapAction.NONE) {
              listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.NONE)
            } else if (popupTapAction == PopupTapAction.CANCEL) {
              listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.CANCEL)
            } else {
              listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.SETTINGS)
            }
          }
        })
      }
    })
    // Only the first item of the provider's list is added; an empty list would throw.
    LiveChatSdk3.addPackages(ChatBotProvider().listItems(this)[0])
    return LiveChatSdk3.createActivityDelegate(this, webPageView!!)
  }

  fun createWebPageView(): DefaultWebPageView {
    val builder = DefaultWebPageView.Builder(this)
    // The builder receives a fixed live chat version string alongside the running app version.
    builder.livechatver("10500")
    builder.appver(LiveChatSdk2.getAppVersion())
    return builder.build()
  }

  private fun sendPushOpenEvent(intent: Intent, url: String) {
    // Only intents flagged as opened from a notification send the event; the flag defaults to
    // false.
    if (intent.getBooleanExtra(EXTRA_FROM_NOTI, false)) {
      val jsonObject = JsonObject()
      jsonObject.addProperty(EXTRA_URL, url)
      // The JSON carries the URL under the same key as the launch extra.
      webPageView?.run { callHandler("didOpenCSChatViaPN", jsonObject) }
    }
  }

  override fun onRestart() {
    ActivityLifecycleManager.restartBegin(this)
    super.onRestart()
    ActivityLifecycleManager.restartEnd(this)
  }

  companion object {
    val EXTRA_URL = "url"
    val EXTRA_FROM_NOTI = "from_noti"
  }
}
