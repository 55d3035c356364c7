package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the callback of a login started from a page that waits for its result; the main screen
 * reports to it when the login pages are dismissed.
 */
public class LoginManager {
    public LoginCallback loginCallback;
    private final List<LoginCallback> pendingActions = new ArrayList<>();

    public interface LoginCallback {
        void onResult(int resultCode);
    }

    public static class Holder {
        public static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return Holder.INSTANCE;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /** Sets the callback the login result is reported to. */
    public void add(LoginCallback callback) {
        loginCallback = callback;
    }

    /** Drops the callback once it has had its result. */
    public void flush() {
        loginCallback = null;
    }

    /** Queues an action to run once the user has signed in (result 2). */
    public synchronized void addPendingAction(LoginCallback action) {
        pendingActions.add(action);
    }

    /** Runs every queued action once, with the signed-in result, and empties the queue. */
    public void runPendingActions() {
        List<LoginCallback> actions;
        synchronized (this) {
            actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
        }
        for (LoginCallback action : actions) {
            action.onResult(2);
        }
    }
}
