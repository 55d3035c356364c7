/*
 * Shows a floating call bubble: a coloured circle, a phone icon and a status line, laid out in a
 * ConstraintLayout. Once attached to a window, it collects SessionStateManager.stateFlow on a
 * private single-thread dispatcher. Each state records the session id and status, recolours the
 * circle and switches the text between a waiting message, a queue position and a running call
 * timer. The call start time lives in bubbleProvider.startTime, shared with the provider:
 * updateStartTime fetches it from the session API only while it is zero, and a main-thread timer
 * reads it every second. Tapping hands a JSON summary of the session to the provider and dismisses
 * the bubble.
 */
package com.dalveren.addon.rnfloatingbubble.view.nativebubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonObject
import com.dalveren.addon.rnfloatingbubble.R
import com.dalveren.addon.virtualcallsession.impl.session.SessionState
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.UserSessionStatus
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.react_lib.core.ExceptionLogger
import com.dalveren.react_lib.core.SessionObserver
import com.dalveren.react_lib.core.JsonDefaults
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi
import com.dalveren.react_lib.core.ThreadUtils2
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * attachCallback fires once, on the first attach, and is then cleared. bubbleProvider defaults to
 * a ServiceLocator lookup with !!, so building the view with no registered ReactActivityHost
 * throws.
 */
