package com.dalveren.react_lib.core;

import com.dalveren.internetcall.InternetCallProvider;
import com.dalveren.internetcall.listener.InternetCallStateChangeListener;
import com.dalveren.internetcall.model.InternetCall;
import com.dalveren.internetcall.model.InternetCallObtainResult;

import android.text.TextUtils;

/**
 * The virtual-call SDK's entry: the call server's base URL, the app's RN navigator and the token
 * requester the app sets. A token is asked for with the request info the JS side last sent.
 */
public class InternetCallManager {
    public static final String KEY_REQUEST_INFO = "VirtualCall-requestTokenInfo";
    private static final InternetCallManager INSTANCE = new InternetCallManager();

    private ChatRnNavigator navigator;
    private String baseUrl;
    private TokenCallbacks tokenRequester;
    private volatile ApiResponse5 token;
    private volatile Integer activeBizId;

    public interface TokenCallbacks {
        void requestToken(String sdkParam, TokenListener listener);

        interface TokenListener {
            void onTokenReady(ApiResponse5 response);

            void onTokenError(ApiResponse5 error);
        }
    }

    public static InternetCallManager getInstance() {
        return INSTANCE;
    }

    public void start(ChatRnNavigator navigator, String baseUrl) {
        this.navigator = navigator;
        this.baseUrl = baseUrl;
    }

    public void setTokenRequester(TokenCallbacks tokenRequester) {
        this.tokenRequester = tokenRequester;
    }

    public TokenCallbacks getTokenRequester() {
        return tokenRequester;
    }

    /** Asks again for a channel token with the last request info; nothing to ask with before the first call. */
    public void requestToken() {
        String info = AdapterCore.getStorageAdapterHandler().getString(KEY_REQUEST_INFO);
        if (tokenRequester == null || TextUtils.isEmpty(info)) {
            return;
        }
        tokenRequester.requestToken(info, new TokenCallbacks.TokenListener() {
            @Override
            public void onTokenReady(ApiResponse5 response) {
                token = response;
            }

            @Override
            public void onTokenError(ApiResponse5 error) {
                token = null;
            }
        });
    }

    /** Drops the channel token (the user is no longer authorized). */
    public void release() {
        token = null;
    }

    /** Follows which biz holds the call SDK, so the app's background/foreground moves reach its call. */
    public void initActivityObserver() {
        InternetCallProvider.INSTANCE.registerInternetCallStateChangeListener(new InternetCallStateChangeListener() {
            @Override
            public void onInternetCallObtained(int bizId) {
                activeBizId = bizId;
            }

            @Override
            public void onInternetCallReleased(int bizId) {
                activeBizId = null;
            }
        });
    }

    /** The app went to the background: the call in progress pauses its channel. */
    public void suspend() {
        InternetCall call = activeCall();
        if (call != null) {
            call.pauseChannel();
        }
    }

    /** Leaves every channel of the call in progress. */
    public void hangUp() {
        InternetCall call = activeCall();
        if (call != null) {
            call.leaveChannelAll();
        }
    }

    private InternetCall activeCall() {
        Integer bizId = activeBizId;
        if (bizId == null) {
            return null;
        }
        InternetCallObtainResult result = InternetCallProvider.INSTANCE.obtain(AppProxy.getInstance().getContext(), bizId);
        InternetCall call = result instanceof InternetCallObtainResult.Success ? ((InternetCallObtainResult.Success) result).getData() : null;
        return call != null && !call.isReleased() && call.isInitialized() ? call : null;
    }
}
