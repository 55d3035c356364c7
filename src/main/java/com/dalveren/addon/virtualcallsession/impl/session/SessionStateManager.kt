/*
 * Runs one virtual-call customer-service session at a time. It creates or resumes a session
 * through SessionApi, reads the session's details once, and then collects a polling flow. Each
 * response's session status, user status and business messages are mapped to a SessionState
 * published on stateFlow, plus a fusing dialog state on fusingFlow. Credentials come from a JSON
 * string kept by the storage adapter under DATA_KEY, and the session id is mirrored in
 * SharedPreferences so postUserAbnormalExitEvent can report an exit later. Coroutines launched
 * here share one single-threaded dispatcher, so they never run in parallel. startMessagePoll must
 * run before anything is emitted; stop and reset end polling.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.addon.virtualcallsession.impl.session.proto.userevent.EventType
import com.dalveren.react_lib.core.ApiResult
import com.dalveren.react_lib.core.UserEventRequest
import android.content.Context
import androidx.core.content.edit
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.BizContent
import com.dalveren.react_lib.core.BizMessageString
import com.dalveren.react_lib.core.CreateSessionRequest
import com.dalveren.react_lib.core.CsJoinedInfo
import com.dalveren.react_lib.core.CustomCoroutineExceptionHandler
import com.dalveren.react_lib.core.JsonUtils
import com.dalveren.react_lib.core.LogConfig3
import com.dalveren.react_lib.core.ReportLogApi
import com.dalveren.react_lib.core.ProviderHolder
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi
import com.dalveren.react_lib.core.SessionObserver
import com.dalveren.react_lib.core.SessionPollingResponse
import com.dalveren.react_lib.core.VirtualCallConfig

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * A singleton, so every field below is process-wide: a second startMessagePoll shares and
 * overwrites the state of the first.
 */
object SessionStateManager {
    private val TAG = "SessionStateManager"
    /**
     * Storage-adapter key of a JSON string whose CHANNEL_ACCESS_TOKEN_KEY and DEVICE_ID_KEY
     * entries are sent with createSession, getSessionDetails and the authenticated user event.
     */
    const val DATA_KEY = "virtualcall-data"
    const val CHANNEL_ACCESS_TOKEN_KEY = "channel-access-token"
    const val DEVICE_ID_KEY = "Device-Id"
    /**
     * SharedPreferences file and keys for the mirrored session id; postUserAbnormalExitEvent reads
     * the same file and key through literals of equal value.
     */
    private const val PREFS_NAME = "virtual_call_session"
    private const val LAST_MSG_ID_KEY = "last_msg_id"
    private const val SESSION_ID_KEY = "session_id"