@SuppressLint("ViewConstructor")
class BubbleView(
        context: Context,
        width: Int,
        height: Int,
        private val domain: String,
        private var sessionId: String,
        private val entryPoint: String,
        private var userSessionStatus: Int,
        private val callId:String,
        private var attachCallback: ((String, String) -> Unit)?,
        private val bubbleProvider: ReactActivityHost = ServiceLocator.get(ReactActivityHost::class.java)!!
) : ConstraintLayout(context), SessionObserver  {

    private val logTag = "BubbleView"

    private var circleView: CircleView? = null
    private val iconView = ImageView(context)
    private var callText: TextView? = null
    /**
     * Text of 7 or more characters gets 10sp and shorter text gets 12sp. The size is chosen only
     * when the TextView is first created.
     */
    private val textLengthThreshold = 7
    private val lineSeparator = "\n"
    private val sessionApi by lazy {
        ServiceLocator.get(SessionApi::class.java)
    }
    private var observeJob: Job? = null
    private var timerJob: Job? = null
    private var timerRunning = false
    /**
     * A single thread runs the collection coroutine, so states are handled one at a time off the
     * main thread. View changes go back to main through ThreadUtils2.runOnMain.
     */
    private val executorDispatcher =
        Executors.newSingleThreadScheduledExecutor { Thread(it).apply { name = "OverlayFloatingFrameLayout" } }.asCoroutineDispatcher()
    /**
     * SupervisorJob keeps the scope usable for later launches after a child fails. Any uncaught
     * failure resets the shared start time to 0 and stops the timer before the error is logged.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            executorDispatcher +
            CoroutineExceptionHandler { _, exception ->
                bubbleProvider.startTime.set(0L)
                stopTimer()
                ExceptionLogger.log(exception)
            }
    )

    init {
        layoutParams = FrameLayout.LayoutParams(width, height, Gravity.TOP or Gravity.LEFT)
        addCircleView(width, height)
        addIconView()
        setupCallText(R.string.bke_vc_waiting)

        // For a status in a pending or live call, the shared start time is cleared.
        // updateStartTime skips its fetch while the value is non-zero, so clearing it makes the
        // next Accepted or hold event load a fresh start time.
        if (userSessionStatus == UserSessionStatus.QUEUING.value ||
                userSessionStatus == UserSessionStatus.CONTACTING.value ||
                userSessionStatus == UserSessionStatus.CONNECTED.value ||
                userSessionStatus == UserSessionStatus.ONHOLD.value ) {
            bubbleProvider.startTime.set(0L)
        }
    }

    /**
     * Cancels both jobs before the scope and closes the executor last, so no coroutine is left on
     * a closed dispatcher.
     */
    override fun dispose() {
        observeJob?.cancel()
        observeJob = null
        timerJob?.cancel()
        timerJob = null
        scope.cancel()
        executorDispatcher.close()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts collecting again on every attach. The callback runs only on the first attach,
        // because it is cleared right after.
        observe(context)
        attachCallback?.invoke(sessionId, callId)
        attachCallback = null
    }

    /**
     * Stops collection and the timer but keeps the scope and executor alive, so a later attach can
     * observe again. Only dispose releases them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observeJob?.cancel()
        observeJob = null
        stopTimer()
    }

    private fun addCircleView(width: Int, height: Int) {
        circleView = CircleView(context, width, height)
        // The four parent constraints centre the circle and make it fill this layout.
        circleView!!.layoutParams = LayoutParams(width, height).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
        circleView!!.setOnClickListener { view -> onBubbleClicked(view) }
        // Colours the circle from the constructor status before any state arrives.
        circleView?.updateColorForStatus(userSessionStatus)
        addView(circleView)
    }

    private fun addIconView() {
        iconView.id = View.generateViewId()
        iconView.setImageDrawable(
                iconView.resources.getDrawable(R.drawable.phone)
        )

        val iconLayoutParams = LayoutParams(
                DisplayUtils.dpToPxSystem(22.0f),
                DisplayUtils.dpToPxSystem(22.0f)
        )
        iconLayoutParams.topToTop = LayoutParams.PARENT_ID
        iconLayoutParams.leftToLeft = LayoutParams.PARENT_ID
        iconLayoutParams.rightToRight = LayoutParams.PARENT_ID
        // These margins are raw pixels, while the icon size above is converted from dp.
        iconLayoutParams.setMargins(0, 20, 0, 0)
        iconView.layoutParams = iconLayoutParams

        addView(iconView)
        iconView.invalidate()
    }

    private fun setupCallText(resId: Int) {
        if (context == null || context.resources == null) return
        val text = context.resources?.getString(resId) ?: return
        // updateCallText builds the TextView on first use, so the callText block below has a view
        // to set the text on.
        updateCallText(text)
        callText?.apply {
            setText(context.resources?.getString(resId))
            invalidate()
        }
    }

    private fun setFormattedCallText(resId: Int, text: String) {
        if (context == null || context.resources == null) return
        // The resource is formatted with text as its argument, for example the queue position.
        val testStr = context.resources?.getString(resId, text) ?: return
        updateCallText(testStr)
        callText?.apply {
            setText(context.resources?.getString(resId, text))
            invalidate()
        }
    }

    /**
     * Creates and constrains the TextView only on the first call, below the icon. Later calls only
     * adjust padding, so the size picked from the first text stays. For example, "12:34" has 5
     * characters and would get 12sp.
     */
    private fun updateCallText(text: String) {
        if (callText == null) {
            callText = TextView(context)
            callText?.id = View.generateViewId()
            if (text.length >= textLengthThreshold) {
                callText?.textSize = 10f
            } else {
                callText?.textSize = 12f
            }

            callText?.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(4, 0, 4, 18)
                topToBottom = iconView.id
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                bottomToBottom = circleView?.id ?: LayoutParams.PARENT_ID
            }

            callText?.setTextColor(Color.WHITE)
            callText?.textAlignment = View.TEXT_ALIGNMENT_CENTER
            addView(callText)
        }

        // Multi-line text gets no padding. A single line gets 10px above and below.
        if (text.split(lineSeparator).size > 1) {
            callText?.setPadding(0, 0, 0, 0)
        } else {
            callText?.setPadding(0, 10, 0, 10)
        }
    }

    /**
     * The previous collector is cancelled first, so only one collector is active. collectLatest
     * drops unfinished work for a state when a newer one arrives, including an updateStartTime
     * request still in flight.
     */
    override fun observe(context: Context) {
        observeJob?.cancel()
        observeJob = scope.launch {
            SessionStateManager.stateFlow.filterNotNull().collectLatest { state ->
                when (state) {
                    is SessionState.Accepted -> {
                        // Clearing the start time forces updateStartTime to fetch it for this
                        // session. The empty text blanks the label until the first timer tick, and
                        // timerRunning must be true before startTimer or its loop exits at once.
                        bubbleProvider.startTime.set(0L)
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.CONNECTED.value
                        ThreadUtils2.runOnMain {
                            setupCallText("")
                            circleView?.setPaintColor("#30B566")
                        }
                        timerRunning = true
                        updateStartTime()
                        startTimer()
                    }
                    is SessionState.Connecting -> {
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.CONTACTING.value
                        ThreadUtils2.runOnMain {
                            setupCallText(R.string.bke_vc_waiting)
                            circleView?.setPaintColor("#EDA500")
                        }
                    }
                    is SessionState.SessionEnd -> {
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.END.value
                        // The bubble is dismissed and the timer stopped. The status is kept as END
                        // for a later click payload.
                        bubbleProvider.dismiss()
                        stopTimer()
                    }
                    is SessionState.Queuing -> {
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.QUEUING.value
                        ThreadUtils2.runOnMain {
                            // Caps the shown position: queueNumber 12 with maxQueueNumber 10 gives
                            // "10+", and 7 gives "7".
                            val queueNum = if (state.queueNumber <= state.maxQueueNumber) state.queueNumber.toString() else "${state.maxQueueNumber}+"
                            setFormattedCallText(R.string.bke_vc_queuing, queueNum)
                            circleView?.setPaintColor("#EDA500")
                        }
                        stopTimer()
                    }
                    is SessionState.OnHoldStart -> {
                        // The start time is not cleared here. updateStartTime returns early if a
                        // value already exists, so the timer keeps counting from the existing call
                        // start.
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.ONHOLD.value
                        timerRunning = true
                        ThreadUtils2.runOnMain {
                            circleView?.setPaintColor("#30B566")
                        }
                        updateStartTime()
                        startTimer()
                    }
                    is SessionState.OnHoldEnd -> {
                        // Back to connected without clearing the start time, so the timer resumes
                        // from the same call start.
                        sessionId = state.sessionId
                        userSessionStatus = UserSessionStatus.CONNECTED.value
                        ThreadUtils2.runOnMain {
                            setupCallText("")
                            circleView?.setPaintColor("#30B566")
                        }
                        timerRunning = true
                        updateStartTime()
                        startTimer()
                    }
                    is SessionState.Failed -> {
                        bubbleProvider.dismiss()
                        userSessionStatus = 8
                        stopTimer()
                    }
                    else -> Unit
                }
                // postInvalidate is used because this line runs on the executor thread, not the
                // main thread.
                callText?.postInvalidate()
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        timerRunning = false
    }

    /**
     * Sends the current sessionId and userSessionStatus, both kept up to date by observe, so the
     * screen opened by the provider matches the latest state.
     */
    private fun onBubbleClicked(view: View) {
        SessionStateManager.stopRingtoneManually()
        val gson = JsonDefaults.gson
        val jsonObj = JsonObject()
        jsonObj.addProperty("domain", domain)
        jsonObj.addProperty("entryPoint", entryPoint)
        jsonObj.addProperty("sessionId", sessionId)
        jsonObj.addProperty("userSessionStatus", userSessionStatus)
        jsonObj.addProperty("from", "floatingbubble")
        jsonObj.addProperty("latestMsgId", SessionStateManager.getLatestMsgId())
        jsonObj.addProperty("callId", callId)
        val details = gson.toJson(jsonObj)
        bubbleProvider.setScreenName(details)
        bubbleProvider.dismiss()
    }

    /**
     * Fetches the start time only while the shared value is 0. If the stored JSON is unreadable or
     * has no token, both credentials stay empty; a missing Device-Id alone keeps the token. The
     * request is still made in both cases.
     */
    private suspend fun updateStartTime() {
        if (bubbleProvider.startTime.get() != 0L){
            return
        }
        val jsonString = AdapterCore.getStorageAdapterHandler().getString("virtualcall-data")
        var accessToken = ""
        var deviceId = ""
        try {
            val jsonObject = JSONObject(jsonString)
            accessToken = jsonObject.getString("channel-access-token")
            try {
                deviceId = jsonObject.getString("Device-Id")
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e(logTag, "json error:$e")
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(logTag, "json error:$e")
        }
        // If no SessionApi is registered, no request is made and the start time stays 0, so the
        // timer shows 00:00.
        val response = sessionApi?.getSessionDetails(
                entryPoint,
                accessToken,
                deviceId,
                callId ,
                sessionId
        )

        // On success the details are stored and the start time is saved in seconds, matching the
        // timer's millis/1000. A missing startTime stores 0, so the next call fetches again.
        if (response != null && response.isSuccess) {
            AdapterCore.getStorageAdapterHandler().putString(
                    "internetcall_youmeDetails",
                    JsonDefaults.gson.toJson(response.data?.youmeDetailsResponse)
            )
            bubbleProvider.startTime.set(response.data?.callInfo?.startTime
                    ?: 0L)
        }
    }

    /**
     * duration 3725 gives hour 1, minute 2, second 5, shown as "01:02:05", and 125 gives "02:05".
     * Hours wrap every 24.
     */
    private fun updateTimerText(duration: Long) {
        val second = duration % 60;
        val minute = (duration / 60) % 60;
        val hour = (duration / (3600)) % 24;
        callText?.apply {
            text = if (duration >= 3600) {
                String.format("%02d:%02d:%02d", hour, minute, second)
            } else {
                String.format("%02d:%02d", minute, second)
            }
            invalidate()
        }
    }

    /**
     * Runs in its own main-thread scope, so the bubble scope does not cancel it; stopTimer and
     * dispose cancel timerJob directly. A start time of 0 shows 00:00, and the loop ends once
     * timerRunning is false.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            while (timerRunning) {
                val currentStartTime : Long = bubbleProvider.startTime.get()
                val duration = if (currentStartTime != 0L) {
                    (System.currentTimeMillis() / 1000L) - currentStartTime
                } else {
                    0L
                }
                updateTimerText(duration)
                delay(1000)
            }
        }
    }

    /**
     * A null text is ignored, while "" creates the view if needed and clears its text.
     */
    private fun setupCallText(text: String?) {
        if (text == null) {
            return
        }
        updateCallText(text)
        callText?.apply {
            setText(text)
            invalidate()
        }
    }

    companion object {
        const val VERSION_CODE: String = "36"
    }
}
