package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.ChatDataEntity;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;
import com.dalveren.sz.chatbot.entity.ChatMessage;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.livechat.chatcore.util.ChatMessageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ChatBotPresenter {

    public static final int MAX_RETRY_COUNT = 3;

    public static final String TAG = "ChatBotPresenter";
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_RETRY_TIMEOUT = 40000;
    public static final int CODE_NO_CONTENT = 204;
    public static final int CODE_CONFLICT = 409;
    public static final int DELAY_MS_SHORT = 1000;

    public static final int DELAY_MS_LONG = 2000;
    public static final int CODE_NO_RETRY = -99;

    public int retryCount = 0;
    public boolean isPolling = false;
    public boolean shouldPoll = true;
    public boolean pendingShow = false;
    public boolean agentJoined;
    public boolean startUpShow = true;

    public final ChatBotViewHolder view;
    public final Runnable pollRunnable = this::pollMessages;

    public volatile LiveChatClient2 networkClient;
    public String sessionKey;
    public String tokenSuffix;

    public ShowFeedbackCallback showFeedbackCallback;
    public final HashMap<String, Integer> messageTypeOrdinals = new HashMap<>();
    public final HashMap<Integer, String> statusNames = new HashMap<>();
    public final ConcurrentHashMap<String, ChatLocalCacheEntity> entityCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<String>> reportedStatusesBySession = new ConcurrentHashMap<>();

    public final Rect bounds = new Rect();

    public ChatBotPresenter(ChatBotViewHolder view) {
        this.view = view;
        initMessageMappings();
        computeBounds(ChatBotManager.getContext());
    }

    /**
     * This runs 2000 ms after a chat request succeeds; clearing agentJoined lets chat messages
     * update the view again.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            agentJoined = false;
            ChatLocalCacheEntity entity = findEntity(sessionKey);
            if (entity != null && view.getChatBotView() != null) {
                view.getChatBotView().showMsgNum(entity.getStatusNum());
            }
        }
    };

    public interface ShowFeedbackCallback {
        void showFeedback(Context context, String chatKey, String tokenSuffix, String channel, String latestMessage);
    }

    public void refreshView() {
        if (view != null && view.isAttached()) {
            view.onPause();
            view.addView();
        }
    }

    /* ------------------ Initialization & Config ------------------ */

    public final void initMessageMappings() {
        // Each type value maps to its enum ordinal, which pickLatestMessage uses as a rank.
        messageTypeOrdinals.put(ChatMessageType.CHATREQUESTSUCCESS.getValue(), ChatMessageType.CHATREQUESTSUCCESS.ordinal());
        messageTypeOrdinals.put(ChatMessageType.QUEUEUPDATE.getValue(), ChatMessageType.QUEUEUPDATE.ordinal());
        messageTypeOrdinals.put(ChatMessageType.CHATESTABLISHED.getValue(), ChatMessageType.CHATESTABLISHED.ordinal());
        messageTypeOrdinals.put(ChatMessageType.CHATMESSAGE.getValue(), ChatMessageType.CHATMESSAGE.ordinal());
        messageTypeOrdinals.put(ChatMessageType.AGENTTYPING.getValue(), ChatMessageType.AGENTTYPING.ordinal());
        messageTypeOrdinals.put(ChatMessageType.AGENTNOTTYPING.getValue(), ChatMessageType.AGENTNOTTYPING.ordinal());
        messageTypeOrdinals.put(ChatMessageType.CHATEND.getValue(), ChatMessageType.CHATEND.ordinal());
        messageTypeOrdinals.put(ChatMessageType.CHATREQUESTFAIL.getValue(), ChatMessageType.CHATREQUESTFAIL.ordinal());
        messageTypeOrdinals.put(ChatMessageType.AGENTDISCONNECT.getValue(), ChatMessageType.AGENTDISCONNECT.ordinal());

        // Statuses 10 to 30 are all queue states; these names feed impression, click and close
        // tracking.
        statusNames.put(10, "queue");
        statusNames.put(20, "queue");
        statusNames.put(30, "queue");
        statusNames.put(40, "live_chat");
        statusNames.put(50, "end");
    }

    private void updateVisibility(ChatLocalCacheEntity entity) {
        // The bot is shown only outside a chat screen. It then needs either the entity's show
        // flag, or startUpShow with a status that is neither 30 nor 50.
        if (!ChatBotManager.getInstance().isInChat() &&
                (entity.getShow() ||
                        (entity.getStatus() != 50 &&
                                entity.getStatus() != 30 &&
                                startUpShow))) {
            view.addView();
            updateInitialPosition(bounds.right);
            view.onResume();
            // The poll loop starts once the bubble is visible; the hide branch stops it.
            pollMessages();
        } else {
            resetPanel();
        }
    }

    /**
     * Shows the ChatBot view for the current session.
     */
    public void startChatBot() {
        ChatLocalCacheEntity entity = findEntity(sessionKey);
        if (entity == null) {
            return;
        }
        initNetworkClient(entity);
        view.setUseStatusBarHeight(OverlayPermissionUtils.hasOverlayPermission(ChatBotManager.getContext()));
        if (view.getChatBotView() != null) {
            view.getChatBotView().setAgentImg(entity.getAgentAvatar());
            view.getChatBotView().setQueueImg(entity.getQueuingAvatar());
        }
        // updateVisibility adds and moves views, so it is posted to the UI thread.
        TaskExecutor.getInstance().runOnUiThread(() -> updateVisibility(entity));
    }

    public void resetPanel() {
        disablePolling();
        TaskExecutor.getInstance().runOnUiThread(this::hideView);
    }

    public void trackClick() {
        ChatLocalCacheEntity entity = findEntity(sessionKey);
        if (entity != null) {
            FloatingBubbleTracker2.getInstance().reportBubbleClick(entity.getSessionId(), statusNames.get(entity.getStatus()));
        }
    }

    /**
     * Animation Move
     */
    public void onPositionChanged(int left, int top, int right, int bottom) {
        if (view != null) {
            view.onPositionChanged(left, top);
        }
    }

    /**
     * Snap To Edge
     */
    public void snapToEdge(int x, int viewWidth) {
        // x is compared with half the bounds width. With bounds 36..1044 the half is 504: x 300
        // snaps to 36, and x 700 with view width 200 snaps to 844.
        int targetX = (x < bounds.width() / 2) ?
                bounds.left : bounds.right - viewWidth;
        if (view != null) {
            view.onProgress(targetX);
        }
    }

    public void stopPolling() {
        if (networkClient != null) {
            networkClient.cancel();
        }
        // This cancels in-flight and pending polls but leaves shouldPoll set, so a later
        // pollMessages can resume; disablePolling clears it too.
        TaskExecutor.getInstance().removeCallbacks(pollRunnable);
    }

    public void endChat() {
        ChatLocalCacheEntity entity = findEntity(sessionKey);
        // This is cleared even on the early return, so updateVisibility no longer shows a session
        // merely because of startup.
        setStartUpShow(false);

        if (networkClient == null || entity == null || entity.getShowFeedback()) {
            if (view.getChatBotView() != null) {
                view.getChatBotView().dismiss();
            }
            return;
        }

        // The entity is marked before closing, so a repeated endChat takes the early path above
        // and only dismisses.
        entity.setShowFeedback(true);
        entity.setShow(false);
        disablePolling();
        // The close result is only logged; local state is marked ended whatever the server
        // answers.
        networkClient.closeSession(
                entity.getSessionKey(),
                entity.getTokenSuffix(),
                new ResultCallback6<NullEntity>() {
                    @Override
                    public void onSuccess(NullEntity data) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogManager.getLogHandler().d("ChatBot: %s", msg);

                    }
                }
        );
        // Status still holds its value from before the close, since it is set to 50 below, so
        // feedback appears only for a chat that was live.
        if (view.getChatBotView() != null && entity.getStatus() == 40) {
            if (showFeedbackCallback != null) {
                showFeedbackCallback.showFeedback(view.getChatBotView().getContext(), entity.getChatKey(), tokenSuffix, entity.getChannel(), "");
            } else {
                view.getChatBotView().openRatingPage(entity.getChatKey());
            }
        }
        entity.setStatus(50);
        // This re-keys the cache under the entity's own key, which can differ from the field when
        // findEntity fell back to the store.
        sessionKey = entity.getSessionKey();
        entityCache.put(sessionKey, entity);
        ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
        reportStatus(entity.getSessionId(), entity.getStatus());
    }

    public void reset() {
        isPolling = false;
        // pollMessages does nothing until onEntityUpdated sets shouldPoll again. Cleared caches
        // make findEntity reload from the store.
        shouldPoll = false;
        entityCache.clear();
        reportedStatusesBySession.clear();
    }

    public void pollMessages() {
        // Only one request runs at a time, because isPolling stays set until the callback returns.
        // shouldPoll false (disablePolling, reset) stops the loop. Without a client or session key
        // there is nothing to poll.
        synchronized (this) {
            if (networkClient == null || TextUtils.isEmpty(sessionKey) || !shouldPoll || isPolling) {
                return;
            }
            isPolling = true;
        }
        networkClient.sendMessage(sessionKey, tokenSuffix, new ResultCallback6<ResponseMessage>() {
            @Override
            public void onSuccess(ResponseMessage result) {
                // A successful response ends any run of timeouts.
                retryCount = 0;
                // This is cleared before the background work so the pollMessages calls made while
                // dispatching can start the next request.
                isPolling = false;
                // Any throwable is printed and dropped so it does not escape the background task.
                TaskExecutor.runInBackground(() -> {
                    try {
                        ChatLocalCacheEntity entity = findEntity(sessionKey);
                        if (entity != null) {
                            ResponseMessage.MessagesBean mostRecentMessage = pickLatestMessage(entity, result.getMessages());
                            dispatchMessage(entity, mostRecentMessage);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                });
            }

            @Override
            public void onError(int code, String msg) {
                isPolling = false;
                handleErrorCode(code);
            }
        });
    }

    /* ------------------ Internal Helpers ------------------ */

    public final void requestFeedback(final String sessionKey) {
        ChatLocalCacheEntity entity = findEntity(sessionKey);
        setStartUpShow(false);
        // Feedback is requested once per entity, and startUpShow is cleared even when this returns
        // early.
        if (entity == null || entity.getShowFeedback()) return;
        entity.setShowFeedback(true);
        // The bubble is kept only when there is a count to show.
        entity.setShow(entity.getStatusNum() != 0);
        if (view.getChatBotView() != null) {
            if (showFeedbackCallback != null) {
                showFeedbackCallback.showFeedback(view.getChatBotView().getContext(), entity.getChatKey(), tokenSuffix, entity.getChannel(), "");
            } else {
                view.getChatBotView().openRatingPage(entity.getChatKey());
            }
        }
    }


    public void onEntityUpdated(ChatLocalCacheEntity entity) {
        // This makes the next updateInitialPosition restore the view for this entity's state and
        // reset its position.
        pendingShow = true;
        if (entity != null) {
            // Polling is re-enabled only for a shown or live-chat entity; this method never turns
            // it off.
            if (entity.getShow() || entity.getStatus() == 40) {
                shouldPoll = true;
            }
            setEntity(entity);
        }
    }

    /**
     * Applies a received message to the entity and updates the view.
     * @param type
     * @param entity
     * @param message
     */
    private void handleMessage(String type, ChatLocalCacheEntity entity, ChatMessage message) {
        //QUEUING
        if (ChatMessageTypeUtils.isQueueUpdate(type)) {
            entity.setStatus(30);
            entity.setShow(true);
            entity.setStatusNum(message.getQueuePosition());
            if (view.getChatBotView() != null)
                view.getChatBotView().showQueueInfo(entity.getStatusNum(), entity.getQueue_position_max());
        } else if (ChatMessageTypeUtils.isChatEstablished(type)) {
            //QUEUING
            entity.setStatus(30);
            entity.setShow(true);
            entity.setStatusNum(message.getPosition());
            if (view.getChatBotView() != null)
                view.getChatBotView().showQueueInfo(entity.getStatusNum(), entity.getQueue_position_max());
        } else if (ChatMessageTypeUtils.isChatRequestSuccess(type)) {
            //CHATTING
            entity.setStatus(40);
            entity.setStatusNum(0);
            agentJoined = true;
            if (view.getChatBotView() != null)
                view.getChatBotView().showJoin(message.getName());
            // After 2000 ms, retryRunnable clears agentJoined and shows the current count. Until
            // then chat messages add to the count without updating the view.
            TaskExecutor.getInstance().postDelayed(retryRunnable, DELAY_MS_LONG);
        } else if (ChatMessageTypeUtils.isMessageType(type)) {
            // Coming from the queue, statusNum holds the queue position, so it is cleared before
            // unread counts are added. Position 4 then 3 unread gives 3, while an already-live
            // count of 2 plus 3 unread gives 5.
            if (entity.getStatus() == 30) {
                entity.setStatusNum(0);
            }
            entity.setStatus(40);
            entity.setStatusNum(entity.getStatusNum() + message.getUnReadNum());

            if (!agentJoined && view.getChatBotView() != null) {
                view.getChatBotView().showMsgNum(entity.getStatusNum());
            }
        } else if (ChatMessageTypeUtils.isChatEnd(type)) {
            // Feedback is offered only when the chat was live (40), so this check must come before
            // status is set to 50.
            if (entity.getStatus() == 40) {
                requestFeedback(sessionKey);
            }
            entity.setStatus(50);
            disablePolling();
        } else if (ChatMessageTypeUtils.isErrorType(type)) {
            entity.setStatus(50);
            // The bubble stays only if there is a count to show.
            entity.setShow(entity.getStatusNum() != 0);
            setStartUpShow(false);
            disablePolling();
        }
        // This saves and polls even when no branch matched the type.
        ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
        pollMessages();

    }

    public final void dispatchMessage(ChatLocalCacheEntity entity, ResponseMessage.MessagesBean messagesBean) {
        if (messagesBean == null || messagesBean.getMessage() == null || entity == null) {
            return;
        }
        String type = messagesBean.getType();
        ChatMessage message = messagesBean.getMessage();
        // handleMessage touches the view, so it runs on the UI thread. After applying the message
        // it saves the entity and polls again itself.
        TaskExecutor.getInstance().runOnUiThread(() -> {
            handleMessage(type, entity, message);
        });
        // These calls do not wait for handleMessage. The isPolling check in pollMessages keeps the
        // later call there from starting a second request while one is in flight.
        ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
        pollMessages();
    }

    public final void scheduleRefresh() {
        // Removing first keeps at most one delayed poll pending, firing after 1000 ms.
        TaskExecutor.getInstance().removeCallbacks(pollRunnable);
        TaskExecutor.getInstance().postDelayed(pollRunnable, DELAY_MS_SHORT);
    }

    public void onBotClicked() {
        ChatLocalCacheEntity entity = findEntity(sessionKey);
        if (entity != null) {
            // An ended session is just hidden; any other state asks for confirmation. Either way
            // the close is tracked with the current status name.
            if (entity.getStatus() == 50) {
                entity.setShow(false);
                resetPanel();
            } else {
                if (view.getChatBotView() != null) {
                    view.getChatBotView().openCloseTip();
                }
            }
            FloatingBubbleTracker2.getInstance().reportBubbleClose(entity.getSessionId(), statusNames.get(entity.getStatus()));
        } else {
            resetPanel();
        }
    }

    public synchronized void start(ChatLocalCacheEntity entity) {
        // onEntityUpdated and initNetworkClient both accept null, so they run before the null
        // check below.
        onEntityUpdated(entity);
        initNetworkClient(entity);
        LogManager.getLogHandler().d(TAG, "presenter startup");
        if (entity == null) {
            LogManager.getLogHandler().w("LiveChat", "entity is null");
            return;
        }
        // A missing session key ends the session locally; a missing client only skips the status
        // check.
        if (networkClient == null || TextUtils.isEmpty(entity.getSessionKey())) {
            if (TextUtils.isEmpty(entity.getSessionKey())) {
                ChatBotManager.getInstance().release();
                resetPanel();
                LogManager.getLogHandler().d("LiveChat", "entity sessionKey is null");
                return;
            }
            LogManager.getLogHandler().w("LiveChat", "do not request");
            return;
        }

        LogManager.getLogHandler().d(TAG, "entity: " + entity.toString() + " networkCLient:" + networkClient.toString());

        networkClient.checkSessionStatus(entity.getSessionKey(), entity.getTokenSuffix(), new ResultCallback6<ChatCheckEntity>() {

            @Override
            public void onSuccess(ChatCheckEntity chatCheckEntity) {
                LogManager.getLogHandler().d(TAG, "onSuccess");
                LogManager.getLogHandler().d(TAG, "boolean:" + chatCheckEntity.is_exist());
                LogManager.getLogHandler().d(TAG, "maxNum:" + chatCheckEntity.getQueue_position_max());
                LogManager.getLogHandler().d(TAG, "status:" + chatCheckEntity.getStatus());
                LogManager.getLogHandler().d(TAG, "queue_position:" + chatCheckEntity.getQueue_position());
                LogManager.getLogHandler().d(TAG, "agent_name:" + chatCheckEntity.getAgent_name());

                // Any is_exist other than 1 is handled like an ended session.
                if (chatCheckEntity.is_exist() == 1) {
                    // Server statuses 10, 20 and 30 all become 30 locally. An unknown status
                    // leaves the entity unchanged but still saves it and shows the bot.
                    switch (chatCheckEntity.getStatus()) {
                        case 10:
                        case 20:
                        case 30:
                            //QUEUING 30
                            LogManager.getLogHandler().d(TAG, "QUEUING");
                            entity.setStatus(30);
                            entity.setShow(true);
                            entity.setStatusNum(NumberFormatter2Kt.parseLongOrZero(chatCheckEntity.getQueue_position()));
                            entity.setQueue_position_max(chatCheckEntity.getQueue_position_max());
                            break;
                        case 40:
                            //CHATTING 40
                            LogManager.getLogHandler().d(TAG, "CHATTING");
                            // The count is cleared only on entering chat, so a count from an
                            // earlier live check survives.
                            if (entity.getStatus() != 40) {
                                entity.setStatusNum(0);
                            }
                            entity.setStatus(40);
                            // Status is now 40, so this re-enables polling and saves the entity
                            // and its key.
                            onEntityUpdated(entity);
                            break;
                        case 50:
                            //ENDED 50
                            LogManager.getLogHandler().d(TAG, "ENDED");
                            entity.setStatus(50);
                            break;
                        default:
                            break;
                    }
                    if (chatCheckEntity.getStatus() == 50) {
                        ChatBotManager.getInstance().release();
                        resetPanel();
                    } else {
                        ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
                        startChatBot();
                    }
                } else {
                    ChatBotManager.getInstance().release();
                    resetPanel();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ChatBotManager.getInstance().release();
                resetPanel();
                LogManager.getLogHandler().w("LiveChat", "onFailed:" + code + " " + msg);
            }
        });
    }

    public void disablePolling() {
        shouldPoll = false;
        stopPolling();
    }

    public final void reportStatus(String sessionId, int status) {
        // Each status name is reported once per session. 10, 20 and 30 share "queue", so moving
        // between them gives one impression. A status missing from statusNames gives a null name,
        // which is also reported once. reset clears these records.
        List<String> reportedList = reportedStatusesBySession.get(sessionId);
        String statusName = statusNames.get(status);
        if (reportedList == null) {
            reportedList = new ArrayList<>();
            reportedList.add(statusName);
            reportedStatusesBySession.put(sessionId, reportedList);
            FloatingBubbleTracker2.getInstance().reportBubbleImpression(sessionId, statusName);
        } else if (!reportedList.contains(statusName)) {
            reportedList.add(statusName);
            FloatingBubbleTracker2.getInstance().reportBubbleImpression(sessionId, statusName);
        }
    }

    /**
     * Picks the message whose type ranks highest (the later one on ties) and sets its unread count
     * to the number of chat messages.
     */
    public final ResponseMessage.MessagesBean pickLatestMessage(ChatLocalCacheEntity entity, List<ResponseMessage.MessagesBean> messagesBeanList) {
        // Starting at CHATREQUESTSUCCESS's ordinal means a known type ranked below it is never
        // picked. If no message qualifies, null is returned and dispatchMessage does nothing.
        int latestOrdinal = ChatMessageType.CHATREQUESTSUCCESS.ordinal();
        int unReadNum = 0;
        ResponseMessage.MessagesBean mostRecentMessage = null;
        if (entity == null || messagesBeanList == null) {
            return null;
        }
        for (ResponseMessage.MessagesBean message : messagesBeanList) {
            // This runs for every message, including unknown types and ones not picked, so each
            // status impression is reported even when another message wins.
            mapTypeToStatus(entity.getSessionId(), message.getType());
            Integer messageOrdinal = messageTypeOrdinals.get(message.getType());
            if (messageOrdinal != null) {
                // With ">=" a later message of the same type replaces an earlier one, so the last
                // message of the highest-ranked type wins.
                if (messageOrdinal >= latestOrdinal) {
                    latestOrdinal = messageOrdinal;
                    mostRecentMessage = message;
                }
                // Every CHATMESSAGE in the batch is counted, chosen or not. Two chat messages and
                // one other known message give the chosen message an unread count of 2.
                if (TextUtils.equals(message.getType(), ChatMessageType.CHATMESSAGE.getValue())) {
                    unReadNum++;
                }
            }
        }
        // The count is written onto the chosen message whatever its type; handleMessage reads it
        // only in its chat message branch.
        if (mostRecentMessage != null && mostRecentMessage.getMessage() != null) {
            mostRecentMessage.getMessage().setUnReadNum(unReadNum);
        }
        return mostRecentMessage;
    }

    /**
     * Find entity by sessionKey. If not cached, load it from the store for the current room.
     */
    @Nullable
    public synchronized ChatLocalCacheEntity findEntity(String sessionKey) {
        // An empty key skips the cache. Any miss falls back to the stored entity for the current
        // room, whose key may differ from the one asked for.
        ChatLocalCacheEntity entity = null;
        if (!TextUtils.isEmpty(sessionKey)) {
            entity = entityCache.get(sessionKey);
        }
        if (entity == null) {
            entity = ChatBotManager.getInstance().getStore().getEntity(LiveChatHelper.getCurrentRoomId());
            if (entity != null) {
                // ConcurrentHashMap rejects null keys, so the stored entity needs a non-null
                // session key here.
                entityCache.put(entity.getSessionKey(), entity);
            }
        }
        return entity;
    }

    public void setEntity(ChatLocalCacheEntity entity) {
        if (entity != null) {
            sessionKey = entity.getSessionKey();
            tokenSuffix = entity.getTokenSuffix();
            // ConcurrentHashMap rejects null keys, so an entity without a session key is not cached.
            if (sessionKey != null) {
                entityCache.put(sessionKey, entity);
            }
            ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
        }
    }

    /**
     * Initialize panel state and position when it is first shown.
     *
     * @param right right edge of the allowed area
     */
    public final void updateInitialPosition(int right) {
        // This runs once per pendingShow, which onEntityUpdated sets.
        if (pendingShow) {
            pendingShow = false;
            ChatLocalCacheEntity entity = findEntity(sessionKey);
            if (entity != null && view.getChatBotView() != null) {
                switch (entity.getStatus()) {
                    case 10:
                    case 20:
                    case 30:
                        view.getChatBotView().showQueueInfo(entity.getStatusNum(), entity.getQueue_position_max());
                        break;
                    case 40:
                        view.getChatBotView().showMsgNum(entity.getStatusNum());
                        break;
                    case 50:
                        view.getChatBotView().hideContent();
                        break;
                    default:
                        break;

                }
                reportStatus(entity.getSessionId(), entity.getStatus());
            }
            int botWidth = SdkInitializer.getDimensionOffset(R.dimen.chat_bot_width);
            int botHeight = SdkInitializer.getDimensionOffset(R.dimen.chat_bot_height);
            // The bot sits against the right bound, a fixed distance above the screen bottom.
            // Right 1044 and width 200 give x 844; height 2400, bot height 200 and offset 150 give
            // y 2050.
            int startX = right - botWidth;
            int startY = ScreenUtils2.getScreenHeight(ChatBotManager.getContext()) - botHeight - ChatBotManager.getContext().getResources().getDimensionPixelSize(R.dimen.chat_bot_init_position);
            if (view != null) {
                view.onPositionChanged(startX, startY);
            }
        }
    }

    /**
     * Message types are grouped into impression statuses 30, 40 and 50; unknown types report
     * nothing.
     */
    public final void mapTypeToStatus(String sessionId, String type) {
        if (type == null) {
            return;
        }
        if (type.equals(ChatMessageType.CHATREQUESTSUCCESS.getValue()) || type.equals(ChatMessageType.QUEUEUPDATE.getValue())) {
            reportStatus(sessionId, 30);
        } else if (type.equals(ChatMessageType.CHATESTABLISHED.getValue()) || type.equals(ChatMessageType.CHATMESSAGE.getValue()) || type.equals(ChatMessageType.AGENTTYPING.getValue()) || type.equals(ChatMessageType.AGENTNOTTYPING.getValue())) {
            reportStatus(sessionId, 40);
        } else if (type.equals(ChatMessageType.CHATEND.getValue()) || type.equals(ChatMessageType.CHATREQUESTFAIL.getValue()) || type.equals(ChatMessageType.AGENTDISCONNECT.getValue())) {
            reportStatus(sessionId, 50);
        }
    }

    public final void handleErrorCode(int errorCode) {
        switch (errorCode) {
            case CODE_FORBIDDEN: //403
                ChatBotManager.getInstance().release();
                resetPanel();
                break;
            case CODE_CONFLICT: //409
                scheduleRefresh();
                break;
            case CODE_NO_RETRY: //-99
                scheduleRefresh();
                break;
            case CODE_RETRY_TIMEOUT: //40000
                // The count is checked before the increment below, so three retries are scheduled
                // before giving up.
                if (retryCount < MAX_RETRY_COUNT) {
                    scheduleRefresh();
                } else {
                    ChatLocalCacheEntity entity = findEntity(sessionKey);
                    if (entity != null) {
                        entity.setStatus(50);
                        ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
                    }
                }
                break;
            case CODE_NO_CONTENT: //204
                // No content polls again at once, without the retry delay.
                pollMessages();
                break;
            default:
                // Any unlisted code ends the session locally and stops polling.
                ChatLocalCacheEntity entity = findEntity(sessionKey);
                if (entity != null) {
                    entity.setStatus(50);
                    ChatBotManager.getInstance().getStore().saveEntity(LiveChatHelper.getCurrentRoomId(), entity);
                }
                disablePolling();
        }

        // retryCount counts only consecutive timeouts, and any other code resets it. With
        // MAX_RETRY_COUNT 3, the first three timeouts in a row see 0, 1 and 2 and each schedules a
        // retry. The fourth sees 3 and marks the session ended.
        retryCount = (errorCode == CODE_RETRY_TIMEOUT) ? retryCount + 1 : 0;

    }

    public void hideView() {
        if (view != null) {
            view.onPause();
        }
    }


    public final void computeBounds(Context context) {
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        // The shorter screen side is used as the width in either orientation. 1080x2400 at density
        // 3 with a 72 px status bar gives bounds 36, 231, 1044, 2400 - 72 - 180 = 2148.
        int safeWidth = Math.min(screenWidth, screenHeight);
        // max(min(w, h), h) always equals the screen height.
        int safeHeight = Math.max(safeWidth, screenHeight) - ScreenUtils2.getStatusBarHeight(context);
        int margin = ScreenUtils2.dpToPx(context, 12f);
        int offset = ScreenUtils2.dpToPx(context, 77f);
        safeHeight -= ScreenUtils2.dpToPx(context, 60f);
        bounds.set(
                margin,
                offset,
                safeWidth - margin,
                safeHeight
        );
    }


    public final void initNetworkClient(ChatLocalCacheEntity entity) {
        if (entity != null) {
            PollingDomainStore.setDomain(entity.getPoolingDomain());
            // The domain is stored on every call, but the client is built once, using the domain
            // current at that time.
            if (networkClient == null) {
                networkClient = new LiveChatClient2.Builder()
                        .setHttpClient(RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient())
                        .setBaseUrl(PollingDomainStore.getDomain())
                        .build();
                LogManager.getLogHandler().d(TAG, "initNetworkClient");
            }
        }
    }

    @Nullable
    public ChatDataEntity getChatData(String sessionKey) {
        ChatLocalCacheEntity entity =  findEntity(sessionKey);
        return entity == null ? null : EntityMapper.toChatData(entity);
    }

    public void clearSession() {
        // With no session key, pollMessages does nothing and findEntity falls back to the stored
        // entity.
        this.sessionKey = null;
        this.tokenSuffix = null;
    }

    public void setShowFeedbackCallback(ShowFeedbackCallback callback) {
        this.showFeedbackCallback = callback;
    }

    public void showFeedbackByUrl(final String url) {
        LogManager.getLogHandler().d(TAG, "handChatEndAndShowFeedbackByUrl:" + url);
        setStartUpShow(false);
        if (!TextUtils.isEmpty(url) && view.getChatBotView() != null) {
            // Without a callback nothing is shown for the URL.
            if (showFeedbackCallback != null) {
                showFeedbackCallback.showFeedback(view.getChatBotView().getContext(), "", "", "", url);
            }
        }
    }

    public void setStartUpShow(boolean startUpShow) {
        this.startUpShow = startUpShow;
    }
}
