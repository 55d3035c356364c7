package com.dalveren.react_lib.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start and end times of the login phases (1..7) of one attempt, held by {@link ConfigHolder} and
 * reported by the login helper. A composite timeline holds the records of up to three popups.
 */
public class LoginTimeline {
    public long[] phaseStart = new long[8];
    public long[] phaseEnd = new long[8];
    public int optimizeMode;
    public LoginTimeline[] subRecords;
    /** When each login step the view models mark happened (step -> time), reported with the timeline. */
    public Map<String, Long> marks = new LinkedHashMap<>();
    public boolean disabled;
    public int loginMode;
    public int loginStatus;

    public void reset() {
        phaseStart = new long[8];
        phaseEnd = new long[8];
        optimizeMode = 0;
        subRecords = null;
        marks.clear();
        disabled = false;
    }

    private void mark(String step) {
        if (!disabled) {
            marks.put(step, System.currentTimeMillis());
        }
    }

    /** Marks are ignored while disabled; start() records again. */
    public void disable() { disabled = true; }
    public void start() { disabled = false; mark("start"); }
    public void setLoginMode(int mode) { loginMode = mode; }
    public void setLoginStatus(int status) { loginStatus = status; }
    public void resetPinState() { marks.remove("markPinStart"); marks.remove("markPinDone"); }
    public void markDfpReady() { mark("markDfpReady"); }
    public void markLoginStart() { mark("markLoginStart"); }
    public void onLoginStart() { mark("onLoginStart"); }
    public void onLoginRequest() { mark("onLoginRequest"); }
    public void onLoginSuccess() { mark("onLoginSuccess"); }
    public void onLoginDone() { mark("onLoginDone"); }
    public void onVerifyStart() { mark("onVerifyStart"); }
    public void onVerifyFinish() { mark("onVerifyFinish"); }
    public void onNextStep() { mark("onNextStep"); }
    public void onBeforeNextStep() { mark("onBeforeNextStep"); }
    public void onUserInfoRequest() { mark("onUserInfoRequest"); }
    public void onUserInfoLoaded() { mark("onUserInfoLoaded"); }
    public void onSessionRefresh() { mark("onSessionRefresh"); }
    public void onSessionReset() { mark("onSessionReset"); }
    public void beginCheck() { mark("beginCheck"); }
    public void endCheck() { mark("endCheck"); }
    public void markPinStart() { mark("markPinStart"); }
    public void markPinDone() { mark("markPinDone"); }
    public void markVerifyStart() { mark("markVerifyStart"); }
    public void markVerifySuccess() { mark("markVerifySuccess"); }
    public void markUploading() { mark("markUploading"); }
    public void markUploaded() { mark("markUploaded"); }

    public void setOptimizeMode(int mode) { optimizeMode = mode; }

    public boolean isComposite() { return subRecords != null; }

    private LoginTimeline sub(int i) { return subRecords != null && subRecords.length > i ? subRecords[i] : null; }

    public LoginTimeline getFirstSubRecord() { return sub(0); }
    public LoginTimeline getSecondSubRecord() { return sub(1); }
    public LoginTimeline getThirdSubRecord() { return sub(2); }

    /** End minus start of a phase; 0 while either is unset. */
    private long duration(int phase) {
        return phaseStart[phase] > 0 && phaseEnd[phase] > 0 ? phaseEnd[phase] - phaseStart[phase] : 0;
    }

    public long getPhase1Start() { return phaseStart[1]; }
    public long getPhase1End() { return phaseEnd[1]; }
    public long getPhase1Duration() { return duration(1); }
    public long getPhase2Start() { return phaseStart[2]; }
    public long getPhase2End() { return phaseEnd[2]; }
    public long getPhase2Duration() { return duration(2); }
    public long getPhase3Start() { return phaseStart[3]; }
    public long getPhase3End() { return phaseEnd[3]; }
    public long getPhase3Duration() { return duration(3); }
    public long getPhase4Start() { return phaseStart[4]; }
    public long getPhase4End() { return phaseEnd[4]; }
    public long getPhase4Duration() { return duration(4); }
    public long getPhase5Start() { return phaseStart[5]; }
    public long getPhase5End() { return phaseEnd[5]; }
    public long getPhase5Duration() { return duration(5); }
    public long getPhase6Start() { return phaseStart[6]; }
    public long getPhase6End() { return phaseEnd[6]; }
    public long getPhase6Duration() { return duration(6); }
    public long getPhase7Start() { return phaseStart[7]; }
    public long getPhase7End() { return phaseEnd[7]; }
    public long getPhase7Duration() { return duration(7); }
}
