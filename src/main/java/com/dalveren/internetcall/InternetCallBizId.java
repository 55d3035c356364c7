/*
 * Integer ids that tell calling business groups apart; they are the bizId values passed to the
 * state-change listener callbacks.
 */
package com.dalveren.internetcall;

import com.dalveren.react_lib.core.NotNull;

public final class InternetCallBizId {
    /**
     * chat 团队
     */
    public static final int CHAT_TEAM = 1;
    /**
     * cs 团队
     */
    public static final int CS_TEAM = 2;
    @NotNull
    public static final InternetCallBizId INSTANCE = new InternetCallBizId();

    private InternetCallBizId() {
    }
}
