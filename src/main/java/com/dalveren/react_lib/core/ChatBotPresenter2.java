/*
 * Drives a floating live-chat bubble for the current user's session. It finds the session entity
 * in an in-memory map, falling back to the per-user chat cache, and builds a LiveChatClient aimed
 * at that entity's pooling domain. On start it checks the session status on the server. While the
 * chat is active it polls for messages one request at a time. Each batch is reduced to one message
 * that moves the entity between queue (30), live (40) and ended (50) and updates the view. Ending
 * or closing the bubble goes through a session-info check that decides whether a satisfaction page
 * opens or the bubble is just hidden.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalveren.livechat.chatcore.entity.ChatCheckEntity;
import com.dalveren.livechat.chatcore.entity.ChatDataEntity;
import com.dalveren.livechat.chatcore.entity.ChatLocalCacheEntity;
import com.dalveren.livechat.chatcore.entity.ChatMessage;
import com.dalveren.livechat.chatcore.entity.NullEntity;
import com.dalveren.livechat.chatcore.entity.ResponseMessage;
import com.dalveren.livechat.chatcore.entity.SessionInfoEntity;
import com.dalveren.livechat.chatcore.token.TokenManager;
import com.dalveren.livechat.chatcore.util.ChatMessageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session fields, polling flags and caches are shared between public calls and callbacks posted to
 * TaskExecutor; only getChatEntity and startPresenter are synchronized.
 */
public class ChatBotPresenter2 {
    /**
     * MAX_RETRY_COUNT bounds consecutive POLL_EXCEPTION_CODE retries; POLL_INTERVAL_MS is the
     * delay before a scheduled re-poll; RETRY_DELAY_MS is how long the agent-joined notice stays
     * before statusRunnable replaces it with the message count.
     */
    public static final int MAX_RETRY_COUNT = 3;
    public static final int POLL_INTERVAL_MS = 1000;
    public static final int RETRY_DELAY_MS = 2000;

