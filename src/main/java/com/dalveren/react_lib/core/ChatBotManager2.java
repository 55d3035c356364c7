/*
 * Holds the process-wide chat bubble state in a lazily created singleton. init hooks it to
 * activity resume and pause callbacks, and setupChatBot then builds the floating view, its view
 * manager and the presenter. The view reports taps, closes and drags through the callback methods
 * here, which pass them on to the presenter. JSON messages from the React Native side arrive in
 * dispatchBridgeAction, which updates the token holder and the presenter's session and may leave a
 * feedback request pending. Later activity resumes and pauses show or hide the bubble and replay
 * any pending startup or feedback request; init must run before setupChatBot, and
 * dispatchBridgeAction rejects calls until setupChatBot has set initialized.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dalveren.livechat.chatcore.entity.ChatDataEntity;
import com.dalveren.livechat.chatcore.entity.ChatLocalCacheEntity;
import com.dalveren.livechat.chatcore.entity.SendDataEntity;
import com.dalveren.livechat.chatcore.entity.SendDataResponseEntity;
import com.dalveren.livechat.chatcore.token.TokenManager;
import com.dalveren.livechat.chatcore.util.BubbleCsatNavigatorType;
import com.dalveren.livechat.chatcore.view.ChatBotView;
import com.dalveren.livechat.chatcore.view.FloatView;
import com.dalveren.livechat.chatcore.view.ProxyActivity;

/**
 * 聊天机器人管理类
 */
public class ChatBotManager2 implements FloatView.FloatViewPositionListener, ChatBotView.ChatBotCallback{

    // RN动作常量
    public static final String ACTION_TOGGLE_SHOW = "toggleShow";
    /**
     * dispatchBridgeAction compares these action strings with equals against the parsed message's
     * action; an action that matches none of them still gets a success response with an empty data
     * object.
     */
    public static final String ACTION_CHECK_FEEDBACK_SHOW = "checkFeedbackHasShow";
    public static final String ACTION_UPDATE_STATUS = "updateStatus";
    public static final String ACTION_SHOW_FEEDBACK_VIEW = "showFeedbackView";

    // 应用实例
    public static Application application;

    /**
     * Set once by setupChatBot. While it is false, dispatchBridgeAction answers every call with an
     * error, and setupChatBot still does its one-time wiring.
     */
    public boolean initialized = false; // 初始化标记

    // 延迟执行标记
    public boolean startupPending = false; // 启动请求暂存标记
    /**
     * A showFeedbackView message sets this together with pendingChatData. The next resume that
     * does not take the startup branch consumes both and then clears them.
     */
    public boolean feedbackPending = false; // 反馈暂存标记
    public ChatDataEntity pendingChatData = null; // 反馈所需chatData

    // 状态控制
    public boolean forceHidden = false; // 强制隐藏标志
    public boolean popupEnabled = true; // 悬浮框显示开关
    public boolean bubbleEnabled = true; // 气泡显示开关
    public BubbleCsatNavigatorType csatNavigatorType = BubbleCsatNavigatorType.RNROUTE;
    public boolean pendingBubbleOpen = false; // 待打开气泡标记

    // 浮动视图管理器
    public ChatBotViewManager floatManager;

    // chat缓存管理
    public ChatCacheStore chatCache;

    public boolean webChatEnabled = true; // 是否使用webchat跳转
    public boolean shopeeCookieMethod = false; // token comes with the host's cookie, none is fetched

    // 单例实现
    public static volatile ChatBotManager2 instance;

    // 主展示层 - 展示层与业务逻辑之间的纽带
    public ChatBotPresenter2 chatPresenter;

