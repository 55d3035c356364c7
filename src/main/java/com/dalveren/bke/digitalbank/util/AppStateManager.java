package com.dalveren.bke.digitalbank.util;

import com.dalveren.react_lib.core.AdapterCore;

/**
 * The start state of this process: 1 once an entry screen (launcher or notification) was created.
 * A screen created while the state is still unset means the system restored it in a new process
 * that skipped the entry screens: an abnormal start.
 */
public final class AppStateManager {
    public static final AppStateManager INSTANCE = new AppStateManager();
    public static final int STATE_NORMAL = 1;

    private volatile int state;

    private AppStateManager() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean checkAbnormalState() {
        return state != STATE_NORMAL;
    }

    /** Records the abnormal start; the caller then leaves the restored screen for the main page. */
    public void abnormalStateProcess() {
        AdapterCore.getLogHandler().w("AppStateManager", "screen restored without the app's entry screens, state " + state);
        state = STATE_NORMAL;
    }
}