    /**
     * Error codes matched in handlePollError; any other code is treated as fatal for the session.
     */
    public static final int UNKNOWN_ERROR_CODE = -99;
    public static final int NO_CONTENT_CODE = 204;
    public static final int FORBIDDEN_CODE = 403;
    public static final int CONFLICT_CODE = 409;
    public static final int POLL_EXCEPTION_CODE = 40000;
    /**
     * Action codes select the branch in handleCsatAction or handleEndAction once the session-info
     * reply arrives.
     */
    public static final int ACTION_END_BY_USER = 1;
    public static final int ACTION_END_WITH_CSAT = 2;
    public static final int ACTION_SHOW_CSAT = 3;
    public static final int ACTION_OPEN_CHAT = 4;
    private final ChatBotViewManager view;
    private volatile LiveChatClient networkClient;
    /**
     * Maps message type strings to their ChatMessageType ordinal, so enum declaration order is the
     * priority pickLatestMessage uses.
     */
    private final HashMap<String, Integer> messageTypeOrder = new HashMap<>();
    /**
     * Counts consecutive POLL_EXCEPTION_CODE failures; reset to 0 by any successful poll or any
     * other error code.
     */
    private int pollFailCount = 0;
    /**
     * True while a getChatMessage call is in flight, so requestChatMessage never starts a second
     * concurrent poll.
     */
    private boolean requesting = false;
    /**
     * Master switch for the polling loop; cleared by stopLoopRequest and reset, set again only by
     * prepareSession for a shown entity.
     */
    private boolean startLoopRequest = true;
    private String sessionKey;
    private String tokenSuffix;
    private String sessionId;
    /**
     * One-shot flag set by prepareSession so that applyViewLayout positions and refreshes the view
     * only once per prepared session.
     */
    private boolean pendingViewUpdate = false;
    private final HashMap<Integer, String> statusNames = new HashMap<>();
    /**
     * Cleared when the chat ends or the user leaves via a URL; onForegroundChanged hides a
     * non-shown bubble when this is false.
     */
    private boolean chatVisible = true;
    /**
     * Entities keyed by session key; filled by setSession and by getChatEntity's fallback to the
     * per-user cache.
     */
    private final ConcurrentHashMap<String, ChatLocalCacheEntity> entityCache = new ConcurrentHashMap<>();
    /**
     * Per session id, the distinct status names already reported as bubble impressions.
     */
    private final ConcurrentHashMap<String, List<String>> statusHistory = new ConcurrentHashMap<>();
    private ChatNavigator chatNavigator;
    /**
     * True between a CHATREQUESTSUCCESS message and the statusRunnable run, during which
     * new-message counts are not pushed to the view.
     */
    private boolean agentJoined;
    public static final String LOG_TAG = "[LiveChat]Presenter";
    /**
     * Allowed area for the bubble in pixels, computed once in the constructor from screen size.
     */
    private final Rect viewBounds = new Rect();
    /**
     * Kept as a single instance so that removeCallbacks in scheduleNextPoll and cancelRequests can
     * match the exact runnable that was posted.
     */
    private final Runnable chatMessageRunnable = this::requestChatMessage;
    /**
     * Runs RETRY_DELAY_MS after an agent joins, ending the joining notice by switching the bubble
     * to the unread-message count.
     */
    private final Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            agentJoined = false;
            ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
            if (chatEntity != null && view.getChatBotView() != null) {
                view.getChatBotView().showMessageCount(chatEntity.getStatusNum());
            }
        }
    };

    /**
     * Supplied by the host app to open the full chat screen; when it is null, the CSAT paths fall
     * back to openRnPage.
     */
    public interface ChatNavigator {
        void openChat(Context context, String chatKey, String tokenSuffix, String channel, String url, String entryPoint);
    }

    /**
     * The message mappings must exist before any poll reply is handled. The view is only logged
     * when null, and later view calls do not all guard against it.
     */
    public ChatBotPresenter2(ChatBotViewManager viewContainer) {
        this.view = viewContainer;
        initMessageMappings();
        computeViewBounds(ChatBotManager2.getAppContext());
        if (viewContainer == null) {
            Log.d(LOG_TAG, "ChatBotPresenter mView null");
        }
    }

    //region Lifecycle
    public void prepareSession(ChatLocalCacheEntity entity) {
        // Setting this even for a null entity makes the next onForegroundChanged redo layout and
        // status display.
        pendingViewUpdate = true;
        if (entity != null) {
            // Polling is enabled only for an entity marked shown; a non-shown entity leaves the
            // previous loop setting unchanged.
            if (entity.getShow()) {
                startLoopRequest = true;
            }
            setSession(entity);
        }
    }

    /**
     * Makes the entity current: stores its identifiers, writes it to both the session-key map and
     * the per-user cache, and rebuilds the network client for its pooling domain.
     */
    public void setSession(ChatLocalCacheEntity entity) {
        if (entity != null) {
            sessionKey = entity.getSessionKey();
            entityCache.put(sessionKey, entity);
            sessionId = entity.getSessionId();
            this.tokenSuffix = entity.getTokenSuffix();
            // Keyed by the current user id, so a later getChatEntity with an unknown key still
            // finds this entity.
            ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), entity);
            updateNetworkClient(entity);
        }
    }

    /**
     * Drops only the identifiers; the cached entities stay, so getChatEntity can still resolve an
     * entity from the per-user cache.
     */
    public void clearSession() {
        sessionKey = null;
        tokenSuffix = null;
        sessionId = null;
    }

    public void setChatNavigator(ChatNavigator navigator) {
        this.chatNavigator = navigator;
    }

    /**
     * Stops the loop flag and empties both maps but leaves the session identifiers and any pending
     * poll runnable in place.
     */
    public void reset() {
        requesting = false;
        startLoopRequest = false;
        entityCache.clear();
        statusHistory.clear();
    }
    //endregion

    public void initChatView() {
        // Returns silently when no entity is cached; nothing is shown and polling is not started.
        final ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        if (chatEntity == null) return;
        updateNetworkClient(chatEntity);
        // The view is told whether the app can draw overlays before any content is set.
        view.setUseStatusBar(OverlayPermissionUtils.hasOverlayPermission(ChatBotManager2.getAppContext()));
        if (view.getChatBotView() != null) {
            view.getChatBotView().setAgentImg(chatEntity.getAgentAvatar());
            view.getChatBotView().setQueueImg(chatEntity.getQueuingAvatar());
        }

        // Deferred to TaskExecutor so the view is added or hidden, and polling started, after the
        // avatars are set.
        TaskExecutor.getInstance().post(() -> onForegroundChanged(chatEntity));
    }

    @Nullable
    public ChatDataEntity getChatData(String sessionKey) {
        // Converts the cached entity; null when neither the map nor the per-user cache has one.
        ChatLocalCacheEntity entity = getChatEntity(sessionKey);
        if (entity == null) return null;
        return ChatCacheConverter.toChatDataEntity(entity);
    }

    /**
     * Looks in the map first, skipping it for an empty key, then falls back to the per-user cache
     * and stores that hit under the entity's own key, which may differ from the key asked for.
     */
    @Nullable
    public synchronized ChatLocalCacheEntity getChatEntity(String sessionKey) {
        ChatLocalCacheEntity chatEntity = null;
        if (!TextUtils.isEmpty(sessionKey)) {
            chatEntity = entityCache.get(sessionKey);
        }
        if (chatEntity == null) {
            chatEntity = ChatBotManager2.getInstance().getChatCache().get(UserInfoUtils.getCurrentUserId());
            if (chatEntity != null) {
                entityCache.put(chatEntity.getSessionKey(), chatEntity);
            }
        }
        return chatEntity;
    }

    public synchronized void startPresenter(final ChatLocalCacheEntity entity) {
        prepareSession(entity);
        // prepareSession already rebuilds the client through setSession for a non-null entity;
        // this second call runs after it, so networkClient reflects this entity when the null
        // check below is reached.
        updateNetworkClient(entity);
        Log.d("[LiveChat]", "presenter startup");
        // With nothing to resume, the plain bubble is shown and no server check is made.
        if (entity == null || networkClient == null) {
            ChatBubbleEvents.showBubble();
            return;
        }

        logInfo("info", "checking session status " + entity.toJsonObject());
        Log.d("[LiveChat]", "entity: " + entity.toString() + " networkCLient:" + networkClient.toString());
        String token = entity.getAccessToken();
        // A cached access token is pushed to TokenManager before any request so the status check
        // uses it.
        if (token != null && !token.isEmpty()) {
            TokenManager tokenManager = TokenManager.INSTANCE;
            tokenManager.updateToken(token, entity.getAccessRemainTime());
            Log.d("[LiveChat]", "entity update token");
        }

        logInfo("info", "will checkSessionStatus:" + sessionId + ", " + entity.getSessionKey() + ", " + entity.getSessionKey());
        // The server's answer decides whether to resume or discard the session; any failure is
        // treated as "no session".
        networkClient.checkSessionStatus(entity.getSessionKey(), entity.getTokenSuffix(), new NetworkCallback<ChatCheckEntity>() {
            @Override
            public void onSuccess(ChatCheckEntity response) {
                Log.d("[LiveChat]", "onSuccess");
                // is_exist must be exactly 1; any other value, or a null response, clears the chat
                // state and hides the bubble.
                if (response != null && response.is_exist() == 1) {
                    switch (response.getStatus()) {
                        // All three queue statuses are stored as 30, with the queue position
                        // becoming the displayed number.
                        case 10:
                        case 20:
                        case 30:
                            entity.setStatus(30);
                            entity.setStatusNum(NumberFormatter2Kt.parseLongOrZero(response.getQueue_position()));
                            entity.setQueue_position_max(response.getQueue_position_max());
                            break;
                        case 40:
                            // The count is reset only on entering the live state, so an entity
                            // already at 40 keeps its unread count across restarts.
                            if (entity.getStatus() != 40) {
                                entity.setStatusNum(0);
                            }
                            entity.setStatus(40);
                            break;
                        case 50:
                            entity.setStatus(50);
                    }
                    // A status outside 10–50 leaves the entity unchanged and still falls into the
                    // resume branch below.
                    if (response.getStatus() == 50) {
                        ChatBotManager2.getInstance().clearChatState();
                        ChatBotPresenter2.this.hideChatBot();
                    } else {
                        // Persisting before initChatView means its getChatEntity call sees the
                        // updated status.
                        ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), entity);
                        initChatView();
                    }

                } else {
                    ChatBotManager2.getInstance().clearChatState();
                    hideChatBot();
                }
                if (response != null)
                    logInfo("info", "checkSessionStatus onSuccess: " + response.toJsonObject());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the non-existent case, the bubble is also explicitly shown here before
                // hideChatBot runs.
                ChatBotManager2.getInstance().clearChatState();
                ChatBubbleEvents.showBubble();
                hideChatBot();
                logInfo("info", "checkSessionStatus onFailed, code: " + code + ", msg: " + msg);
            }
        });
    }

    /**
     * Ends the chat from the user's side: stops polling, posts the end request, may trigger the
     * satisfaction flow, and marks the entity ended.
     */
    public void endChat() {
        final ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        // getShowFeedback guards against running the end flow twice for one entity; a second call
        // just hides the popup message.
        if (networkClient != null && chatEntity != null && !chatEntity.getShowFeedback()) {
            chatEntity.setShowFeedback(true);
            chatEntity.setShow(false);
            // Polling stops before the end request so no reply can move the entity out of status
            // 50.
            stopLoopRequest();
            logInfo("info", "will requestChatEnd:" + sessionId + ", " + chatEntity.getSessionKey() + ", " + chatEntity.getTokenSuffix());
            networkClient.postChatEnd(chatEntity.getSessionKey(), chatEntity.getTokenSuffix(), new NetworkCallback<NullEntity>() {
                @Override
                public void onSuccess(NullEntity response) {
                    logInfo("info", "requestChatEnd onSuccess");
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.d("ChatBot: %s", msg);
                    logInfo("info", "requestChatEnd onFailed");
                }
            });
            if (view.getChatBotView() != null) {
                // The satisfaction check runs only for a chat that was live (40); a queued chat
                // ends without it.
                if (chatEntity.getStatus() == 40) {
                    checkCsatAndShow(ACTION_END_BY_USER, "", "", "", "", "", "", false, false, "", false, "");
                }
            }
            // Set after checkCsatAndShow is called, but its callback arrives later, so the entity
            // is already 50 by then.
            chatEntity.setStatus(50);
            setChatVisible(false);
            ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), chatEntity);
            recordSessionStatus(chatEntity.getSessionId(), chatEntity.getStatus());
            logInfo("info", "calling chat_end");
        } else {
            if (view.getChatBotView() != null) {
                view.getChatBotView().hideMessage();
                logInfo("info", "hiding chatBot popup");
            }
        }
    }

    /**
     * Only reports the click with the current status name; it changes no state.
     */
    public void onBubbleClicked() {
        final ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        if (chatEntity != null) {
            FloatingBubbleTracker2.getInstance().reportBubbleClick(chatEntity.getSessionId(), statusNames.get(chatEntity.getStatus()));
        }
        logInfo("info", "Floating bubble clicked");
    }

    /**
     * An ended chat is hidden; any other state opens the rating page. The close is reported either
     * way.
     */
    public void onBubbleClose() {
        final ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        if (chatEntity != null) {
            if (chatEntity.getStatus() == 50) {
                chatEntity.setShow(false);
                hideChatBot();
                Log.d(LOG_TAG, "chatDataEntity is not ENDED");
            } else {
                // The view may be absent; then nothing opens but the close is still reported.
                if (view.getChatBotView() != null) {
                    view.getChatBotView().openRatingPage(chatEntity.getSessionId(), statusNames.get(chatEntity.getStatus()));
                }
            }
            FloatingBubbleTracker2.getInstance().reportBubbleClose(chatEntity.getSessionId(), statusNames.get(chatEntity.getStatus()));
        } else {
            hideChatBot();
            Log.d(LOG_TAG, "chatDataEntity is null");
        }
        logInfo("info", "Bubble close clicked");
    }

    //region open & show chat
    public void openUrl(String url) {
        // Marked invisible first, so a later onForegroundChanged hides a non-shown bubble.
        setChatVisible(false);
        if (!TextUtils.isEmpty(url) && view.getChatBotView() != null) {
            if (chatNavigator != null) {
                chatNavigator.openChat(view.getChatBotView().getContext(), "", "", "", url, "");
            }
        }
    }

    /**
     * One step of the long-poll loop. Each reply leads, through handleSeqAndMessages and
     * handleMessage or through handlePollError, to the next call.
     */
    public void requestChatMessage() {
        boolean hasClient = networkClient != null;
        boolean hasSession = !TextUtils.isEmpty(sessionKey);
        Log.d(LOG_TAG, "requestChatMessage start. mRequesting=" + !requesting + " mStartLoopRequest:" + startLoopRequest + " mNetworkClient:" + hasClient + " mSessionKey:" + sessionKey);

        // All four conditions must hold; a missing session, stopped loop or in-flight request
        // makes this a no-op, which also ends the loop after stopLoopRequest.
        if (!hasClient || !hasSession || !startLoopRequest || requesting) {
            return;
        }

        // Set before the call and cleared in both callbacks, so at most one poll is outstanding.
        requesting = true;
        Log.d(LOG_TAG, "requestChatMessage getChatMessage(). mRequesting=true");
        logInfo("info", "will requestChatMessage:" + sessionId + ", " + sessionKey + ", " + tokenSuffix);

        networkClient.getChatMessage(sessionKey, tokenSuffix, new NetworkCallback<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage response) {
                // A success ends any run of poll exceptions.
                pollFailCount = 0;
                requesting = false;
                // Processing is posted to TaskExecutor, and any exception from it is swallowed, so
                // a bad reply cannot break the callback.
                TaskExecutor.getInstance().post(() -> {
                    try {
                        handleSeqAndMessages(response);
                    } catch (Exception ignored) {
                    }
                });
            }

            // Stores the new seq id, reduces the batch to one message and hands it on; errors are
            // logged remotely and not rethrown.
            private Object handleSeqAndMessages(ResponseMessage response) throws Exception {
                try {
                    ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
                    if (chatEntity != null) {
                        Log.d("[LiveChat]seq", "setmSeqId requestChatMessage: " + response.getSeq_id());
                        // An empty or missing seq_id keeps the previous one.
                        if (response.getSeq_id() != null && !response.getSeq_id().isEmpty()) {
                            chatEntity.setSeqId(response.getSeq_id());
                            ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), chatEntity);
                        }
                        // pickLatestMessage may return null; handleMessage then just polls again.
                        ResponseMessage.MessagesBean message = pickLatestMessage(chatEntity, response.getMessages());
                        updateEntityStatus(chatEntity, message);
                        logInfo("info", "requestChatMessage onSuccess:" + response);
                    }
                } catch (Throwable e) {
                    Log.e(LOG_TAG, "requestChatMessage Exception-1: ", e);
                    logInfo("info", "getChatMessage error:" + response + "error:" + e);
                }
                return null;
            }

            @Override
            public void onFailed(int code, String msg) {
                // Cleared before handlePollError so its retry or immediate re-request passes the
                // in-flight guard.
                requesting = false;
                Log.d(LOG_TAG, "requestChatMessage onFailed(). mRequesting=false");
                handlePollError(code);
                logInfo("info", "getChatMessage onFailed: " + code + ", msg: " + msg);
            }
        });
    }

    /**
     * Applies a new non-empty pooling domain to both caches and always rebuilds the client from
     * the given entity.
     */
    public void updatePoolingDomain(ChatLocalCacheEntity entity) {
        if (entity != null) {
            String poolingDomain = entity.getPoolingDomain();
            if (!TextUtils.isEmpty(poolingDomain)) {
                ChatLocalCacheEntity chatEntity = null;
                // Only the map entry under the current key is updated; other keys keep the old
                // domain.
                if (sessionKey != null) {
                    chatEntity = entityCache.get(sessionKey);
                }
                if (chatEntity != null) {
                    chatEntity.setPoolingDomain(poolingDomain);
                    entityCache.put(sessionKey, chatEntity);
                }
                // The per-user cache can hold a different instance from the map, so both are
                // written.
                chatEntity = ChatBotManager2.getInstance().getChatCache().get(UserInfoUtils.getCurrentUserId());
                if (chatEntity != null) {
                    chatEntity.setPoolingDomain(poolingDomain);
                    ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), chatEntity);
                }
            }
            updateNetworkClient(entity);
        }
    }

    /**
     * Besides clearing the loop flag, aborts the in-flight poll and any scheduled one.
     */
    public void stopLoopRequest() {
        startLoopRequest = false;
        cancelRequests();
    }

    /**
     * Update chat state according to whether foreground
     */
    private void onForegroundChanged(final ChatLocalCacheEntity chatEntity) {
        // Hidden only when the entity is not marked shown and the chat has either ended or been
        // made invisible; otherwise it is shown if needed and polling resumes.
        if (!chatEntity.getShow() && (chatEntity.getStatus() == 50 || !chatVisible)) {
            hideChatBot();
            Log.d(LOG_TAG, "removeOrHideChatBot backForeground");

        } else {
            // Adding is skipped for a view already attached, so repeated calls do not re-run
            // layout or hide the bubble again.
            if (!view.isViewAdded()) {
                view.addView();
                // The right edge of viewBounds anchors the bubble; applyViewLayout subtracts the
                // view width from it.
                applyViewLayout(viewBounds.right);
                ChatBubbleEvents.hideBubble();
                view.showOnForeground();
                Log.d(LOG_TAG, "showView backForeground");
            }
            // Also runs for an already attached view, restarting the loop when its flags allow.
            requestChatMessage();
        }
    }
    //endregion

    //region CSAT
    public void checkCsatAndShow(final int action, final String sContent, final String sVer, final String sChannel,
                                        final String sEntry, final String sServerContact, final String replyReal, final boolean replyBoolean,
                                        final boolean feedbackBoolean, final String sPageName,
                                        final boolean changeable, final String rating_reason) {
        // Without a client the CSAT flow is skipped entirely, including the hide in
        // handleEndAction.
        if (networkClient == null) return;
        Log.d(LOG_TAG, "require shouldShowCsatPage" + action);
        logInfo("info", "will requestSessionInfo:" + sessionId + ", " + tokenSuffix);
        // Uses the stored sessionId and tokenSuffix, not the entity's, so clearSession before the
        // call sends nulls.
        networkClient.getSessionInfo(sessionId, tokenSuffix, new NetworkCallback<SessionInfoEntity>() {
            @Override
            public void onSuccess(SessionInfoEntity response) {
                Log.d(LOG_TAG, "shouldShowCsatPage onSuccess");
                // A null reply does nothing: no CSAT and no hide.
                if (response == null) return;
                // incomplete_chat false means the CSAT page opens; true means the bubble is hidden
                // and the end is reported instead.
                if (!response.getIncomplete_chat()) {
                    Log.d(LOG_TAG, "showCsatPage" + action);
                    logInfo("info", "requestSessionInfo onSuccess, incomplete_chat is false to show csat" + response);
                    handleCsatAction(action, sContent, sVer, sChannel, sEntry, sServerContact, replyReal, replyBoolean, feedbackBoolean, sPageName, changeable, rating_reason);
                } else {
                    Log.d(LOG_TAG, "notShowCsatPage & removeOrHideChatBot" + action);
                    logInfo("info", "requestSessionInfo onSuccess, incomplete_chat is true dont show csat" + response);
                    handleEndAction(action, sVer, sChannel);
                }
            }

            // On failure only a log is sent; the bubble stays as it was.
            @Override
            public void onFailed(int code, String msg) {
                logInfo("info", "requestSessionInfo onFailed, code:" + code + ", msg" + msg);
            }
        });
    }

    /**
     * Each action opens a different page. The view and the cached entity are used without null
     * checks here, so callers check the view before requesting.
     */
    private void handleCsatAction(int action, final String sContent, final String sVer, final String sChannel,
                                  final String sEntry, final String sServerContact, final String replyReal, final boolean replyBoolean,
                                  final boolean feedbackBoolean, final String sPageName,
                                  final boolean changeable, final String rating_reason) {
        switch (action) {
            // With the bubble enabled the chat page opens with the entity's data, "user" as ender
            // and "redirectBridge"; otherwise the navigator or the RN page opens.
            case ACTION_END_BY_USER:
                ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
                if (ChatBotManager2.getInstance().isBubbleEnabled()) {
                    // The nullable Boolean fields default to false when absent.
                    view.getChatBotView().openChatPage(chatEntity.getChatKey(), chatEntity.getSessionId(), "user", chatEntity.getChatbotSessionId(), chatEntity.getEntry(), "redirectBridge", chatEntity.getWithResloved() != null ? chatEntity.getWithResloved() : false, true, chatEntity.getEntryPoint(), chatEntity.getRatingChangeable() != null ? chatEntity.getRatingChangeable() : false, chatEntity.getCsatUrl());
                } else {
                    if (chatNavigator != null) {
                        chatNavigator.openChat(view.getChatBotView().getContext(), chatEntity.getChatKey(), tokenSuffix, chatEntity.getChannel(), "", chatEntity.getEntryPoint());
                    } else {
                        view.getChatBotView().openRnPage(chatEntity.getChatKey());
                    }
                }
                break;
            // The caller's eleven values are passed through unchanged; only showCsatPage triggers
            // this.
            case ACTION_END_WITH_CSAT:
                view.getChatBotView().openChatPage(sContent, sVer, sChannel, sEntry, sServerContact, replyReal, replyBoolean, feedbackBoolean, sPageName, changeable, rating_reason);
                logInfo("info", "handle chat end & showing csat");
                break;
            // Mixes entity fields with caller values: for showEndFeedback, sChannel carries
            // "agent" or "system" and replyReal carries "redirectBridge".
            case ACTION_SHOW_CSAT:
                ChatLocalCacheEntity chatEntitys = getChatEntity(sessionKey);
                view.getChatBotView().openChatPage(chatEntitys.getChatKey(), chatEntitys.getSessionId(), sChannel, chatEntitys.getChatbotSessionId(), chatEntitys.getEntry(), replyReal, chatEntitys.getWithResloved() != null ? chatEntitys.getWithResloved() : false, feedbackBoolean, chatEntitys.getEntryPoint(), chatEntitys.getRatingChangeable() != null ? chatEntitys.getRatingChangeable() : false, chatEntitys.getCsatUrl());
                break;
            // Opens the chat screen without a satisfaction page; it is reached from
            // showRatingPage.
            case ACTION_OPEN_CHAT:
                ChatLocalCacheEntity chatEntityss = getChatEntity(sessionKey);
                if (chatNavigator != null) {
                    chatNavigator.openChat(view.getChatBotView().getContext(), chatEntityss.getChatKey(), tokenSuffix, chatEntityss.getChannel(), "", chatEntityss.getEntryPoint());
                } else {
                    view.getChatBotView().openRnPage(chatEntityss.getChatKey());
                }
                break;
        }
    }

    /**
     * Every action hides the bubble; all but ACTION_OPEN_CHAT also report the end to
     * FloatingBubbleTracker2, user ends only when popups are enabled.
     */
    private void handleEndAction(int action, final String sVer, final String sChannel) {
        ChatLocalCacheEntity chatEntity;
        switch (action) {
            case ACTION_END_BY_USER:
                chatEntity = getChatEntity(sessionKey);
                hideChatBot();
                if (ChatBotManager2.getInstance().isPopupEnabled()) {
                    FloatingBubbleTracker2.getInstance().reportFloatingEnd(chatEntity.getSessionId(), "user");
                }
                break;
            case ACTION_END_WITH_CSAT:
                hideChatBot();
                FloatingBubbleTracker2.getInstance().reportFloatingEnd(sVer, sChannel);
                logInfo("info", "handle chat end & dont showing csat");
                break;
            case ACTION_SHOW_CSAT:
                chatEntity = getChatEntity(sessionKey);
                hideChatBot();
                FloatingBubbleTracker2.getInstance().reportFloatingEnd(chatEntity.getSessionId(), sChannel);
                break;
            case ACTION_OPEN_CHAT:
                hideChatBot();
                break;
        }
    }

    /**
     * Entry point for an explicit CSAT request; the server check still decides whether the page
     * actually opens.
     */
    public void showCsatPage(final String sContent, final String sVer, final String sChannel,
                             final String sEntry, final String sServerContact, final String replyReal,
                             final boolean replyBoolean, final boolean feedbackBoolean,
                             final String sPageName, final boolean changeable, final String rating_reason) {
        if (view.getChatBotView() != null) {
            checkCsatAndShow(ACTION_END_WITH_CSAT, sContent, sVer, sChannel, sEntry, sServerContact, replyReal, replyBoolean, feedbackBoolean, sPageName, changeable, rating_reason);
        } else {
            logInfo("info", "chatBotView == null, failed to show csat");
        }
    }
    //endregion

    //region Message Handling
    private ResponseMessage.MessagesBean pickLatestMessage(ChatLocalCacheEntity entity, List<ResponseMessage.MessagesBean> messages) {
        // Reduces a poll batch to the single message that drives the state change, counting
        // CHATMESSAGE entries as its unread number.
        ResponseMessage.MessagesBean latestMessage = null;
        // The floor is CHATREQUESTSUCCESS's ordinal, so types declared before it in
        // ChatMessageType can never be chosen.
        int maxPriority = ChatMessageType.CHATREQUESTSUCCESS.ordinal();
        int chatMessageCount = 0;

        if (entity != null && messages != null) {
            // Iterates in server order; with ">=" a later message of equal priority replaces an
            // earlier one.
            for (ResponseMessage.MessagesBean msg : messages) {
                // Every typed message is recorded for impressions, even ones that are not chosen.
                updateStatusByType(entity.getSessionId(), msg.getType());
                Integer priority = messageTypeOrder.get(msg.getType());
                if (priority != null) {
                    if (priority >= maxPriority) {
                        maxPriority = priority;
                        latestMessage = msg;
                    }
                    // For a batch of three CHATMESSAGE entries, the third is chosen and the count
                    // becomes 3.
                    if (TextUtils.equals(msg.getType(), ChatMessageType.CHATMESSAGE.getValue())) {
                        chatMessageCount++;
                    }
                }
            }
        }
        // The count is written onto the chosen message, whatever its type, and handleMessage adds
        // it for chat messages.
        if (latestMessage != null && latestMessage.getMessage() != null) {
            latestMessage.getMessage().setUnReadNum(chatMessageCount);
        }
        return latestMessage;
    }

    /**
     * Deferred to TaskExecutor; handleMessage both updates the entity and issues the next poll.
     */
    private void updateEntityStatus(ChatLocalCacheEntity chatDataEntity, ResponseMessage.MessagesBean messageBean) {
        TaskExecutor.getInstance().post(() -> handleMessage(messageBean, chatDataEntity));
    }

    /**
     * Handle various message types
     */
    private void handleMessage(ResponseMessage.MessagesBean msg, ChatLocalCacheEntity entity) {
        // A batch with nothing usable skips the state update and polls again straight away.
        if (msg == null || msg.getMessage() == null || entity == null) {
            requestChatMessage();
            return;
        }
        String type = msg.getType();
        ChatMessage message = msg.getMessage();

        // Queue updates and chat-established both keep status 30, taking the displayed number from
        // queue position and position respectively.
        if (ChatMessageTypeUtils.isQueueUpdate(type)) {
            entity.setStatus(30);
            entity.setStatusNum(message.getQueuePosition());

            if (view.getChatBotView() != null) {
                view.getChatBotView().showQueueInfo(entity.getStatusNum(), entity.getQueue_position_max());
            }
            logInfo("info", "Queuing: " + message.toJsonObject());

        } else if (ChatMessageTypeUtils.isChatEstablished(type)) {
            entity.setStatus(30);
            entity.setStatusNum(message.getPosition());

            if (view.getChatBotView() != null) {
                view.getChatBotView().showQueueInfo(entity.getStatusNum(), entity.getQueue_position_max());
            }
            logInfo("info", "Queue number Update: " + message.toJsonObject());

        } else if (ChatMessageTypeUtils.isChatRequestSuccess(type)) {
            // Agent joined: the count is reset and, for RETRY_DELAY_MS, the joining notice stays
            // in place of message counts.
            entity.setStatus(40);
            entity.setStatusNum(0);
            agentJoined = true;

            if (view.getChatBotView() != null) {
                view.getChatBotView().showJoining(message.getName());
            }
            // statusRunnable clears agentJoined and shows the current count afterwards.
            TaskExecutor.getInstance().postDelayed(statusRunnable, RETRY_DELAY_MS);
            logInfo("info", "CS agent joined: " + message.toJsonObject());

        } else if (ChatMessageTypeUtils.isMessageType(type)) {
            // Coming from the queue, the number held the queue position, so it is zeroed before
            // unread messages are added. Example: status 30 with 5, then 2 unread gives 2; status
            // 40 with 3, then 2 unread gives 5.
            if (entity.getStatus() == 30) {
                entity.setStatusNum(0);
            }
            entity.setStatus(40);
            entity.setStatusNum(entity.getStatusNum() + message.getUnReadNum());

            // Suppressed while the joining notice is up; statusRunnable shows the accumulated
            // count later.
            if (!agentJoined && view.getChatBotView() != null) {
                view.getChatBotView().showMessageCount(entity.getStatusNum());
            }
            logInfo("info", "New message received: " + message.toJsonObject());

        } else if (ChatMessageTypeUtils.isChatEnd(type)) {
            // Feedback is offered only when the chat was live; a chat ending from the queue goes
            // straight to status 50.
            if (entity.getStatus() == 40) {
                // With the bubble enabled, the reason picks the ender passed into the CSAT flow;
                // any reason other than "agent" is sent as "system".
                if (ChatBotManager2.getInstance().isBubbleEnabled()) {
                    if ("agent".equals(message.getReason())) {
                        showEndFeedback(sessionKey, "agent", true, "redirectBridge");
                        logInfo("info", "Chat ended normally by agent and showing feedback: " + message.toJsonObject());
                    } else {
                        showEndFeedback(sessionKey, "system", true, "redirectBridge");
                        logInfo("info", "Chat ended normally by system and showing feedback: " + message.toJsonObject());
                    }
                } else {
                    showRatingPage(sessionKey);
                }
            }
            // After this the loop is stopped, so the requestChatMessage at the end returns without
            // polling.
            entity.setStatus(50);
            stopLoopRequest();
            setChatVisible(false);
            logError("info", "Chat ended normally: " + message.toJsonObject());

        } else if (ChatMessageTypeUtils.isErrorType(type)) {
            entity.setStatus(50);
            // The entity remains marked shown only if it still has a nonzero number to display.
            entity.setShow(entity.getStatusNum() != 0);
            stopLoopRequest();
            setChatVisible(false);
            logError("info", "Chat ended with exception: " + message.toJsonObject());
        }

        // Every handled message, including unrecognised types, is persisted to the per-user cache
        // before the next poll.
        ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), entity);
        // Closes the loop; the guards in requestChatMessage stop it after an end or error.
        requestChatMessage();
    }

    private void handlePollError(int errCode) {
        switch (errCode) {
            // Unknown errors and 409 re-poll after POLL_INTERVAL_MS; 204 (no content) re-polls
            // immediately.
            case UNKNOWN_ERROR_CODE:
                scheduleNextPoll();
                break;
            case NO_CONTENT_CODE:
                requestChatMessage();
                break;
            // 403 discards the whole chat state and hides the bubble, which also stops polling.
            case FORBIDDEN_CODE:
                ChatBotManager2.getInstance().clearChatState();
                hideChatBot();
                break;
            case CONFLICT_CODE:
                scheduleNextPoll();
                break;
            case POLL_EXCEPTION_CODE:
                // pollFailCount is raised after this check. Consecutive failures see counts 0, 1,
                // 2 and re-poll, while the fourth sees 3 and marks the chat ended without
                // scheduling another poll.
                if (pollFailCount < MAX_RETRY_COUNT) {
                    scheduleNextPoll();
                } else {
                    // The entity is marked ended and persisted, but the view is not hidden and
                    // startLoopRequest stays set.
                    ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
                    if (chatEntity != null) {
                        chatEntity.setStatus(50);
                        ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), chatEntity);
                    }
                }
                break;
            // Any other code ends the session: status 50, persisted, and the loop stopped.
            default:
                ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
                if (chatEntity != null) {
                    chatEntity.setStatus(50);
                    ChatBotManager2.getInstance().getChatCache().put(UserInfoUtils.getCurrentUserId(), chatEntity);
                }
                stopLoopRequest();
        }

        // Only POLL_EXCEPTION_CODE accumulates; every other code breaks the run.
        if (errCode == POLL_EXCEPTION_CODE) {
            pollFailCount++;
        } else {
            pollFailCount = 0;
        }
        logError("info", "Msg poll failed with exception: " + errCode);
    }

    /**
     * Removing before posting keeps at most one delayed poll queued.
     */
    private void scheduleNextPoll() {
        TaskExecutor.getInstance().removeCallbacks(this.chatMessageRunnable);
        TaskExecutor.getInstance().postDelayed(this.chatMessageRunnable, POLL_INTERVAL_MS);
    }

    /**
     * Cancels through whichever client is current; the requesting flag is left to the cancelled
     * call's callback.
     */
    public void cancelRequests() {
        if (networkClient != null) {
            networkClient.cancelChatMessage();
        }
        TaskExecutor.getInstance().removeCallbacks(this.chatMessageRunnable);
    }
    //endregion

    //region UI updates
    public void hideChatBot() {
        // Polling stops at once; the view is removed later on TaskExecutor.
        stopLoopRequest();
        TaskExecutor.getInstance().post(this::hideView);
    }

    /**
     * Starts the agent- or system-ended satisfaction flow once per entity, guarded by
     * getShowFeedback.
     */
    private void showEndFeedback(String sessionKey, final String sVer, boolean feedbackBoolean, final String sChannel) {
        ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        if (chatEntity != null && !chatEntity.getShowFeedback()) {
            chatEntity.setShowFeedback(true);
            // The entity stays marked shown only while it has a nonzero count.
            chatEntity.setShow((chatEntity.getStatusNum() != 0));
            if (view.getChatBotView() != null) {
                // sVer and sChannel land in the sChannel and replyReal slots, which is where
                // handleCsatAction's ACTION_SHOW_CSAT branch reads them.
                checkCsatAndShow(ACTION_SHOW_CSAT, "", "", sVer, "", "", sChannel, false, feedbackBoolean, "", false, "");
            } else {
                logInfo("info", "chatBotView == null, failed to show csat");
            }
        } else {
            logInfo("info", "no cached chatEntity, failed to show csat");
        }
    }

    /**
     * Used when the bubble is disabled; it leads to ACTION_OPEN_CHAT instead of a CSAT page.
     */
    private void showRatingPage(String sessionKey) {
        ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        // Made invisible even when feedback was already shown or no entity exists.
        setChatVisible(false);
        // Same one-shot guard as showEndFeedback, so a chat end triggers only one of them per
        // entity.
        if (chatEntity != null && !chatEntity.getShowFeedback()) {
            chatEntity.setShowFeedback(true);
            chatEntity.setShow(chatEntity.getStatusNum() != 0);
            if (view.getChatBotView() != null) {
                checkCsatAndShow(ACTION_OPEN_CHAT, "", "", "", "", "", "", false, false, "", false, "");
            }
        }
    }

    /**
     * The bubble returns after the view is removed, unless a proxy activity is hosting it.
     */
    public void hideView() {
        if (view != null) {
            if (!view.isInProxyActivity()) {
                ChatBubbleEvents.showBubble();
            }
            view.removeView();
        }
    }

    /**
     * Re-attaches an attached view; a detached view stays detached.
     */
    public void refreshViewIfVisible() {
        if (view != null && view.isViewAdded()) {
            view.removeView();
            view.addView();
        }
    }

    /**
     * Applies the cached status to the view and places it near the bottom of the given right edge,
     * once per prepareSession.
     */
    private void applyViewLayout(int newX) {
        // The flag is cleared before any work, so a failure below is not retried on the next
        // foreground change.
        if (!pendingViewUpdate) return;
        pendingViewUpdate = false;

        ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
        if (chatEntity != null && view.getChatBotView() != null) {
            switch (chatEntity.getStatus()) {
                case 50:
                    view.getChatBotView().endChatBot();
                    break;
                case 40:
                    view.getChatBotView().showMessageCount(chatEntity.getStatusNum());
                    break;
                case 30:
                case 20:
                case 10:
                    view.getChatBotView().showQueueInfo(chatEntity.getStatusNum(), chatEntity.getQueue_position_max());
                    break;
            }

            recordSessionStatus(chatEntity.getSessionId(), chatEntity.getStatus());
        }

        // Offsets: if dpToPx gives 200 for 100dp, 140 for 70dp and 400 for 200dp, newX 1044 and
        // screen height 2400 place the view at (844, 1860).
        if (view != null) {
            int viewWidth = ScreenUtils2.dpToPx(ChatBotManager2.getAppContext(), 100);
            int viewHeight = ScreenUtils2.dpToPx(ChatBotManager2.getAppContext(), 70);
            int bottomSpacing = ScreenUtils2.dpToPx(ChatBotManager2.getAppContext(), 200);
            int adjustedX = newX - viewWidth;
            int adjustedY = ScreenUtils2.getScreenHeight(ChatBotManager2.getAppContext()) - viewHeight - bottomSpacing;
            view.updatePosition(adjustedX, adjustedY);
        }
    }
    //endregion

    //region Layout & Positioning
    private void computeViewBounds(final Context context) {
        // Bounds are built for portrait whatever the current orientation: the shorter side is the
        // width and the longer side, less the status bar, the height.
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        int minDim = Math.min(screenWidth, screenHeight);
        // Example: 1080×2400 with a 100px status bar gives minDim 1080 and maxDim 2300.
        int maxDim = Math.max(screenWidth, screenHeight) - ScreenUtils2.getStatusBarHeight(context);

        int leftPadding = ScreenUtils2.dpToPx(context, 12);
        int topPadding = ScreenUtils2.dpToPx(context, 77);
        int bottomPadding = maxDim - ScreenUtils2.dpToPx(context, 60);

        // Continuing with 36px, 231px and 180px for 12dp, 77dp and 60dp: left 36, top 231, right
        // 1044, bottom 2120.
        this.viewBounds.set(leftPadding, topPadding, minDim - leftPadding, bottomPadding);
    }

    /**
     * Snaps horizontally to the left bound or to the right bound minus the view width.
     */
    public void snapToEdge(int x, int width) {
        // x is compared with half the bounds width, not its centre. With width 1008 the split is
        // 504: x 300 goes to 36, x 600 with width 200 goes to 844.
        int snapX = (x < viewBounds.width() / 2) ? viewBounds.left : (viewBounds.right - width);
        if (view != null) {
            view.updateX(snapX);
        }
    }

    /**
     * Keeps the view inside viewBounds without resizing it; the view's width and height come from
     * right − x and bottom − y.
     */
    public void clampPosition(int x, int y, int right, int bottom) {
        int constrainedX = x;
        // The left check wins: a view wider than the bounds is pinned left. Example: x 1000, right
        // 1200 against right bound 1044 gives 844.
        if (x < viewBounds.left) {
            constrainedX = viewBounds.left;
        } else if (right > viewBounds.right) {
            constrainedX = viewBounds.right - (right - x);
        }

        int constrainedY = y;
        // The vertical case mirrors the horizontal one, with the top bound taking precedence over
        // the bottom.
        if (y < viewBounds.top) {
            constrainedY = viewBounds.top;
        } else if (bottom > viewBounds.bottom) {
            constrainedY = viewBounds.bottom - (bottom - y);
        }

        if (view != null) {
            view.updatePosition(constrainedX, constrainedY);
        }
    }
    //endregion

    //region Bubble interaction
    private void updateStatusByType(String sessionId, String type) {
        // Maps a message type to status 30, 40 or 50 for impression tracking only; the entity's
        // status is not touched here.
        if (type == null) {
            return;
        }
        // CHATREQUESTSUCCESS is recorded as queue (30) here, although handleMessage moves the
        // entity to 40 for the same type.
        if (type.equals(ChatMessageType.CHATREQUESTSUCCESS.getValue())
                || type.equals(ChatMessageType.QUEUEUPDATE.getValue())) {
            recordSessionStatus(sessionId, 30);
        } else if (type.equals(ChatMessageType.CHATESTABLISHED.getValue())
                || type.equals(ChatMessageType.CHATMESSAGE.getValue())
                || type.equals(ChatMessageType.AGENTTYPING.getValue())
                || type.equals(ChatMessageType.AGENTNOTTYPING.getValue())) {
            recordSessionStatus(sessionId, 40);
        } else if (type.equals(ChatMessageType.CHATEND.getValue())
                || type.equals(ChatMessageType.CHATREQUESTFAIL.getValue())
                || type.equals(ChatMessageType.AGENTDISCONNECT.getValue())) {
            recordSessionStatus(sessionId, 50);
        }
    }

    /**
     * Reports an impression the first time each status name appears for a session; statuses 10, 20
     * and 30 share the name "queue", so they produce one impression together.
     */
    private void recordSessionStatus(String sessionId, int status) {
        List<String> statusList = statusHistory.get(sessionId);
        String statusName = statusNames.get(status);

        if (statusList == null) {
            List<String> list = new ArrayList<>();
            list.add(statusName);
            statusHistory.put(sessionId, list);
            FloatingBubbleTracker2.getInstance().reportBubbleImpression(sessionId, statusName);
        } else if (!statusList.contains(statusName)) {
            // Repeated statuses within a session are ignored, so the history holds each name at
            // most once.
            statusList.add(statusName);
            FloatingBubbleTracker2.getInstance().reportBubbleImpression(sessionId, statusName);
        }
    }
    //endregion

    //region Logging & utility
    public void reportEvent(String state, String message) {
        // All three log methods post through postLogMessage and differ only in the two flags. Each
        // is dropped silently when no client, session key or entity is available.
        if (networkClient != null && !TextUtils.isEmpty(sessionKey)) {
            ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
            if (chatEntity != null) {
                networkClient.postLogMessage(chatEntity.getSessionId(), state, message, true, false);
            }
        }
    }

    public void logInfo(String state, String message) {
        if (networkClient != null && !TextUtils.isEmpty(sessionKey)) {
            ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
            if (chatEntity != null) {
                networkClient.postLogMessage(chatEntity.getSessionId(), state, message, false, true);
            }
        }
    }

    public void logError(String state, String message) {
        if (networkClient != null && !TextUtils.isEmpty(sessionKey)) {
            ChatLocalCacheEntity chatEntity = getChatEntity(sessionKey);
            if (chatEntity != null) {
                networkClient.postLogMessage(chatEntity.getSessionId(), state, message, true, true);
            }
        }
    }
    //endregion

    private void updateNetworkClient(final ChatLocalCacheEntity chatEntity) {
        // A null entity keeps the current client. Otherwise a new client replaces it on every
        // call, so callers later see the new instance.
        if (chatEntity != null) {
            // The host override is global state, set from the pooling domain and then read back as
            // the base URL.
            ChatApiConfig.setHostOverride(chatEntity.getPoolingDomain());
            networkClient = new LiveChatClient.Builder()
                    .client(RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient())
                    .baseUrl(ChatApiConfig.getHostOverride())
                    .build();
        }
    }

    /**
     * Fills both lookup tables once at construction. Message priority follows enum ordinal, and
     * status codes map to the names used for impressions and tracking.
     */
    private void initMessageMappings() {
        // Types missing from this map have no priority, so pickLatestMessage never selects them or
        // counts them as unread.
        messageTypeOrder.put(ChatMessageType.CHATREQUESTSUCCESS.getValue(), ChatMessageType.CHATREQUESTSUCCESS.ordinal());
        messageTypeOrder.put(ChatMessageType.QUEUEUPDATE.getValue(), ChatMessageType.QUEUEUPDATE.ordinal());
        messageTypeOrder.put(ChatMessageType.CHATESTABLISHED.getValue(), ChatMessageType.CHATESTABLISHED.ordinal());
        messageTypeOrder.put(ChatMessageType.CHATMESSAGE.getValue(), ChatMessageType.CHATMESSAGE.ordinal());
        messageTypeOrder.put(ChatMessageType.AGENTTYPING.getValue(), ChatMessageType.AGENTTYPING.ordinal());
        messageTypeOrder.put(ChatMessageType.AGENTNOTTYPING.getValue(), ChatMessageType.AGENTNOTTYPING.ordinal());
        messageTypeOrder.put(ChatMessageType.CHATEND.getValue(), ChatMessageType.CHATEND.ordinal());
        messageTypeOrder.put(ChatMessageType.CHATREQUESTFAIL.getValue(), ChatMessageType.CHATREQUESTFAIL.ordinal());
        messageTypeOrder.put(ChatMessageType.AGENTDISCONNECT.getValue(), ChatMessageType.AGENTDISCONNECT.ordinal());

        // Status codes not listed here give a null name in recordSessionStatus and in tracking
        // calls.
        statusNames.put(10, "queue");
        statusNames.put(20, "queue");
        statusNames.put(30, "queue");
        statusNames.put(40, "live_chat");
        statusNames.put(50, "end");
    }

    /**
     * Only recorded here; onForegroundChanged reads it when deciding whether to hide.
     */
    public void setChatVisible(boolean visible) {
        this.chatVisible = visible;
    }

}