    // 单例模式获取入口
    public static ChatBotManager2 getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock keeps two racing callers from each
        // creating one.
        if (instance == null) {
            synchronized (ChatBotManager2.class) {
                if (instance == null) {
                    instance = new ChatBotManager2();
                }
            }
        }
        return instance;
    }

    // 初始化聊天模块
    public synchronized void init(Application app) {
        // application is static, so calling init again replaces the Application used by every
        // other caller, including getAppContext and getChatCache.
        this.application = app;
        ResourceHelper.setApplication(app);

        // 初始化浮动视图管理器
        this.floatManager = new ChatBotViewManager();

        // 生命周期监听器
        LifecycleMonitor activityLifeCycle = new LifecycleMonitor(ChatBotManager2.application);
        // The listener reads this manager's fields directly, so state set by setupChatBot or
        // dispatchBridgeAction takes effect at the next activity resume or pause.
        LifecycleMonitor.ActivityListener activityListener = new LifecycleMonitor.ActivityListener() {
            @Override
            public void onResumed(android.app.Activity activity) {
                Log.d("[LiveChat]Library", "backForeground");

                // An exception while reading the intent extras makes this resume a no-op, just
                // like a url extra containing chatbot: the bubble stays hidden from the last pause
                // and no pending request is replayed.
                try {
                    // url包含chatbot时不显示弹窗
                    if (activity != null && activity.getIntent() != null &&
                            activity.getIntent().getExtras() != null) {
                        String url = activity.getIntent().getExtras().getString("url");
                        // Any url containing the substring chatbot, at any position, skips
                        // everything below; a null or empty url falls through.
                        if (!TextUtils.isEmpty(url) && url.contains("chatbot")) {
                            return;
                        }
                    }
                } catch (Throwable ignored) {
                    return;
                }

                // 更新当前Activity
                if (floatManager != null) {
                    // The manager gets the resumed activity before any presenter call below, so
                    // those calls run with the activity that is now in front.
                    floatManager.setActivity(activity);
                }

                // 处理启动请求暂存
                if (startupPending && chatPresenter != null) {
                    Log.d("[LiveChat]Library", "startup backForeground");
                    // The flag is cleared before restarting so the restore runs only once. This
                    // branch skips initChatView and the feedback replay, which wait for a later
                    // resume.
                    startupPending = false;

                    // 恢复聊天界面
                    chatPresenter.startPresenter(getChatCache().getCacheEntity(UserInfoUtils.getCurrentUserId()));
                } else if (chatPresenter != null) {
                    // 显示聊天气泡
                    chatPresenter.initChatView();
                    Log.d("[LiveChat]Library", "applyAndShowChatBot backForeground");

                    // 处理反馈暂存请求
                    if (feedbackPending && pendingChatData != null) {
                        // With bubbles enabled, the stored chat data opens the CSAT page through
                        // the presenter using the fixed labels agent and bubbleBridge; otherwise
                        // only the data's url is opened.
                        if (ChatBotManager2.getInstance().isBubbleEnabled()) {
                            chatPresenter.showCsatPage(
                                    pendingChatData.getChat_key(),
                                    pendingChatData.getSession_id(), "agent",
                                    pendingChatData.getChatbot_session_id(),
                                    pendingChatData.getEntry(), "bubbleBridge",
                                    pendingChatData.isWith_resloved(), false,
                                    pendingChatData.getEntry_point(),
                                    pendingChatData.isRating_changeable(),
                                    pendingChatData.getCsatUrl()
                            );
                        } else {
                            String feedbackURL = pendingChatData.getUrl();
                            chatPresenter.openUrl(feedbackURL);
                        }
                        // Both fields are cleared after either path, so the same feedback request
                        // is not replayed on a later resume.
                        feedbackPending = false;
                        pendingChatData = null;
                    }
                }
            }

            @Override
            public void onPaused(android.app.Activity activity) {
                if (activity != null && activity.getComponentName() != null) {
                    // 登录页面类名
                    if (TextUtils.equals(activity.getComponentName().getClassName(), LOGIN_ACTIVITY_CLASS)) {
                        // Leaving the login screen marks a startup as pending. The next resume
                        // then restarts the presenter from the cache entry of whichever user id is
                        // current at that moment.
                        startupPending = true;
                    }
                }

                // 隐藏气泡
                if (floatManager != null) {
                    // Every pause hides both the manager's view and the presenter's view, whatever
                    // the activity is; the next resume decides whether anything is shown again.
                    floatManager.hideView();
                }

                if (chatPresenter != null) {
                    chatPresenter.hideView();
                    // 进入后台时，强制上传一次用于检查
                    chatPresenter.reportEvent("info", "Force upload for check");
                }
            }
        };

        // 设置监听器
        activityLifeCycle.setListener(activityListener);
    }

    // 配置ChatBot并设置回调接口
    public synchronized void setupChatBot() {
        // A second call, or one made before init has set application, only fires the show-bubble
        // event and returns. So the view and presenter are built once for as long as initialized
        // stays true.
        if (initialized || application == null) {
            ChatBubbleEvents.showBubble();
            return;
        }

        // The flag is set before the remaining setup, so if a later step throws, the next call
        // still takes the early-return path.
        initialized = true;
        FloatingBubbleTracker2.getInstance().init(application);
        // The tracker is initialised before its first report, which records whether the app
        // currently holds overlay permission.
        FloatingBubbleTracker2.getInstance().reportFloatingAccess(OverlayPermissionUtils.hasOverlayPermission(application));

        // 浮动视图管理器实例
        if (floatManager == null) {
            // The manager built by init is reused, so the activity it received on earlier resumes
            // is kept.
            floatManager = new ChatBotViewManager();
        }
        // The view is created from the application context, not an activity. This manager
        // registers for the view's position and click callbacks before the presenter is built
        // around the manager.
        floatManager.setChatBotView(new ChatBotView(application.getApplicationContext()));
        floatManager.getChatBotView().setFloatViewPostionChangeListener(this);
        floatManager.getChatBotView().setChatBotCallback(this);

        chatPresenter = new ChatBotPresenter2(floatManager);
        // 恢复当前登录用户的聊天状态
        String userId = UserInfoUtils.getCurrentUserId();
        // The presenter is restored from whatever ChatCacheStore holds for the current user id.
        chatPresenter.startPresenter(getChatCache().getCacheEntity(userId));
    }

    // 点击事件回调
    @Override
    public void onRootClick() {
        // 构建Intent并启动代理活动
        Intent intent = new Intent();
        intent.setClass(getAppContext(), ProxyActivity.class);
        intent.setAction(ProxyActivity.class.getName());
        // With webchat on, the proxy activity gets jump destination 1 plus the current user's
        // cached chat url, which is null when there is no cache entry. With webchat off it gets
        // only destination 4.
        if (isWebChatEnabled()){
            intent.putExtra("KEY_JUMP_DES", 1);
            intent.putExtra("KEY_CHAT_APPRL", getCurrentChatUrl());
        } else {
            intent.putExtra("KEY_JUMP_DES", 4);
        }
        // NEW_TASK is required because the activity is started from the application context, which
        // has no task of its own. EXCLUDE_FROM_RECENTS keeps the proxy out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getAppContext().startActivity(intent);

        // 通知气泡已点击
        if (chatPresenter != null) {
            // The presenter hears about the tap and hides the bubble only after the start request
            // has been issued.
            chatPresenter.onBubbleClicked();
            chatPresenter.hideView();
            chatPresenter.logInfo("info", "jumped to chat room");
        }
    }

    // 关闭事件回调
    @Override
    public void onCloseClick() {
        if (chatPresenter != null) {
            chatPresenter.onBubbleClose();
        }
    }

    // 聊天结束事件回调
    @Override
    public void onEndChat() {
        if (chatPresenter != null) {
            chatPresenter.hideView();
            chatPresenter.logInfo("info", "hide chat popup");
        }
    }

    // 关闭确认回调
    public void onCloseConfirmed() {
        // This method is not part of the view callback interface, and it is the only path here
        // that ends the chat. onCloseClick only reports the close tap, and onEndChat only hides
        // the view.
        if (chatPresenter != null) {
            chatPresenter.endChat();
            chatPresenter.logInfo("info", "user confirmed closing popup");
        }
    }

    // 触摸释放事件回调 - 触摸点坐标
    @Override
    public void onTouchReleased(int viewCenterAbsoluteX, int viewCenterAbsoluteY) {
        if (chatPresenter != null) {
            // The released view's absolute center coordinates are passed to the presenter
            // unchanged.
            chatPresenter.snapToEdge(viewCenterAbsoluteX, viewCenterAbsoluteY);
        }
    }

    // 视图移动事件回调
    @Override
    public void onViewMoved(int centerX, int centerY, int paddingHorizontal, int paddingVertical) {
        if (chatPresenter != null) {
            chatPresenter.clampPosition(centerX, centerY, paddingHorizontal, paddingVertical);
        }
    }

    // JS桥接消息处理端，处理toggleShow、checkFeedbackHasShow、updateStatus、showFeedbackView功能
    public SendDataResponseEntity dispatchBridgeAction(String chatDataJsonString) {
        // Checked before parsing: an empty string, or any call made before setupChatBot has set
        // initialized, gets error code 1 and an empty data object.
        if (TextUtils.isEmpty(chatDataJsonString) || !initialized) {
            // 非空检查
            return buildErrorResponse("chatData should be not null");
        }

        try {
            JsonObject object = new JsonObject();
            // A null entity, null data or missing presenter, and any exception thrown while
            // parsing or handling, all end in the same conversion error response.
            SendDataEntity sendDataEntity = JsonUtils.fromJson(chatDataJsonString, SendDataEntity.class);
            if (application == null || sendDataEntity == null || sendDataEntity.getData() == null ||
                    chatPresenter == null) {
                return buildErrorResponse("chatData can not conversion to Entity");
            }
            // Every accepted message, whatever its action, first sets the presenter's chat
            // visibility to false.
            chatPresenter.setChatVisible(false);

            // 根据Action处理不同命令
            if (ACTION_TOGGLE_SHOW.equals(sendDataEntity.getAction())) {
                // 检查并更新TokenManager，保存本次token suffix与token
                TokenManager.INSTANCE.setTokenSuffix(sendDataEntity.getData().getTokenSuffix());
                // The token, its remaining time and the suffix are stored before the session is
                // prepared and before the hide check is posted.
                TokenManager.INSTANCE.updateToken(sendDataEntity.getData().getChatAccessToken(),
                        sendDataEntity.getData().getChatAccessTokenRemainTime());
                // 恢复聊天数据到Presenter
                chatPresenter.prepareSession(ChatCacheConverter.toChatLocalCacheEntity(sendDataEntity.getData()));
                // The hide check is posted to TaskExecutor instead of running here, so the view
                // may be hidden after this method has already returned its response.
                TaskExecutor.getInstance().post(() -> handleToggleShow(sendDataEntity));
            } else if (ACTION_CHECK_FEEDBACK_SHOW.equals(sendDataEntity.getAction())) {
                // Pending presenter requests are cancelled before the chat data for the session
                // key is looked up. If it is found, it is returned with the token holder's current
                // token, remaining seconds and suffix; otherwise the data object stays empty.
                chatPresenter.cancelRequests();
                ChatDataEntity chatData = chatPresenter.getChatData(sendDataEntity.getData().getSession_key());
                if (chatData != null) {
                    // 从TokenManager获取最新token信息并回传
                    chatData.setChatAccessToken(TokenManager.INSTANCE.getToken());
                    chatData.setChatAccessTokenRemainTime(TokenManager.INSTANCE.getRemainingSeconds());
                    chatData.setTokenSuffix(TokenManager.INSTANCE.getTokenSuffix());
                    object = chatData.toJsonObject();
                }
            } else if (ACTION_UPDATE_STATUS.equals(sendDataEntity.getAction())) {
                // 更新Token和会话状态
                TokenManager.INSTANCE.setTokenSuffix(sendDataEntity.getData().getTokenSuffix());
                TokenManager.INSTANCE.updateToken(sendDataEntity.getData().getChatAccessToken(), sendDataEntity.getData().getChatAccessTokenRemainTime());
                if (sendDataEntity.getData() != null) {
                    chatPresenter.setSession(ChatCacheConverter.toChatLocalCacheEntityKeepStatus(sendDataEntity.getData()));
                }
            } else if (ACTION_SHOW_FEEDBACK_VIEW.equals(sendDataEntity.getAction()) && sendDataEntity.getData() != null) {
                // 显示反馈页面，暂存请求
                pendingChatData = sendDataEntity.getData();
                // The raw data is kept for the next resume, while the presenter's polling domain
                // is updated now from the status-keeping converted entity.
                feedbackPending = true;
                chatPresenter.updatePoolingDomain(ChatCacheConverter.toChatLocalCacheEntityKeepStatus(sendDataEntity.getData()));
            }
            // Error code 0 with an empty message marks success. The data object is filled only by
            // checkFeedbackHasShow when chat data is found.
            return buildResponse(0, "", object);
        } catch (Exception e) {
            return buildErrorResponse("chatData can not conversion to Entity");
        }
    }

    // 处理toggleShow：不显示时隐藏弹窗
    private void handleToggleShow(SendDataEntity sendDataEntity) {
        // Only a show value of false acts here; true leaves the view as it is.
        if (!sendDataEntity.getData().isShow()) {
            // 隐藏 RN Popup
            if (floatManager != null) {
                floatManager.hideView();
            }
        }
    }

    // 更新chat bubble
    public void refreshChatState() {
        if (chatPresenter != null) {
            // 用户ID为-1时清除当前状态
            String userId = UserInfoUtils.getCurrentUserId();
            // When the current user id is "-1", the presenter's session is cleared before
            // restarting, and the restart still reads the cache entry for the id returned at that
            // moment.
            if ("-1".equals(userId)) {
                chatPresenter.clearSession();
            }
            chatPresenter.startPresenter(getChatCache().getCacheEntity(UserInfoUtils.getCurrentUserId()));
        }
    }

    // 获取当前用户聊天链接
    public final String getCurrentChatUrl() {
        // 获取当前用户ID
        String userId = UserInfoUtils.getCurrentUserId();
        ChatLocalCacheEntity chatData = getChatCache().getCacheEntity(userId);
        if (chatData != null) {
            return chatData.getChatUrl();
        }
        return null;
    }

    // 清理所有会话数据状态
    public void clearChatState() {
        if (chatPresenter != null) {
            // The presenter is reset first. The cache is cleared only if it has already been
            // created, and getChatCache will still build one on a later call.
            chatPresenter .reset();
        }
        if (chatCache != null) {
            chatCache.clear();
        }
    }

    // 设置导航回调
    public void setPresenterCallback(ChatBotPresenter2.ChatNavigator navigatorCallback) {
        if (chatPresenter != null) {
            // This has no effect before setupChatBot creates the presenter, because the navigator
            // is not stored for later.
            chatPresenter.setChatNavigator(navigatorCallback);
        }
    }

    // 设置是否使用webchat
    public void setWebChatEnabled(boolean enabled) {
        this.webChatEnabled = enabled;
    }

    // 设置Chat气泡显示控制权
    public void setPopupEnabled(boolean isEnabled) {
        this.popupEnabled = isEnabled;
    }

    // 设置悬浮窗气泡显示控制权
    public void setBubbleEnabled(boolean isBubbleEnabled) {
        this.bubbleEnabled = isBubbleEnabled;
    }

    /**
     * The value goes only to ResourceHelper.setLanguageOverride; no chat session state changes
     * here.
     */
    public void setSessionKey(String sessionKey) {
        // 设置rn多语言切换标识
        ResourceHelper.setLanguageOverride(sessionKey);
    }

    // webChat标志
    public Boolean isWebChatEnabled() {
        return webChatEnabled;
    }

    public Boolean isPopupEnabled() {
        return popupEnabled;
    }

    // bubble标记
    public Boolean isBubbleEnabled() {
        return bubbleEnabled;
    }

    // csat
    public BubbleCsatNavigatorType getCsatNavigatorType() {
        return csatNavigatorType;
    }

    public void setCsatNavigatorType(BubbleCsatNavigatorType csatNavigatorType) {
        this.csatNavigatorType = csatNavigatorType;
    }

    // forceHid
    public boolean isForceHidden() {
        return forceHidden;
    }

    // forceHide
    public void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
    }
    // 失败信息
    public final SendDataResponseEntity buildErrorResponse(String msg) {
        // Error code 1 with the given message and an empty JSON object; dispatchBridgeAction uses
        // this for every failure it reports.
        return buildResponse(1, msg, new JsonObject());
    }

    // 构建返回SendDataResponseEntity对象
    public final SendDataResponseEntity buildResponse(int error, String message, JsonObject data) {
        SendDataResponseEntity responseEntity = new SendDataResponseEntity();
        responseEntity.setError(error);
        responseEntity.setErrorMessage(message);
        responseEntity.setData(data);
        return responseEntity;
    }

    // 应用当前Context上下文
    public static Context getAppContext() {
        // Requires init to have set application first.
        return application.getApplicationContext();
    }

    // chat状态缓存
    public ChatCacheStore getChatCache() {
        // Created lazily on first use, which requires application to be set.
        if (chatCache == null) {
            // preference存储键名 固定字符串
            final String PREFERENCE_KEY = "sz_chat_bot_store";
            // The store is backed by an app-private preferences file. Later calls reuse this store
            // instead of reopening the file.
            SharedPreferences preferences = application.getApplicationContext().getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
            this.chatCache = new ChatCacheStore(preferences);
        }
        return chatCache;
    }

    public boolean isShopeeCookieMethod() {
        return shopeeCookieMethod;
    }

    // 获取Chat气泡待打开状态
    public Boolean getPendingBubbleOpen() {
        return pendingBubbleOpen;
    }

    // 设置Chat气泡是否处于待打开状态
    public void setPendingBubbleOpen(boolean pending) {
        this.pendingBubbleOpen = pending;
    }
    /**
     * This only asks the presenter to refresh its view if it is visible, and does nothing before
     * setupChatBot creates the presenter.
     */
    public void pausePresenter() {
        if (chatPresenter != null) {
            chatPresenter.refreshViewIfVisible();
        }
    }
    // 登录页与网页Activity类名
    public static final String LOGIN_ACTIVITY_CLASS = "com.dalveren.app.ui.auth2.login.LoginActivity_";
    public static final String WEB_PAGE_ACTIVITY_CLASS = "com.dalveren.app.ui.webview.WebPageActivity_";
}
