/*
 * Process-wide singleton that connects a host app to a floating chat bot view. install records the
 * Application, creates the view holder and registers activity lifecycle callbacks; initialize then
 * builds the ChatBotView and a ChatBotPresenter and starts it with the entity stored for the
 * current room. handleChatData receives JSON commands, dispatches on their action to the presenter
 * and TokenManager, and answers with a SendDataResponseEntity whose error is 0 or 1. A
 * showFeedbackView request is kept in pendingChatData and shown on the next resume. install must
 * run first: initialize does nothing while application is null, and getStore and getContext
 * dereference it.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.sz.chatbot.entity.ChatDataEntity;
import com.dalveren.sz.chatbot.entity.SendDataEntity;
import com.dalveren.sz.chatbot.entity.SendDataResponseEntity;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.chatbot.view.ChatBotView;
import com.dalveren.sz.chatbot.view.FloatView;
import com.dalveren.sz.chatbot.view.ProxyActivity;

public class ChatBotManager implements FloatView.FloatViewPositionListener, ChatBotView.ChatBotCallback {
    public static final String TAG = "ChatBotLibrary";

    public static Application application; // 全局上下文

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile ChatBotManager instance;  // 单例
    public static final String TOGGLE_SHOW_ACTION = "toggleShow";
    public static final String CHECK_FEEDBACK_ACTION = "checkFeedbackHasShow";
    public static final String UPDATE_STATUS_ACTION = "updateStatus";
    /**
     * Action names matched against SendDataEntity.getAction() in handleChatData.
     */
    public static final String SHOW_FEEDBACK_ACTION = "showFeedbackView";

    /**
     * Set once by initialize; handleChatData also reads it to reject commands for a logged-in room
     * before the UI exists.
     */
    public boolean initialized = false;
    public ChatEntityStore store;
    public ChatBotViewHolder chatBotController;
    public ChatBotPresenter chatController;
    public ChatBotPresenter.ShowFeedbackCallback feedbackCallback;
    public String userId;
    public String region;

    public ChatLauncher provider;

    public boolean isInChat;

    public boolean isInChat() {
        return isInChat;
    }

    public void setInChat(boolean isInChat) {
        this.isInChat = isInChat;
    }

    public static ChatBotManager getInstance() {
        if (instance == null) {
            synchronized (ChatBotManager.class) {
                if (instance == null) {
                    instance = new ChatBotManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is stored even when no presenter exists, because onResumed uses it to show
     * pending feedback in that case.
     */
    public void setShowFeedbackCallback(ChatBotPresenter.ShowFeedbackCallback showFeedbackImpl) {
        if (chatController != null) {
            chatController.setShowFeedbackCallback(showFeedbackImpl);
        }
        this.feedbackCallback = showFeedbackImpl;
    }

    /**
     * Does nothing before initialize has created the presenter.
     */
    public void setStartUpShow(boolean startUpShow) {
        if (chatController != null) {
            chatController.setStartUpShow(startUpShow);
        }
    }

    /**
     * Initializes the ChatBot UI and controller.
     */
    public synchronized void initialize() {
        // The flag is set before any setup, so repeated calls on this synchronized method run the
        // setup once; before install, application is null and the call is a no-op.
        if (initialized || application == null) return;
        initialized = true;
        FloatingBubbleTracker2.getInstance().init(application);
        // Reports whether overlay permission is currently granted.
        FloatingBubbleTracker2.getInstance().reportFloatingAccess(OverlayPermissionUtils.hasOverlayPermission(application));


        // Only needed when application was assigned without install, which always creates a
        // holder.
        if (chatBotController == null) {
            chatBotController = new ChatBotViewHolder();
        }

        // Built on the application context, so the view is not bound to one activity; the current
        // activity is handed to the holder by onResumed.
        ChatBotView view = new ChatBotView(application.getApplicationContext());
        chatBotController.setChatBotView(view);
        // This manager receives drag, edge snap, body, close and dismiss events from the view and
        // forwards them to the presenter.
        chatBotController.getChatBotView().setFloatViewPostionChangeListener(this);
        chatBotController.getChatBotView().setChatBotCallback(this);

        chatController = new ChatBotPresenter(chatBotController);
        LogManager.getLogHandler().d(TAG, "startup");
        // The presenter starts from the persisted entity of the current room id.
        chatController.start(getStore().getEntity(LiveChatHelper.getCurrentRoomId()));
    }

    public boolean isForeground = false;
    /**
     * hasPendingFeedback and pendingChatData carry a showFeedbackView request from handleChatData
     * to the next onResumed.
     */
    public boolean hasPendingFeedback = false;
    public ChatDataEntity pendingChatData = null;

    /*
     * Register activity lifecycle callbacks
     */
    public synchronized void install(Application application) {
        ChatBotManager.application = application;
        // Each call replaces the holder and registers another lifecycle observer.
        chatBotController = new ChatBotViewHolder();
        SdkInitializer.setApplication(ChatBotManager.application);
        new ActivityLifecycleObserver(ChatBotManager.application)
                .setCallback(new ActivityLifecycleObserver.ActivityCallback() {
                    @Override
                    public void onResumed(Activity activity) {
                        // On every resume the holder gets the new activity and the presenter calls
                        // startChatBot before any pending feedback is shown.
                        isForeground = true;
                        if (chatBotController != null) {
                            chatBotController.setActivity(activity);
                        }
                        if (chatController != null) {
                            chatController.startChatBot();
                            // The pending request is cleared here, so a given feedback URL is
                            // shown once through this path.
                            if (hasPendingFeedback && pendingChatData != null) {
                                String feedbackUrl = pendingChatData.getUrl();
                                chatController.showFeedbackByUrl(feedbackUrl);
                                hasPendingFeedback = false;
                                pendingChatData = null;
                            }
                        } else {
                            // Without a presenter the host's callback shows the feedback, with
                            // empty strings for the first three text arguments; only the flag is
                            // cleared, pendingChatData keeps its value.
                            if (hasPendingFeedback && feedbackCallback != null && pendingChatData != null && ChatBotManager.application != null) {
                                hasPendingFeedback = false;
                                feedbackCallback.showFeedback(ChatBotManager.application.getApplicationContext(), "", "", "", pendingChatData.getUrl());
                            }
                        }
                    }

                    @Override
                    public void onPaused(Activity activity) {
                        // isForeground is cleared only for a non-null activity with a component
                        // name.
                        if (activity != null && activity.getComponentName() != null) {
                            isForeground = false;
                        }
                        if (chatBotController != null) {
                            // The activity reference is dropped and the view hidden on pause, so
                            // nothing stays attached to a backgrounded activity until the next
                            // onResumed.
                            chatBotController.clearActivityRef();
                        }
                        if (chatController != null) {
                            chatController.hideView();
                        }
                    }
                });
    }

    @Override
    public void onBodyClick() {
        // Tapping the bubble opens ProxyActivity with KEY_JUMP_DES 1; FLAG_ACTIVITY_NEW_TASK is
        // required because the launch comes from the application context, not an activity.
        Intent intent = new Intent();
        intent.setClass(getContext(), ProxyActivity.class);
        intent.setAction(ProxyActivity.class.getName());
        intent.putExtra("KEY_JUMP_DES", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getContext().startActivity(intent);
        if (chatController != null) {
            chatController.trackClick();
            // After the click is tracked, polling is turned off.
            chatController.disablePolling();
        }
    }

    @Override
    public void onDragged(int left, int top, int right, int bottom) {
        if (chatController != null) {
            chatController.onPositionChanged(left, top, right, bottom);
        }
    }

    public void refreshStatus() {
        if (chatController != null) {
            // A room id of "-1" means no logged-in room (handleChatData uses the same test), so
            // the old session is cleared before the presenter restarts.
            if ("-1".equals(LiveChatHelper.getCurrentRoomId())) {
                chatController.clearSession();
            }
            chatController.start(getStore().getEntity(LiveChatHelper.getCurrentRoomId()));
        }
    }

    @Override
    public void onCloseClick() {
        if (chatController != null) {
            chatController.onBotClicked();
        }
    }


    @Override
    public void onDismiss() {
        if (chatController != null) {
            chatController.hideView();
        }
    }

    /**
     * Resets the presenter and clears the persisted store; the presenter object and the
     * initialized flag stay as they are.
     */
    public void release() {
        if (chatController != null) {
            chatController.reset();
        }
        if (this.store != null) {
            this.store.clear();
        }
    }

    public void destroyFloatView() {
        if (chatController != null) {
            chatController.refreshView();
        }
    }

    public void suspendFloatView() {
        if (chatController != null) {
            chatController.endChat();
        }
    }

    public SendDataResponseEntity handleChatData(String chatData) {
        // Example: room id "42" gives isLogin true, and if initialize has not run needLogin is
        // true, so the command is rejected with error 1 and the null-data message.
        boolean isLogin = !"-1".equals(LiveChatHelper.getCurrentRoomId());
        boolean needLogin = isLogin && !initialized;
        if (TextUtils.isEmpty(chatData) || needLogin) {
            return buildErrorResponse("chatData should be not null");
        }
        try {
            SendDataResponseEntity responseEntity;
            JsonObject jsonObject = new JsonObject();
            SendDataEntity entity = JsonUtils.fromJson(chatData, SendDataEntity.class);
            // While logged out, showFeedbackView is handled before the presenter checks, so it
            // succeeds even before initialize; its data waits for the next onResumed and success
            // is returned with empty data.
            if (!isLogin && SHOW_FEEDBACK_ACTION.equals(entity.getAction())) {
                LogManager.getLogHandler().d(TAG, "pre login && showFeedbackView");
                if (entity.getData() != null) {
                    pendingChatData = entity.getData();
                    hasPendingFeedback = true;
                }
                return buildResponse(0, "", jsonObject);
            }
            // Every other path needs parsed data, an application and a presenter, otherwise error
            // 1 is returned.
            if (entity == null || entity.getData() == null || application == null || chatController == null) {
                return buildErrorResponse("chatData can not conversion to Entity");
            }
            // disable auto show bot
            chatController.setStartUpShow(false);
            // toggleShow marks the user as out of chat, stores the new token and suffix, pushes
            // the mapped entity to the presenter and then evaluates visibility through the main
            // thread executor.
            if (TOGGLE_SHOW_ACTION.equals(entity.getAction())) {
                ChatBotManager.getInstance().setInChat(false);

                // update session info
                TokenManager.INSTANCE.setTokenSuffix(entity.getData().getTokenSuffix());
                TokenManager.INSTANCE.setToken(entity.getData().getChatAccessToken(), entity.getData().getChatAccessTokenRemainTime());

                chatController.onEntityUpdated(EntityMapper.toEntity(entity.getData()));

                //get bot show status
                TaskExecutor.getMainThreadExecutor()
                        .execute(() -> handleHiddenData(entity));
            } else if (CHECK_FEEDBACK_ACTION.equals(entity.getAction())) {
                // checkFeedbackHasShow stops polling and returns the chat data for the given
                // session key with the current token, remaining seconds and suffix filled in; if
                // nothing is found the data stays an empty object.
                chatController.stopPolling();
                ChatDataEntity dataEntity = chatController.getChatData(entity.getData().getSession_key());
                if (dataEntity != null) {
                    dataEntity.setChatAccessToken(TokenManager.INSTANCE.getToken());
                    dataEntity.setChatAccessTokenRemainTime(TokenManager.INSTANCE.getRemainingSeconds());
                    dataEntity.setTokenSuffix(TokenManager.INSTANCE.getTokenSuffix());
                    jsonObject = dataEntity.toJsonObject();
                }
            } else if (UPDATE_STATUS_ACTION.equals(entity.getAction())) {
                // updateStatus refreshes the token state and replaces the presenter's entity with
                // the mapped update.
                TokenManager.INSTANCE.setTokenSuffix(entity.getData().getTokenSuffix());
                TokenManager.INSTANCE.setToken(entity.getData().getChatAccessToken(), entity.getData().getChatAccessTokenRemainTime());
                if (entity.getData() != null) {
                    chatController.setEntity(EntityMapper.toUpdateEntity(entity.getData()));
                }
            } else if (SHOW_FEEDBACK_ACTION.equals(entity.getAction())) {
                // When logged in, showFeedbackView is not shown at once; it is queued as in the
                // logged-out path for the next onResumed.
                LogManager.getLogHandler().d(TAG, "showFeedbackView");
                if (entity.getData() != null) {
                    pendingChatData = entity.getData();
                    hasPendingFeedback = true;
                }
            }
            // Any accepted action, including one that matches no branch, returns error 0 with the
            // collected data.
            responseEntity = buildResponse(0, "", jsonObject);
            return responseEntity;
        } catch (Exception e) {
            // Parse errors and any runtime exception in the branches become error 1.
            return buildErrorResponse("chatData can not conversion to Entity");
        }
    }

    private void handleHiddenData(SendDataEntity entity) {
        // Acts only on data whose isShow is false.
        if (!entity.getData().isShow()) {
            // hide bot
            ChatBotViewHolder controller = chatBotController;
            if (controller != null) {
                controller.onStart();
            }
        }
    }

    @Override
    public void onEdgeSnap(int left, int viewWidth) {
        if (chatController != null) {
            chatController.snapToEdge(left, viewWidth);
        }
    }

    public final SendDataResponseEntity buildErrorResponse(String errorMsg) {
        // Error responses always carry error 1 and an empty JSON object.
        return buildResponse(1, errorMsg, new JsonObject());
    }

    /**
     * Error 0 denotes success in responses built here.
     */
    public final SendDataResponseEntity buildResponse(int error, String errorMsg, JsonObject data) {
        SendDataResponseEntity responseEntity = new SendDataResponseEntity();
        responseEntity.setError(error);
        responseEntity.setErrorMessage(errorMsg);
        responseEntity.setData(data);
        return responseEntity;
    }

    public ChatEntityStore getStore() {
        if (store == null) {
            // Created lazily on first use, backed by private SharedPreferences named
            // "sz_chat_bot_store"; requires application to be set.
            store = new ChatEntityStore(application.getApplicationContext().getSharedPreferences("sz_chat_bot_store", Context.MODE_PRIVATE));
        }
        return store;
    }

    public static Context getContext() {
        // Requires install to have set application.
        return application.getApplicationContext();
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLanguage(String language) {
        // The language is passed straight to SdkInitializer.
        SdkInitializer.setLanguage(language);
    }

    /**
     * Implemented by the host to show a confirmation dialog for a session; this class only stores
     * it through setProvider.
     */
    public interface ChatLauncher {
        void showConfirmDialog(Context context, String userId, String sessionKey, String region, boolean useInternal, SessionCallback callback);
    }

    public void setProvider(ChatLauncher provider) {
        this.provider = provider;
    }

    public ChatLauncher getProvider() {
        return provider;
    }

    /**
     * Open and close notifications passed to ChatLauncher.showConfirmDialog.
     */
    public interface SessionCallback {
        void onOpen();

        void onClose();
    }
}