    /**
     * Sent as bu_id to createSession and as the first argument of getSessionDetails; nothing in
     * this object changes it.
     */
    private var businessId = "36"
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The single-thread executor
     * runs every launched coroutine on the thread named by createThread, one step at a time.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
                Executors.newSingleThreadScheduledExecutor { r -> createThread(r) }.asCoroutineDispatcher() +
                CustomCoroutineExceptionHandler.addAction {}
    )
    /**
     * Set to false when startMessagePoll begins and back to true by stop.
     */
    var pollingEnabled = AtomicBoolean(true)
    var pendingText: String = ""
    /**
     * The coroutine launched by startMessagePoll. A new start cancels the previous job before
     * launching, and stop cancels it.
     */
    var pollingJob: Job? = null
    /**
     * The message id to resume from. It comes from the session details or from each message's
     * msgId, and setFailedState, AgentCloseSession and reset return it to "0".
     */
    var lastMsgId = "0"
    /**
     * Built on first access, so it uses whatever getBaseUrl returns at that moment; a later change
     * to domain does not rebuild it.
     */
    val sessionApi: SessionApi by lazy { SessionApiInitializer() }
    /**
     * An empty string means no session. updateSessionId sets it; setFailedState, AgentCloseSession
     * and reset clear it.
     */
    var sessionId: String = ""
    /**
     * The last computed state. handleBizMessage and setFailedState write it, and updateState emits
     * it after every polling response.
     */
    private var sessionState: SessionState = SessionState.Idle
    /**
     * Replay and buffer are both zero, so a state emitted while nothing collects is lost, and emit
     * suspends until every active collector has taken the value.
     */
    private val _stateFlow = MutableSharedFlow<SessionState>()
    val stateFlow: SharedFlow<SessionState> = _stateFlow
    /**
     * Each handled message emits exactly one value here: ShowFusingSwitch for a FusingSwitch
     * message, Dismissed for anything else.
     */
    private val mutableFusingFlow = MutableSharedFlow<FusingState>()
    val fusingFlow: SharedFlow<FusingState> = mutableFusingFlow
    /**
     * Source of music URLs, maxQueueNumber and dialog JSON. When it is null, the code uses
     * VirtualCallConfig() defaults or literal fallbacks instead.
     */
    private var virtualCallConfig: VirtualCallConfig? = null
    /**
     * Keeps the first non-empty domain passed to startMessagePoll. It serves as the API base URL
     * and is carried by SessionEnd.
     */
    private var domain: String = ""
    /**
     * A plain list: an observer added twice is observed and disposed twice.
     */
    private val observers = mutableListOf<SessionObserver>()
    /**
     * Created once and collected anew by each startMessagePoll, until pollingJob is cancelled.
     */
    private val periodicFlow: Flow<SessionPollingResponse> by lazy { SessionPollingFlowFactory() }
    /**
     * Registered for the "fusing-jump" event by registerEventListener, the same name
     * buildDialogData puts on dialog buttons that carry a url.
     */
    private val fusingSwitchEventObserver by lazy { FusingSwitchEventObserverFactory() }
    /**
     * Agent and room details for the current session. They come from the session details or a
     * CsJoined message, and are cleared on failure, on AgentCloseSession, on a transferring
     * Queuing message and on reset.
     */
    private var csJoinedInfo: CsJoinedInfo? = null

    /**
     * Asks the server for a new session and returns its id. On any failure it leaves the Failed
     * state set and returns "", which startMessagePoll takes as no session.
     */
    private suspend fun createSession(callId: String): String {
        val sp = AdapterCore.getStorageAdapterHandler()
        val virtualcall_data = sp.getString(DATA_KEY)
        var access_token = ""
        var device_id = ""

        // If the stored string cannot be parsed or lacks a key, the error is logged and the
        // request still goes out with whatever was read before the failure, which is empty by
        // default.
        try {
            val jsonObject = JSONObject(virtualcall_data)
            access_token = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
            device_id = jsonObject.getString(DEVICE_ID_KEY)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "json error:$e")
        }

        val response = sessionApi.createSession(
            bu_id = businessId,
            access_token = access_token,
            device_id = device_id,
            callId = callId,
            CreateSessionRequest()
        )
        // Only a successful response with a non-null sessionId returns early. A failure, null data
        // or null id all fall through to the Failed state.
        if (response.isSuccess) {
            if (response.data?.sessionId != null) {
                return response.data.sessionId!!
            }
        }
        setFailedState()
        return ""
    }

    /**
     * An empty id creates a new session; any other id resumes that session. For example,
     * startMessagePoll with sessionId "" leads to createSession.
     */
    private suspend fun updateSessionId(id: String, callId: String) {
        sessionId = if (id.isEmpty()) createSession(callId) else id
    }

    fun initLogReporter(config: LogConfig3, scope: CoroutineScope) {
        // Runs once per process: when LogReportingUtils is already in ServiceLocator, nothing is
        // rebuilt.
        if (ServiceLocator.get(LogReportingUtils::class.java) != null) return
        // An env of "qa" inserts ".qa" right after the chatbot prefix, and config.domain is
        // appended as is. An empty env leaves out the dot as well.
        val env = if (config.env.isNotEmpty()) ".${config.env}" else ""
        val baseDomain = "https://chatbot$env${config.domain}"
        // Reuses the shared Retrofit and client with the log host as base URL, and registers the
        // resulting ReportLogApi in ServiceLocator before handing it on.
        val logSendingRequest = AdapterCore.getNetAdapterHandler().getRetrofit().newBuilder()
            .client(AdapterCore.getNetAdapterHandler().getClient())
            .baseUrl(baseDomain)
            .build()
            .create(ReportLogApi::class.java)
            .also { ServiceLocator.put(ReportLogApi::class.java) { it } }

        // Receives the sessionId current at this call; a session created afterwards does not
        // change this argument.
        LogReportingUtils(sessionId, logApi = logSendingRequest, logConfig = config, coroutineScope = scope)
    }

    /**
     * With the default id of "", the stored session is cleared. END and MISSED handling rely on
     * that, so postUserAbnormalExitEvent then finds nothing to report. The core-ktx edit applies
     * the change asynchronously.
     */
    private fun saveSessionId(context: Context, id: String = "") {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            putString(SESSION_ID_KEY, id)
        }
    }

    /**
     * Reads the session's details once, before polling starts. It rebuilds csJoinedInfo, picks
     * lastMsgId, maps the statuses to a state, stores the audio encryption JSON and emits the
     * state. When response.data is null, nothing changes and nothing is emitted.
     */
    private suspend fun updateStateFromSessionDetails(
        id: String?,
        checkMessageId: Boolean,
        callId: String?
    ) {
        val sp = AdapterCore.getStorageAdapterHandler()
        val virtualcall_data = sp.getString(DATA_KEY)
        var access_token = ""
        var device_id = ""

        try {
            val jsonObject = JSONObject(virtualcall_data)
            access_token = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
            device_id = jsonObject.getString(DEVICE_ID_KEY)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "json error:$e")
        }

        // Queries by the sessionId field, which updateSessionId has just set; the id parameter is
        // only a candidate message id.
        val response = sessionApi.getSessionDetails(businessId, access_token, device_id, callId, sessionId)
        // Replaces csJoinedInfo wholesale, so a field missing from this response becomes null even
        // if an earlier message had set it.
        response.data?.let { detailsResponse ->
            csJoinedInfo = CsJoinedInfo(
                csName = detailsResponse.agentDetailsResponse?.csName,
                csId = detailsResponse.agentDetailsResponse?.csId,
                roomId = detailsResponse.youmeDetailsResponse?.roomId,
                roomUserId = detailsResponse.youmeDetailsResponse?.roomUserId,
                token = detailsResponse.youmeDetailsResponse?.token,
                tokenTime = detailsResponse.youmeDetailsResponse?.tokenTime,
            )

            // A rejoin, or no known message id, resumes from the server's latest message id
            lastMsgId = if (!checkMessageId && id != null) {
                // For example, lastMessageId "120" with isRejoin false resumes after 120; with
                // isRejoin true, or a null lastMessageId, the server's latestMsgId is used.
                id
            } else {
                detailsResponse.latestMsgId
            }

            // update state
            val newState = when {
                // QUEUING with no agent details gives Queuing, and with agent details gives
                // Connecting. CONTACTING gives Connecting; CONNECTED gives OnHoldStart or
                // Accepted. Any other status without a user on hold, such as END or MISSED, gives
                // Idle.
                detailsResponse.sessionStatus == SessionStatus.QUEUING.value -> {
                    if (detailsResponse.agentDetailsResponse == null) {
                        // The music URL is passed only when the config has one; otherwise Queuing
                        // keeps its own default. maxQueueNumber falls back to 99.
                        if (virtualCallConfig?.queuingMusicUrl != null) {
                            SessionState.Queuing(
                                sessionId = sessionId,
                                queueNumber = detailsResponse.queueInfoResponse!!.number,
                                queuingMusicUrl = virtualCallConfig?.queuingMusicUrl!!,
                                maxQueueNumber = virtualCallConfig?.maxQueueNumber ?: 99,
                                csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                                agentStatus = detailsResponse.agentStatus,
                                isRejoin = checkMessageId
                            )
                        } else {
                            SessionState.Queuing(
                                sessionId = sessionId,
                                queueNumber = detailsResponse.queueInfoResponse!!.number,
                                maxQueueNumber = virtualCallConfig?.maxQueueNumber ?: 99,
                                csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                                agentStatus = detailsResponse.agentStatus,
                                isRejoin = checkMessageId
                            )
                        }
                    } else {
                        // An agent is already attached while the server still reports QUEUING, so
                        // the state moves straight to Connecting.
                        SessionState.Connecting(
                            sessionId = sessionId,
                            csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                            agentStatus = detailsResponse.agentStatus,
                            isRejoin = checkMessageId,
                            virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                        )
                    }
                }

                detailsResponse.sessionStatus == SessionStatus.CONTACTING.value -> {
                    SessionState.Connecting(
                        sessionId = sessionId, csJoinedInfo = csJoinedInfo
                            ?: CsJoinedInfo(), agentStatus = detailsResponse.agentStatus,
                        isRejoin = checkMessageId, virtualCallConfig = virtualCallConfig
                            ?: VirtualCallConfig()
                    )
                }

                // On hold with no config, this branch uses VirtualCallConfig()'s default
                // onHoldMusicUrl. Accepted here never asks for unmuting.
                detailsResponse.sessionStatus == SessionStatus.CONNECTED.value -> {
                    if (detailsResponse.userStatus == UserSessionStatus.ONHOLD.value) {
                        val musicUrl =
                            virtualCallConfig?.onHoldMusicUrl ?: VirtualCallConfig().onHoldMusicUrl
                        SessionState.OnHoldStart(
                            sessionId,
                            musicUrl,
                            csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                            isRejoin = checkMessageId,
                            virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                        )
                    } else {
                        SessionState.Accepted(
                            sessionId = sessionId,
                            csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                            isRejoin = checkMessageId,
                            virtualCallConfig = virtualCallConfig ?: VirtualCallConfig(),
                            shouldUnmute = false
                        )
                    }
                }

                // Reached for a user on hold outside QUEUING, CONTACTING and CONNECTED. Without a
                // config, the music URL here is "" rather than the default.
                detailsResponse.userStatus == UserSessionStatus.ONHOLD.value -> {
                    val musicUrl = virtualCallConfig?.onHoldMusicUrl ?: ""
                    SessionState.OnHoldStart(
                        sessionId,
                        musicUrl,
                        csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                        isRejoin = checkMessageId,
                        virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                    )
                }

                else -> SessionState.Idle
            }

            // Gson serialises even an absent audioEncryption, giving its JSON for null, so the key
            // below is overwritten on every details read.
            val youmeDetails =
                JsonUtils.gson.toJson(detailsResponse.youmeDetailsResponse?.audioEncryption);

            AdapterCore.getStorageAdapterHandler().putString("internetcall_youmeDetails", youmeDetails);

            // Stored before emitting, so later updateState calls re-emit this state until a
            // message changes it.
            sessionState = newState
            _stateFlow.emit(newState)
        }
    }

    /**
     * With no bizMessages, handleBizMessage still runs once with a null message, so status-only
     * handling and the fusing Dismissed emission still happen. Otherwise it runs once per message,
     * in order. runCatching swallows anything thrown, so updateState's catch never sees these
     * errors, and the state stays at whatever the last completed step set.
     */
    private suspend fun handleResponse(
        context: Context,
        response: SessionPollingResponse,
        checkMessageId: Boolean
    ) {
        runCatching {
            AdapterCore.getLogHandler().d(TAG, "SessionStatus: ${response.data?.sessionStatus} , message ${response.data}}")
            if (response.data?.bizMessages == null) {
                handleBizMessage(
                    context,
                    null,
                    response.data?.sessionStatus,
                    response.data?.userStatus,
                    response.data?.agentStatus,
                    checkMessageId
                )
            } else {
                response.data.bizMessages.forEach { msg ->
                    handleBizMessage(
                        context,
                        msg,
                        response.data.sessionStatus,
                        response.data.userStatus,
                        response.data.agentStatus,
                        checkMessageId
                    )
                }
            }
        }
    }

    /**
     * Builds the failure dialog from msg, or from the config fallback when msg is null, and drops
     * the session's ids and agent info. It does not emit; the caller does.
     */
    private fun setFailedState(msg: BizMessageString? = null) {
        sessionState = SessionState.Failed(buildDialogData(msg))
        lastMsgId = "0"
        sessionId = ""
        csJoinedInfo = null
    }

    /**
     * A response code of 0 counts as success; any other code, or an exception, fails the session.
     * Exactly one emit follows each response, even when the state is unchanged, so collectors see
     * repeats.
     */
    private suspend fun updateState(context: Context, response: SessionPollingResponse, checkMessageId: Boolean) {
        try {
            if (response.code == 0) {
                handleResponse(context, response, checkMessageId)
            } else {
                setFailedState()
            }
        } catch (e: Exception) {
            setFailedState()
        }
        _stateFlow.emit(sessionState)
    }

    /**
     * Maps one message to a state, first by session status and then by message type. A combination
     * not listed leaves sessionState unchanged. A null message parses to a null bizContent, so
     * only status-driven outcomes apply.
     */
    private suspend fun handleBizMessage(
        context: Context,
        message: BizMessageString?,
        sessionStatus: Int?,
        userSessionStatus: Int?,
        agentStatus: Int?,
        checkMessageId: Boolean
    ) {
        val bizContent =
            JsonUtils.gson.fromJson(message?.bizContent, BizContent::class.java)
        // In a batch, the last message carrying a msgId decides where polling resumes.
        bizContent?.msgId?.let {
            lastMsgId = it
        }
        val currentMsShowFusing = MsgType.fromString(bizContent?.msgType ?: "")
        when (sessionStatus) {
            // While queuing, only Queuing, CsJoined and AgentOnHoldEnd messages change the state.
            SessionStatus.QUEUING.value -> {
                when (currentMsShowFusing) {
                    MsgType.Queuing -> {
                        // The local isRejoin holds content.isTransferring. When it is true, the
                        // old agent is dropped and Queuing carries an empty CsJoinedInfo.
                        val isRejoin = bizContent?.content?.isTransferring ?: false
                        if (isRejoin) csJoinedInfo = null
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "Queuing [bizMessage: $bizContent]")
                        // A missing queueNumber counts as 1 and a missing maxQueueNumber as 99;
                        // the music URL is set only when the config has one.
                        sessionState = if (virtualCallConfig?.queuingMusicUrl != null) {
                            SessionState.Queuing(
                                sessionId = sessionId,
                                queueNumber = bizContent?.content?.queueNumber ?: 1,
                                queuingMusicUrl = virtualCallConfig!!.queuingMusicUrl!!,
                                maxQueueNumber = virtualCallConfig?.maxQueueNumber ?: 99,
                                csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                                agentStatus = agentStatus,
                                isRejoin = checkMessageId
                            )
                        } else {
                            SessionState.Queuing(
                                sessionId = sessionId,
                                queueNumber = bizContent?.content?.queueNumber ?: 1,
                                maxQueueNumber = virtualCallConfig?.maxQueueNumber ?: 99,
                                csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                                agentStatus = agentStatus,
                                isRejoin = checkMessageId
                            )
                        }
                    }

                    MsgType.CsJoined -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "CSJoined [bizMessage: $bizContent]")
                        // The agent and room fields all come from this message, replacing any
                        // earlier info.
                        csJoinedInfo = CsJoinedInfo(
                            csName = bizContent?.content?.csName,
                            roomId = bizContent?.content?.roomId,
                            roomUserId = bizContent?.content?.roomUserId,
                            token = bizContent?.content?.token,
                            tokenTime = bizContent?.content?.tokenTime,
                            csId = bizContent?.content?.csId,
                        )
                        sessionState = SessionState.Connecting(
                            sessionId = sessionId,
                            csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                            agentStatus = agentStatus,
                            isRejoin = checkMessageId,
                            virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                        )
                    }

                    MsgType.AgentOnHoldEnd -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "OnHoldEnd [bizMessage: $bizContent]")
                        // Ending a hold before the call is connected never asks for unmuting;
                        // csJoinedInfo is passed through even when it is null.
                        sessionState = SessionState.OnHoldEnd(
                            sessionId,
                            csJoinedInfo = csJoinedInfo,
                            isRejoin = checkMessageId,
                            shouldUnmute = false
                        )
                    }
                    else -> {}
                }
            }

            // Same CsJoined and AgentOnHoldEnd handling as while queuing, but a Queuing message is
            // ignored here.
            SessionStatus.CONTACTING.value -> {
                when (currentMsShowFusing) {
                    MsgType.CsJoined -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "CSJoined [bizMessage: $bizContent]")
                        csJoinedInfo = CsJoinedInfo(
                            csName = bizContent?.content?.csName,
                            roomId = bizContent?.content?.roomId,
                            roomUserId = bizContent?.content?.roomUserId,
                            token = bizContent?.content?.token,
                            tokenTime = bizContent?.content?.tokenTime,
                            csId = bizContent?.content?.csId,
                        )
                        sessionState = SessionState.Connecting(
                            sessionId = sessionId,
                            csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                            agentStatus = agentStatus,
                            isRejoin = checkMessageId,
                            virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                        )
                    }

                    MsgType.AgentOnHoldEnd -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "OnHoldEnd [bizMessage: $bizContent]")
                        sessionState = SessionState.OnHoldEnd(
                            sessionId,
                            csJoinedInfo = csJoinedInfo,
                            isRejoin = checkMessageId,
                            shouldUnmute = false
                        )
                    }
                    else -> {}
                }
            }

            // Only three cases act here: AgentOnHoldStart with the user on hold, AgentOnHoldEnd
            // with the user connected, and AgentPickedUp. Anything else keeps the previous state.
            SessionStatus.CONNECTED.value -> {
                if (currentMsShowFusing == MsgType.AgentOnHoldStart &&
                    userSessionStatus == UserSessionStatus.ONHOLD.value
                ) {
                    ServiceLocator.get(LogReportingUtils::class.java)
                        ?.enqueueLog(sessionId, "info", "OnHoldStart [bizMessage: $bizContent]")
                    sessionState = SessionState.OnHoldStart(
                        sessionId,
                        virtualCallConfig?.onHoldMusicUrl ?: "",
                        csJoinedInfo = csJoinedInfo ?: CsJoinedInfo(),
                        isRejoin = checkMessageId,
                        virtualCallConfig = virtualCallConfig ?: VirtualCallConfig()
                    )
                } else if (currentMsShowFusing == MsgType.AgentOnHoldEnd &&
                    userSessionStatus == UserSessionStatus.CONNECTED.value
                ) {
                    ServiceLocator.get(LogReportingUtils::class.java)
                        ?.enqueueLog(sessionId, "info", "OnHoldEnd [bizMessage: $bizContent]")
                    // Unlike the queuing and contacting branches, ending a hold in a connected
                    // call asks for unmuting.
                    sessionState = SessionState.OnHoldEnd(
                        sessionId,
                        csJoinedInfo = csJoinedInfo,
                        shouldUnmute = true,
                        isRejoin = checkMessageId
                    )
                } else if (currentMsShowFusing == MsgType.AgentPickedUp) {
                    ServiceLocator.get(LogReportingUtils::class.java)
                        ?.enqueueLog(sessionId, "info", "AgentPickedUp [bizMessage: $bizContent]")
                    // Merges the agent name and id from the message with the room and token fields
                    // already held, which keeps the room credentials from CsJoined or the session
                    // details.
                    val currentCsJoinedInfo = CsJoinedInfo(
                        csName = bizContent?.content?.csName,
                        roomId = csJoinedInfo?.roomId,
                        roomUserId = csJoinedInfo?.roomUserId,
                        token = csJoinedInfo?.token,
                        tokenTime = csJoinedInfo?.tokenTime,
                        csId = bizContent?.content?.csId,
                    )
                    // With no stored info this is always true. For example, a stored csName "A"
                    // and a message csName "B" mark the session as changed, and Accepted then
                    // skips its animation through isRejoin.
                    val sessionChanged = currentCsJoinedInfo != csJoinedInfo
                    val shouldSkipAnim = checkMessageId || sessionChanged

                    // If the merged info is not isComplete(), the stored info, or an empty one, is
                    // used instead.
                    val finalCsInfo = if (currentCsJoinedInfo.isComplete()) {
                        currentCsJoinedInfo
                    } else {
                        csJoinedInfo ?: CsJoinedInfo()
                    }

                    // A missing transferType counts as 1, so only values above 1 unmute: 2 gives
                    // true, and 1 or absent gives false.
                    sessionState = SessionState.Accepted(
                        sessionId = sessionId,
                        csJoinedInfo = finalCsInfo,
                        isRejoin = shouldSkipAnim,
                        virtualCallConfig = virtualCallConfig ?: VirtualCallConfig(),
                        shouldUnmute = (bizContent?.content?.transferType ?: 1) > 1
                    )
                }

            }

            // An AgentCloseSession message ends the session normally. Any other message type fails
            // it with that message's dialog. Both paths clear the stored session id.
            SessionStatus.END.value -> {
                when (currentMsShowFusing) {
                    MsgType.AgentCloseSession -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(
                                bizContent?.sessionId ?: sessionId,
                                "info",
                                "AgentCloseSession [bizMessage: $bizContent]"
                            )
                        // Carries the message's own sessionId when present, otherwise the current
                        // one. The ids are cleared right after, so the state keeps the only copy.
                        sessionState = SessionState.SessionEnd(
                            bizContent?.sessionId ?: sessionId,
                            domain,
                            checkMessageId
                        )
                        lastMsgId = "0"
                        sessionId = ""
                        csJoinedInfo = null
                    }

                    // Ends like the else branch below; the difference is that these types are
                    // logged.
                    MsgType.SystemCloseSession, MsgType.QueuingCloseOffDuty -> {
                        ServiceLocator.get(LogReportingUtils::class.java)
                            ?.enqueueLog(sessionId, "info", "AgentCloseSession [bizMessage: $bizContent]")
                        setFailedState(message)
                    }

                    else -> {
                        setFailedState(message)
                    }
                }
                // Called with the default "", which clears the mirrored id so
                // postUserAbnormalExitEvent skips its authenticated report.
                saveSessionId(context)
            }

            // Every message type ends in Failed with that message's dialog, and the stored id is
            // cleared.
            SessionStatus.MISSED.value -> {
                when (currentMsShowFusing) {
                    MsgType.SystemCloseSession, MsgType.QueuingCloseOffDuty -> {
                        setFailedState(message)
                    }

                    else -> {
                        setFailedState(message)
                    }
                }
                saveSessionId(context)
            }
        }

        // A later non-fusing message, or a response with no messages, emits Dismissed and so
        // closes any open fusing dialog.
        if (MsgType.fromString(bizContent?.msgType ?: "") == MsgType.FusingSwitch) {
            ServiceLocator.get(LogReportingUtils::class.java)
                ?.enqueueLog(sessionId, "info", "Showing FusingSwitch dialog [bizMessage: $bizContent]")
            val dialogData = buildDialogData(message, isFusing = true)
            mutableFusingFlow.emit(FusingState.ShowFusingSwitch(dialogData))
        } else {
            mutableFusingFlow.emit(FusingState.Dismissed)
        }
    }

    /**
     * Picks the dialog JSON in order: the message's content object if it is non-empty, then
     * action.content if it is non-empty, then the config's dialogData for fusing or
     * dialogDataFallback otherwise. The result has camelCase keys. An exception while reading the
     * message drops to the config choice.
     */
    private fun buildDialogData(msg: BizMessageString?, isFusing: Boolean = false): JsonObject {
        var content: String? = null
        try {
            val bizObj = if (msg != null) {
                JsonUtils.gson.fromJson(msg.bizContent, JsonObject::class.java)
            } else {
                null
            }

            if (bizObj != null) {
                // The content entry must be a JSON object; an empty one counts as fallback
                // content, and action.content is tried instead.
                val isFallbackContent = bizObj.get("content").asJsonObject.entrySet().isEmpty()
                val customDialog: JsonElement? = if (!isFallbackContent) {
                    if (isFusing) {
                        val buttonsContent = bizObj.get("content").asJsonObject
                        // Buttons carrying a url are tagged so their click is reported as a fusing jump
                        buttonsContent.get("buttons").asJsonArray.forEach { btn ->
                            val url: String? = btn.asJsonObject.get("url")?.asString
                            // A button whose url is missing or "" is left without
                            // click_event_name.
                            if (!url.isNullOrEmpty()) {
                                btn.asJsonObject.addProperty("click_event_name", "fusing-jump")
                            }
                        }
                        buttonsContent
                    } else {
                        bizObj.get("content")
                    }
                } else {
                    val actionContentEntries =
                        bizObj.get("action")?.asJsonObject?.get("content")?.asJsonObject?.entrySet()
                    val hasActionContent = actionContentEntries != null && !actionContentEntries.isEmpty()
                    if (hasActionContent) bizObj.get("action")?.asJsonObject?.get("content") else null
                }

                if (customDialog != null) {
                    content = JsonUtils.gson.toJson(customDialog)
                }
            }
        } catch (e: Exception) {
        }

        // Defaults come from VirtualCallConfig() when no config is held, so this branch always
        // yields a string.
        val finalContent = content ?: if (isFusing) virtualCallConfig?.dialogData ?: VirtualCallConfig().dialogData
        else virtualCallConfig?.dialogDataFallback ?: VirtualCallConfig().dialogDataFallback

        // Conversion applies at every depth; for example
        // {"button_text":"OK","items":[{"click_event_name":"x"}]} becomes
        // {"buttonText":"OK","items":[{"clickEventName":"x"}]}.
        val converted = convertKeysToCamelCase(JsonUtils.gson.fromJson(finalContent, JsonElement::class.java))
        return converted.asJsonObject
    }

    /**
     * Returns new objects and arrays, so the input is left as it was; primitives and JSON null are
     * returned as they are. When two keys convert to the same name, such as "a_b" and "aB",
     * JsonObject.add keeps the one met last.
     */
    private fun convertKeysToCamelCase(element: JsonElement): JsonElement {
        return when {
            element.isJsonObject -> {
                val newObj = JsonObject()
                element.asJsonObject.entrySet().forEach { (key, value) ->
                    val camelKey = keyToCamelCase(key)
                    newObj.add(camelKey, convertKeysToCamelCase(value))
                }
                newObj
            }

            element.isJsonArray -> {
                val newArray = JsonArray()
                element.asJsonArray.forEach { newArray.add(convertKeysToCamelCase(it)) }
                newArray
            }

            else -> element
        }
    }

    // snake_case to camelCase: first part lowercased, later parts capitalized
    private fun keyToCamelCase(key: String): String {
        // A key without an underscore is kept verbatim, case included: "Title" stays "Title".
        // "URL_LINK" becomes "urlLink".
        if (!key.contains("_")) return key
        val parts = key.split("_")
        return buildString {
            append(parts[0].lowercase())
            for (i in 1 until parts.size) {
                val part = parts[i]
                append(part.substring(0, 1).uppercase(Locale.ROOT) + part.substring(1).lowercase(Locale.ROOT))
            }
        }
    }

    /**
     * Names the dispatcher's only thread so that it can be recognised in thread dumps and logs.
     */
    private fun createThread(runnable: Runnable?): Thread {
        return Thread(runnable).apply { name = "VirtualCallSessionStateManager" }
    }

    /**
     * Added observers receive observe(context) on each startMessagePoll and dispose() on each
     * stop.
     */
    fun addObserver(observer: SessionObserver) {
        observers.add(observer)
    }

    /**
     * Keeps the domain only if none is set yet, stores the given id, notifies observers and
     * cancels any earlier poll before launching a new one. The launched coroutine resolves or
     * creates the session, emits the Failed state and stops when there is still no id, and
     * otherwise loads the details and then collects polling responses until cancelled. The try
     * covers only the synchronous part; errors inside the coroutine reach the scope's handler.
     */
    fun startMessagePoll(
        context: Context,
        sessionId: String,
        lastMessageId: String?,
        domain: String,
        callId: String,
        isRejoin: Boolean
    ) {
        try {
            if (this.domain.isEmpty()) this.domain = domain
            saveSessionId(context, sessionId)
            pollingEnabled.set(false)
            observers.forEach { it.observe(context) }
            pollingJob?.cancel()
            pollingJob = scope.launch {
                updateSessionId(sessionId, callId)
                // The qualified name reads the field set by updateSessionId, because the parameter
                // of the same name shadows it.
                if (this@SessionStateManager.sessionId.isEmpty()) {
                    _stateFlow.emit(sessionState)
                    return@launch
                }
                updateStateFromSessionDetails(lastMessageId, isRejoin, callId)
                // Collecting suspends for as long as the flow runs, so this coroutine ends only
                // when the flow completes or pollingJob is cancelled.
                periodicFlow.collect { response ->
                    updateState(context, response, isRejoin)
                }
            }
        } catch (e: Exception) {
            setFailedState()
        }
    }

    fun sendUserAbnormalExitEvent(
        context: Context,
        callback: () -> Unit
    ) {
        // The sessionId field is read when the coroutine runs on the scope's thread, not when this
        // function is called.
        scope.launch {
            try {
                val response = sessionApi.sendUserAbnormalExitEvent(
                    sessionId = sessionId,
                    bizMsgContent = UserAbnormalExitRequest()
                )
                // The callback runs on success, when the call completes unsuccessfully, or when
                // the call throws.
                if (response.isSuccess) {
                    callback()
                } else {
                    callback()
                }
            } catch (e: Exception) {
                callback()
            }
        }
    }

    fun stop() {
        // Observers are disposed but stay in the list, so the next startMessagePoll calls observe
        // on them again. No state is cleared or emitted here.
        pollingEnabled.set(true)
        pollingJob?.cancel()
        observers.forEach { it.dispose() }

    }

    fun registerEventListener() {
        AdapterCore.getLogHandler().i(TAG, "registerEventListener")
        // The event name matches the click_event_name that buildDialogData adds to fusing buttons
        // that carry a url.
        AdapterCore.getEventEmitterHandler().register("fusing-jump", fusingSwitchEventObserver)
    }

    /** The object itself, for callers written against a singleton's instance. */
    val instance: SessionStateManager
        get() = this
    /**
     * stateKey, storageKey and getSessionDataKey all return DATA_KEY.
     */
    val stateKey: String
        get() = DATA_KEY
    val storageKey: String
        get() = DATA_KEY
    val channelAccessTokenKey: String
        get() = CHANNEL_ACCESS_TOKEN_KEY
    val deviceIdKey: String
        get() = DEVICE_ID_KEY
    const val clientType = "android"
    /**
     * reset puts it back to "0".
     */
    var status = "0"
    /**
     * Callers that launch on this scope share the polling thread, so their work is interleaved
     * with state handling and never runs in parallel with it.
     */
    val coroutineScope: CoroutineScope
        get() = scope
    /** Set while the call is paused; RTC events are ignored then. */
    val isPaused = AtomicBoolean(false)

    fun getSessionDataKey(): String = DATA_KEY

    /**
     * Reads "0" after a failure, an AgentCloseSession or reset.
     */
    fun getLatestMsgId(): String = lastMsgId

    /** The user picked the call up from the bubble: the call audio (queuing tone) stops. */
    fun stopRingtoneManually() {
        // When no ProviderHolder or provider is registered, nothing happens.
        ServiceLocator.get(ProviderHolder::class.java)?.provider?.stop()
    }

    /** The session API's base URL: the domain the session was started with. */
    fun getBaseUrl(): String = domain

    /**
     * Same as addObserver, duplicates included.
     */
    fun addListener(observer: SessionObserver) = addObserver(observer)

    /**
     * A removed observer is disposed as well, since stop no longer reaches it.
     */
    fun removeListener(observer: SessionObserver) {
        // List.remove drops only the first match; an observer that is not in the list is not
        // disposed.
        if (observers.remove(observer)) observer.dispose()
    }

    /**
     * Clears the session: polling stops, observers are disposed and the next start begins from
     * Idle with no session id, message id or agent info.
     */
    fun reset() {
        // stop runs before clear so that the current observers are disposed. No Idle state is
        // emitted, and domain, virtualCallConfig and the built sessionApi are kept.
        stop()
        observers.clear()
        sessionState = SessionState.Idle
        status = "0"
        lastMsgId = "0"
        sessionId = ""
        csJoinedInfo = null
        isPaused.set(false)
    }

    /**
     * Stops the session, reports the user's abnormal exit for the stored session and then runs
     * block on the manager's thread.
     */
    fun runOnStopped(context: Context, block: () -> Unit) {
        // Polling is cancelled first; block then runs on the scope's thread after the exit report.
        stop()
        scope.launch { postUserAbnormalExitEvent(context, block) }
    }

    suspend fun postUserAbnormalExitEvent(context: Context, callback: () -> Unit){
        // Reads the file and key that saveSessionId writes; an id stored as null is turned into
        // "".
        val sp = context.getSharedPreferences("virtual_call_session", Context.MODE_PRIVATE)
        var sessionId = sp.getString("session_id", "")
        if (sessionId == null) sessionId = ""
        AdapterCore.getLogHandler().e("SessionStateManager", "sessionId:${sessionId}")
        // This first report goes out whether or not an id is stored.
        safeApiCall {
            sessionApi.postUserEvent(
                UserEventRequest(sessionId, EventType.USER_ABNORMAL_EXIT.value)
            )
        }
        // The authenticated report needs a stored id. After END or MISSED the id has been cleared,
        // so only the first call is made.
        if(sessionId.isNotEmpty()) {
            val sessionData = AdapterCore.getStorageAdapterHandler().getString(
                getSessionDataKey()
            )
            var channelAccessToken = ""
            var deviceId = ""
            try {
                val jsonObject = JSONObject(sessionData)
                channelAccessToken = jsonObject.getString(CHANNEL_ACCESS_TOKEN_KEY)
                deviceId = jsonObject.getString(DEVICE_ID_KEY)
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e("SessionStateManager", "json error:${e}")
            }

            // Sends the event, then reports the response through LogReportingUtils when it is registered
            safeApiCall {
                val result = sessionApi.postUserEvent(
                    channelAccessToken,
                    deviceId, UserEventRequest(sessionId, EventType.USER_ABNORMAL_EXIT.value)
                )
                val logReportingUtils =
                    ServiceLocator.get(LogReportingUtils::class.java) ?: return@safeApiCall result
                // When logImmediate returns null, the API result is still the block's value.
                logReportingUtils.logImmediate(
                    "INFO",
                    "USER_ABNORMAL_EXIT sent. Response: [${result}]"
                ) ?: result
            }
        }
        // Runs after both reports have returned.
        callback()
    }

    /**
     * Posts USER_UNMUTE with explicit credentials and returns the ApiResult unchanged.
     */
    private suspend fun sendUserUnmute(token: String, deviceId: String, sessionId: String): ApiResult<Unit> {
        val sessionApi = this.sessionApi
        val result = sessionApi.postUserEvent(token,
            deviceId,
            UserEventRequest(sessionId, EventType.USER_UNMUTE.value)
        )
        return result
    }

    /**
     * Posts APP_RUNNING_FRONTEND with explicit credentials and returns the ApiResult unchanged.
     */
    private suspend fun sendAppRunningFrontend(token: String, deviceId: String, sessionId: String): ApiResult<Unit> {
        val sessionApi = this.sessionApi
        val result = sessionApi.postUserEvent(
            token,
            deviceId,
            UserEventRequest(sessionId, EventType.APP_RUNNING_FRONTEND.value)
        )
        return result
    }
}
