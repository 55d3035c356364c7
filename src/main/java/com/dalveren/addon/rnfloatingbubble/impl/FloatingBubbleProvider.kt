/*
 * Hosts a floating bubble for a React call screen in one of two modes: a picture-in-picture host
 * activity or a native bubble drawn by a FloatBubbleController. initialize must run first, because
 * it fills the lateinit delegates and binds this object into ServiceLocator, and any call before
 * it throws UninitializedPropertyAccessException. createPopup stores the module, params and size,
 * then picks a mode from the parsed params; init later relaunches the PiP host from those stored
 * values. getPopupResult and dismiss use pipStarted to decide which mode to tear down. Activities
 * are tracked through activityStackManager and a weak reference to the PiP host, and the showing
 * flag is reported by isShowing.
 */
package com.dalveren.addon.rnfloatingbubble.impl

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.google.gson.JsonObject
import com.dalveren.addon.rnfloatingbubble.utils.ActivityStackManager
import com.dalveren.addon.rnfloatingbubble.view.FloatingBubblePipHostActivity
import com.dalveren.addon.rnfloatingbubble.view.nativebubble.BubbleView
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.addon.virtualcallsession.impl.session.safeApiCall
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ApiResult3
import com.dalveren.react_lib.core.ActivityChecker2
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.react_lib.core.DialogData
import com.dalveren.react_lib.core.ExceptionLogger
import com.dalveren.react_lib.core.Listener
import com.dalveren.react_lib.core.FloatBubbleController
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ReactInstance2
import com.dalveren.react_lib.core.ReactViewDelegate
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi
import com.dalveren.react_lib.core.ShowFloatingBubbleParams
import com.dalveren.react_lib.core.ShowFloatingBubbleResult
import com.dalveren.react_lib.core.JsonDefaults
import com.dalveren.react_lib.core.UserEventRequest
import com.dalveren.react_lib.core.VirtualCallConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object FloatingBubbleProvider : ReactActivityHost {
    private lateinit var application: Application
    /**
     * Both delegates are assigned only in initialize; every method that uses them throws if
     * initialize has not run yet.
     */
    private lateinit var rnViewHandlerProvider: ReactViewDelegate
    private lateinit var nativeFloatingBubbleProvider: FloatBubbleController
    val activityStackManager = ActivityStackManager()
    private var TAG: String = "FloatingBubbleProvider"
    /**
     * Becomes true only after showPipBubble starts the host activity, and it decides which
     * teardown branch getPopupResult and dismiss take.
     */
    private var pipStarted = false
    /**
     * Held weakly so this singleton does not keep a finished host activity alive; register fills
     * it and the PiP teardown paths clear it.
     */
    private var bubbleActivity: WeakReference<Activity>? = null
    private var pipController: ActivityChecker2? = null
    /**
     * Set true only by a successful createPopup and cleared by the teardown paths; isShowing
     * returns it as it is.
     */
    private var showing = false

    /**
     * Storage key for a JSON string that holds the two fields below; both bubble listeners read it
     * before they report a user event.
     */
    private val virtualCallDataKey = "virtualcall-data"
    private val channelAccessTokenKey = "channel-access-token"
    private val deviceIdKey = "Device-Id"

    /**
     * These hold the values from the latest createPopup and stay null until its first call, so
     * init can rebuild the same intent without arguments.
     */
    private var moduleName: String? = null
    private var params: String? = null
    private var bubbleHeight: Float? = null
    private var bubbleWidth: Float? = null

    /**
     * One AtomicLong is shared with callers through getStartTime.
     */
    private var startTime: AtomicLong = AtomicLong(0)

    override fun getStartTime() = startTime

    /**
     * The stored instance is replaced, not updated, so a caller still holding the earlier
     * AtomicLong no longer sees changes made through this object.
     */
    override fun setStartTime(startTime: AtomicLong) {
        this.startTime = startTime
    }

    /**
     * At most one listener from this object is registered with the controller at a time; it is
     * removed before a new one is added and on teardown.
     */
    private var nativeBubbleCallback: Listener? = null

    /**
     * Resolved on first access and then cached, including a null result, so a SessionApi bound
     * later is never picked up.
     */
    private val sessionApi: SessionApi? by lazy {
        ServiceLocator.resolve(SessionApi::class.java)
    }

    /**
     * Does nothing for a null activity; otherwise it brings the PiP host forward with the stored
     * values, and any exception from startActivity is only logged.
     */
    override fun init(application: Application, activity: Activity?) {
        if (activity != null) {
            try {
                val myIntent =
                    Intent(activity, FloatingBubblePipHostActivity::class.java).apply {
                        // REORDER_TO_FRONT moves an existing host instance in the task to the
                        // front instead of stacking a second one.
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        putExtra(
                            "floating_bubble_props",
                            params
                        )
                        putExtra(
                            "floating_bubble_module_name",
                            moduleName
                        )
                        putExtra(
                            "floating_bubble_height",
                            bubbleHeight
                        )
                        putExtra(
                            "floating_bubble_width",
                            bubbleWidth
                        )
                    }
                activity.startActivity(myIntent)
            } catch (e: Exception) {
                ExceptionLogger.log("[RNFloatingBubbleProvider] bringBubbleToFront exception: $e")
            }
        }
    }

    /**
     * The arguments are saved before the branch runs, so init and showPipBubble read the same
     * values even if the chosen mode fails.
     */
    override fun createPopup(
        activity: Activity,
        module: String,
        params: String,
        height: Float,
        width: Float,
        isFromTemplateB: Boolean,
    ): ApiResult3<ShowFloatingBubbleResult> {
        this.params = params
        moduleName = module
        bubbleHeight = height
        bubbleWidth = width
        // Set only after the chosen branch succeeds, so an Error from showPipBubble does not mark
        // the bubble as showing.
        var result: ApiResult3<ShowFloatingBubbleResult>
        // Nothing here catches a Gson parse error, so malformed params make the exception escape
        // from createPopup with the fields already overwritten.
        val paramsJson = JsonDefaults.gson.fromJson(params, ShowFloatingBubbleParams::class.java)
        // check if params' onHoldUserLeaveRoom is true
        result =
            if (paramsJson.isOnHoldUserLeaveRoom) {
                // Can return error code 4, 2 or 3; in those cases showing stays false.
                showPipBubble(activity, module, height, width)
            } else {
                // This path always returns Success, so showing is always set after it.
                showNativeBubble(activity, paramsJson, height, width, isFromTemplateB)
            }
        if (result is ApiResult3.Success) showing = true
        return result
    }

    private fun showNativeBubble(
        activity: Activity,
        paramsJson: ShowFloatingBubbleParams,
        height: Float,
        width: Float,
        isFromTemplateB: Boolean = false,
    ): ApiResult3<ShowFloatingBubbleResult> {
        // The bubble is square: for a height of 80 and a width of 60 both sides become 60 dp
        // before conversion to pixels.
        val smallerSize =
            min(
                height,
                width,
            )

        // start user session
        SessionStateManager.startMessagePoll(
            activity.application,
            paramsJson.sessionId,
            paramsJson.lastMsgId,
            paramsJson.domain,
            paramsJson.callId,
            isFromTemplateB,
        )
        // Message polling has already started for this session before the bubble is shown.
        nativeFloatingBubbleProvider.showBubble(
            activity,
            BubbleView(
                activity.application,
                DisplayUtils.dpToPxSystem(smallerSize),
                DisplayUtils.dpToPxSystem(smallerSize),
                paramsJson.domain,
                paramsJson.sessionId,
                paramsJson.entryPoint,
                paramsJson.userSessionStatus,
                paramsJson.callId,
                null,
                this,
            ),
        )
        // The listener is replaced on every call. It captures the paramsJson of the call that
        // created it, so it reports the current session id.
        nativeBubbleCallback?.let {
            // The earlier listener is removed from the controller first, so events are never
            // reported twice under an old session id.
            removeNativeCallback(it)
            nativeBubbleCallback = null
        }
        // Always true at this point, because the block above sets the field to null whenever it
        // held a listener.
        if (nativeBubbleCallback === null) {
            nativeBubbleCallback =
                object : Listener {
                    // No background event is sent while the controller reports a system bubble;
                    // otherwise the report runs on GlobalScope, which is tied to no lifecycle and
                    // can outlive the activity.
                    override fun onStop() {
                        if (nativeFloatingBubbleProvider.isSystemBubbleShowing()) {
                            return
                        }
                        GlobalScope.launch {
                            safeApiCall {
                                // get channel-access and device id from localstorage
                                var channelAccess = ""
                                var deviceId = ""
                                val virtualCallData =
                                    AdapterCore
                                        .getStorageAdapterHandler()
                                        .getString(virtualCallDataKey)
                                try {
                                    val jsonObject = JSONObject(virtualCallData)
                                    channelAccess = jsonObject.getString(channelAccessTokenKey)
                                    deviceId = jsonObject.getString(deviceIdKey)
                                } catch (err: Exception) {
                                    AdapterCore.getLogHandler().e(TAG, "json error:$err")
                                }
                                // With no resolved SessionApi, the call returns ApiResult(-1,
                                // Unit) and sends nothing.
                                val api = sessionApi ?: return@safeApiCall ApiResult(-1, Unit)
                                val request =
                                    UserEventRequest(
                                        paramsJson.sessionId,
                                        EventType.APP_RUNNING_BACKGROUND.value,
                                    )
                                api.reportUserEvent(channelAccess, deviceId, request)
                            }
                        }
                    }

                    // Mirrors onStop but reports APP_RUNNING_FRONTEND. Here the storage read and
                    // parse sit outside safeApiCall, so only the try/catch guards the parse.
                    override fun onStart() {
                        if (nativeFloatingBubbleProvider.isSystemBubbleShowing()) {
                            return
                        }
                        GlobalScope.launch {
                            // get channel-access and device id from localstorage
                            var channelAccess = ""
                            var deviceId = ""
                            val virtualCallData =
                                AdapterCore
                                    .getStorageAdapterHandler()
                                    .getString(virtualCallDataKey)
                            try {
                                val jsonObject = JSONObject(virtualCallData)
                                channelAccess = jsonObject.getString(channelAccessTokenKey)
                                deviceId = jsonObject.getString(deviceIdKey)
                            } catch (err: Exception) {
                                AdapterCore.getLogHandler().e(TAG, "json error:$err")
                            }

                            safeApiCall {
                                val api = sessionApi ?: return@safeApiCall ApiResult(-1, Unit)
                                val request =
                                    UserEventRequest(
                                        paramsJson.sessionId,
                                        EventType.APP_RUNNING_FRONTEND.value,
                                    )
                                api.reportUserEvent(channelAccess, deviceId, request)
                            }
                        }
                    }
                }
            // The non-null assertion holds because the field was assigned just above.
            addNativeCallback(nativeBubbleCallback!!)
        }
        return ApiResult3.Success(data = ShowFloatingBubbleResult(""))
    }

    /**
     * Checks run in this order: below Android O gives code 4, the HarmonyOS check gives code 2,
     * and a missing PiP feature or permission gives code 3.
     */
    private fun showPipBubble(
        activity: Activity,
        module: String,
        height: Float,
        width: Float,
    ): ApiResult3<ShowFloatingBubbleResult> {
        var result: ApiResult3<ShowFloatingBubbleResult>
        // check if os version greater or equal to Android O and device support pip
        result =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ApiResult3.Error(
                    errorCode = 4,
                    errorMsg = "Floating Bubble Not enabled",
                )
            } else if (isHarmonyOs(activity)) {
                ApiResult3.Error(
                    errorCode = 2,
                    errorMsg = "Floating Bubble doesn't support HarmonyOs",
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                (
                    !activity.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE,
                    ) ||
                        !hasPipPermission(activity)
                )
            ) {
                ApiResult3.Error(
                    errorCode = 3,
                    errorMsg = "Pip disabled in device's setting",
                )
            } else {
                // start pip api
                val myIntent =
                    Intent(activity, FloatingBubblePipHostActivity::class.java)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // params is the field that createPopup just set; module, height and width come in
                // as arguments with the same values.
                myIntent.putExtra(
                    "floating_bubble_props",
                    params,
                )
                myIntent.putExtra(
                    "floating_bubble_module_name",
                    module,
                )
                myIntent.putExtra(
                    "floating_bubble_height",
                    height,
                )
                myIntent.putExtra(
                    "floating_bubble_width",
                    width,
                )
                activity.startActivity(myIntent)
                // Set only after startActivity returns; if it throws, the exception leaves this
                // method with pipStarted still false.
                pipStarted = true
                ApiResult3.Success(data = ShowFloatingBubbleResult(""))
            }
        return result
    }

    /**
     * In PiP mode it tears down only when a pipController exists and reports itself disabled;
     * otherwise nothing changes. Every path except a missing host activity returns Success.
     */
    override fun getPopupResult(): ApiResult3<ShowFloatingBubbleResult> {
        if (pipStarted) {
            if (pipController != null && pipController?.isEnabled() == false) {
                bubbleActivity?.get()?.finish()
                // make bubbleActivity to null
                bubbleActivity = null
                showing = false
                pipStarted = false
            }
        } else {
            // In native mode a host activity is required, and without one the result is an Error
            // with code 0 and nothing is torn down.
            if (getHostActivity() == null) {
                AdapterCore.getLogHandler().e(TAG, "getTopAliveActivity() is null")
                return ApiResult3.Error(null, 0, "getTopActivity is null")
            } else {
                val activity = getHostActivity()!!
                // The bubbles are stopped and the session cleared before the flag and listener,
                // matching the order the native path set them up in.
                nativeFloatingBubbleProvider.stopAllBubbles(activity)
                // clear user session
                SessionStateManager.reset()
                showing = false
                nativeBubbleCallback?.let {
                    removeNativeCallback(it)
                    nativeBubbleCallback = null
                }
            }
        }
        return ApiResult3.Success(data = ShowFloatingBubbleResult(""))
    }

    /**
     * The PiP branch only finishes and forgets the host activity; pipStarted and showing keep
     * their values.
     */
    override fun dismiss() {
        if (pipStarted) {
            bubbleActivity?.get()?.finish()
            // make bubbleActivity to null
            bubbleActivity = null
        } else {
            // Unlike getPopupResult, a missing top activity does not stop the rest: the session is
            // still reset and the listener still removed.
            activityStackManager.getTopActivity()?.let { nativeFloatingBubbleProvider.stopAllBubbles(it) }
            SessionStateManager.reset()
            showing = false
            nativeBubbleCallback?.let {
                removeNativeCallback(it)
                nativeBubbleCallback = null
            }
        }
    }

    /**
     * Delegates to pipController.canEnter and answers false when no controller was given to
     * initialize.
     */
    override fun isOwnedBy(activity: Activity?): Boolean {
        return pipController?.canEnter(activity) ?: false
    }

    /**
     * Delegates to pipController.canExit, with the same false default when no controller exists.
     */
    override fun contains(activity: Activity?): Boolean {
        return pipController?.canExit(activity) ?: false
    }

    /**
     * The PiP host passes itself here so teardown can finish it and getCurrentActivity can return
     * it.
     */
    override fun register(activity: Activity) {
        bubbleActivity = WeakReference(activity)
    }
    override fun attach(activity: Activity?) {
        // Pushes onto the stack that getHostActivity, getTopActivity and the handle methods read;
        // a null activity is passed on as it is.
        activityStackManager.push(activity)
    }

    override fun getReactTag(): Int? {
        return rnViewHandlerProvider.getReactTag()
    }

    override fun setTag(reactTag: String?) {
        // The top activity may be null here, and it is passed to attachView unchecked.
        rnViewHandlerProvider.attachView(getHostActivity(), reactTag)
    }

    override fun isReady(): Boolean {
        // Reports only whether the controller shows a system bubble and does not look at the
        // showing flag.
        return nativeFloatingBubbleProvider.isSystemBubbleShowing()
    }

    override fun setScreenName(screenName: String) {
        rnViewHandlerProvider.setUrl(screenName)
    }

    override fun setName(params: String) {
        // Falls back to the previous activity when the stack has no top one, and does nothing when
        // both are null.
        val topActivity = activityStackManager.getTopActivity() ?: activityStackManager.getPreviousActivity()
        topActivity?.let {
            val text = collapseBackslashes(params)

            rnViewHandlerProvider.loadUrl(it, text)
        }
    }

    override fun handleFailure(data: JsonObject?) {
        // A null data is replaced by the default VirtualCallConfig parsed into a JsonObject. It is
        // then wrapped in DialogData, serialized, cleaned of repeated backslashes and handed to
        // load.
        val topActivity = activityStackManager.getTopActivity() ?: activityStackManager.getPreviousActivity()
        topActivity?.let {
            val text = collapseBackslashes(
                JsonDefaults.gson.toJson(
                    DialogData(
                        data ?: JsonDefaults.gson.fromJson(
                            VirtualCallConfig().toJsonString(),
                            JsonObject::class.java,
                        ),
                    ),
                ),
            )

            rnViewHandlerProvider.load(it, text)
        }
    }

    /**
     * The pattern matches a run of one or more backslashes. The replacement is an escaped
     * backslash, so each run becomes one: three backslashes before a quote end up as one. If
     * replaceAll throws, the input comes back unchanged.
     */
    fun collapseBackslashes(input: String): String {
        val pattern = Pattern.compile("(\\\\)+")
        val matcher = pattern.matcher(input)
        return try {
            matcher.replaceAll("\\\\")
        } catch (e: Throwable) {
            input
        }
    }

    override fun handleSuccess(data: JsonObject?) {
        // Same steps as handleFailure, but the result goes to initialize instead of load.
        val topActivity = activityStackManager.getTopActivity() ?: activityStackManager.getPreviousActivity()
        topActivity?.let {
            val text = collapseBackslashes(
                JsonDefaults.gson.toJson(
                    DialogData(
                        data ?: JsonDefaults.gson.fromJson(
                            VirtualCallConfig().toJsonString(),
                            JsonObject::class.java,
                        ),
                    ),
                ),
            )

            rnViewHandlerProvider.initialize(it, text)
        }
    }

    override fun getHostActivity(): Activity? {
        // This returns the top of the stack, while getTopActivity below returns the previous
        // entry.
        return activityStackManager.getTopActivity()
    }

    override fun setListener(reactContext: ReactInstance2) {
        // Publishes a didReceiveAppEvent global whose JSON type is didPipWindowMaximizedEvent; the
        // React instance is never stored.
        val jsonObject =
            JsonObject().apply {
                addProperty(
                    "type",
                    "didPipWindowMaximizedEvent",
                )
            }
        reactContext.setGlobalVariable(
            "didReceiveAppEvent",
            jsonObject.toString(),
        )
    }

    override fun isShowing(): Boolean {
        return showing
    }

    /**
     * On O and later it checks the PiP app-op and passes only when it is MODE_ALLOWED, using
     * unsafeCheckOpNoThrow from Q on. From N up to O it returns true, and below N it returns
     * false.
     */
    private fun hasPipPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mode =
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    true -> {
                        appOps?.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            Process.myUid(),
                            context.packageName,
                        )
                    }
                    else -> appOps?.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        context.packageName,
                    )
                }

            // mode is null when the AppOpsManager service could not be obtained, which counts as
            // no permission.
            return mode != null && mode == AppOpsManager.MODE_ALLOWED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true
        }

        return false
    }

    private fun addNativeCallback(callback: Listener) {
        // Each call registers with the controller; the callers remove the old listener first.
        nativeFloatingBubbleProvider.setBubbleListener(callback)
    }

    private fun removeNativeCallback(callback: Listener) {
        nativeFloatingBubbleProvider.clearBubbleListener(callback)
    }

    override fun getCurrentActivity(): Activity? {
        // Null once the host activity has been collected or a teardown has cleared the reference.
        return bubbleActivity?.get()
    }

    override fun getTopActivity(): Activity? {
        return activityStackManager.getPreviousActivity()
    }

    /**
     * Runs two probes. The first needs an ohos class to load and a system-manager pure-mode
     * activity to resolve. The second reflectively calls a static getOsBrand and compares its
     * result to harmony. A throw in either probe counts as false for that probe only.
     */
    private fun isHarmonyOs(context: Context): Boolean {
        val hasPureMode =
            try {
                Class.forName("ohos.aafwk.ability.Ability")
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.setPackage("com.huawei.systemmanager")
                intent.component =
                    ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.puremode.PureModeActivity",
                    )
                val resolveInfo =
                    context.packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY,
                    )
                resolveInfo.size > 0
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        if (hasPureMode) {
            return true
        }
        return try {
            val c: Class<*> = Class.forName("com.huawei.system.BuildEx")
            "harmony" == c.getMethod("getOsBrand").invoke(c)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Must run before every other method. Calling it again replaces the delegates and rebinds the
     * ServiceLocator entries. Without a pipController, the PiP teardown in getPopupResult never
     * happens, and isOwnedBy and contains return false.
     */
    fun initialize(
        application: Application,
        rnViewHandlerProvider: ReactViewDelegate,
        nativeFloatingBubbleProvider: FloatBubbleController,
        pipController: ActivityChecker2? = null,
    ) {
        this.application = application
        this.rnViewHandlerProvider = rnViewHandlerProvider
        this.nativeFloatingBubbleProvider = nativeFloatingBubbleProvider
        this.pipController = pipController
        // Later lookups of ReactActivityHost resolve to this singleton, and lookups of
        // ReactViewDelegate resolve to the delegate passed in.
        ServiceLocator.bind(ReactActivityHost::class.java) { this }
        ServiceLocator.bind(ReactViewDelegate::class.java) { rnViewHandlerProvider }
    }
}
