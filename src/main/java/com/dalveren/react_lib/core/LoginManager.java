package com.dalveren.react_lib.core;

/**
 * Holds the callback of a login started from a page that waits for its result; the main screen
 * reports to it when the login pages are dismissed.
 */
public class LoginManager {
    public LoginCallback loginCallback;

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
}
