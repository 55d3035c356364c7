package com.dalveren.react_lib.core;

/** The session of the signed-in user: started once per process with the user's id. */
public class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();
    private volatile String userId;

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return userId != null;
    }

    public synchronized void init(String userId) {
        if (this.userId == null) {
            this.userId = userId == null ? "" : userId;
        }
    }

    /** Ends the session when the user's data is erased: the next login starts a new one. */
    public synchronized void clear() {
        userId = null;
    }
}
