package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.CardNumber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the user-brief request shared by the login screens and the RN user module:
 * 0 idle, 1 in flight, 2 succeeded, 3 failed. Callers check and set the state under {@link #LOCK};
 * who finds a request in flight queues a callback, run once when the request ends.
 */
public final class UserDataUtils {

    public static final Object LOCK = new Object();

    private static volatile int status;
    private static volatile String token = "";
    private static final List<UserStatusCallback> callbacks = new ArrayList<>();

    public interface UserStatusCallback {
        void onStatusChanged(boolean isSuccess);
    }

    private UserDataUtils() {
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int newStatus) {
        status = newStatus;
    }

    public static int getRequestState() {
        return status;
    }

    public static void setRequestState(int state) {
        status = state;
    }

    public static void addCallback(UserStatusCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public static void addRequestListener(UserStatusCallback callback) {
        addCallback(callback);
    }

    /** Runs and drops the queued callbacks. */
    public static void notifyCallbacks(boolean isSuccess) {
        List<UserStatusCallback> run;
        synchronized (callbacks) {
            run = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (UserStatusCallback callback : run) {
            callback.onStatusChanged(isSuccess);
        }
    }

    /** Ends the request: the state becomes {@code newStatus} and the queued callbacks run. */
    public static void updateLoginState(boolean isSuccess, int newStatus) {
        synchronized (LOCK) {
            status = newStatus;
        }
        notifyCallbacks(isSuccess);
    }

    public static void finishRequest(boolean isSuccess, int newStatus) {
        updateLoginState(isSuccess, newStatus);
    }

    /** The flag the start-up config sets for "request the user brief after login". */
    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    /** Keeps the response's card number for PIN encryption: cardNum, else fallbackCardNum. */
    public static void applyCardNumber(LoginResponse response) {
        if (response == null || response.cardInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(response.cardInfo.cardNum)) {
            CardNumber.setCardNum(response.cardInfo.cardNum);
        } else if (!TextUtils.isEmpty(response.cardInfo.fallbackCardNum)) {
            CardNumber.setCardNum(response.cardInfo.fallbackCardNum);
        }
    }

    /** The signed-in user as the JSON string the RN side receives. */
    public static String buildUserSession() {
        UserSession user = AdapterCore.getUserHandler();
        JSONObject session = new JSONObject();
        try {
            session.put("isLogin", user.isLogin());
            session.put("token", user.getToken());
            session.put("userId", user.getUserId());
            session.put("userName", user.getUserName());
            session.put("firstName", user.getFirstName());
            session.put("lastName", user.getLastName());
            session.put("phoneNo", user.getPhoneNo());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e("UserDataUtils", "buildUserSession: " + e);
        }
        return session.toString();
    }
}
