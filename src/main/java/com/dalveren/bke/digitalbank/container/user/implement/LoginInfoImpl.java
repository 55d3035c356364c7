/*
 * Tells the chatbot login bridge whether a login was started from a chatbot screen, and builds the
 * login request. loginFromChatbot first looks for an open DefaultLiveChatActivity. If there is
 * none, it scans the activity stack for a page whose bundle or page name equals
 * CHATBOT_HOME_PAGE_NAME. buildRequest hands all its arguments to RequestHelper2.applyUpdate.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ChatbotLoginBridge;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginRequest2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.RequestHelper2;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class LoginInfoImpl implements ChatbotLoginBridge {
    private static final String TAG = NativeCipher.applyKey("3A18101F193E1B13183F1A071A", "vwwvwwuuw");

    private final static String CHATBOT_HOME_PAGE_NAME = NativeCipher.applyKey("01131758161E160114190258071B593F3A3B33", "vvuuuvwuv");

    public static boolean judgeLoginFromChatbotRN(){
        // The stack is iterated while holding the AppManager.class monitor, so the scan is
        // serialized with any other code synchronized on that class.
        synchronized (AppManager.class) {
            Stack<WeakReference<Activity>> activityStack = AppManager.getInstance().getActivityStack();
            if (activityStack == null) {
                return false;
            }
            // The scan logs and returns true at the first match. It returns false when the stack
            // is null or no activity matches.
            for (WeakReference<Activity> activityWeakReference : activityStack) {
                Activity activity = activityWeakReference.get();
                // RNPageOptManager.isEnabled is checked for each activity. When it is enabled the
                // bundle name comes from the manager; otherwise only a DbBaseReactActivity can
                // match, through getPageName.
                if (RNPageOptManager.isEnabled()) {
                    String currentBundle = RNPageOptManager.getCurrentBundle(activity);
                    if (CHATBOT_HOME_PAGE_NAME.equals(currentBundle)) {
                        AdapterCore.getLogHandler().i("LoginInfoImpl", "step is Login From Chatbot Page");
                        return true;
                    }
                } else {
                    if (activity instanceof DbBaseReactActivity
                                    && CHATBOT_HOME_PAGE_NAME.equals(((DbBaseReactActivity) activity).getPageName())) {
                        AdapterCore.getLogHandler().i("LoginInfoImpl", "step is Login From Chatbot Page");
                        return true;
                    }
                }

            }
            return false;
        }
    }

    @Override
    public boolean loginFromChatbot() {
        Activity activity = AppManager.getInstance().findActivity(DefaultLiveChatActivity.class);
        // A live-chat activity anywhere in the app counts as a chatbot login by itself, so the
        // stack scan is skipped.
        if (activity != null) {
            return true;
        }
        return judgeLoginFromChatbotRN();
    }

    @Override
    public LoginRequest2 buildRequest(LoginRequest2 req, String encryptUserId, String encryptPassword,
                                      String verifyCode, long verifyTimestamp, String seed, int seedVersion, LoginParams loginParams) {
        return RequestHelper2.applyUpdate(this, req, encryptUserId, encryptPassword, verifyCode, verifyTimestamp, seed, seedVersion, loginParams);
    }

}
