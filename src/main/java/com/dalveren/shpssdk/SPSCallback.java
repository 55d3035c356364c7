package com.dalveren.shpssdk;

/** Events of the risk SDK: start result, risk-token result, certificate check, poll results and log lines. */
public interface SPSCallback {
    void isReady(boolean successful);

    void onGetRiskTokenFail(int resultCode, String failReason);

    void onGetRiskTokenSuccess(String riskToken);

    void onVerifyCertificationFail(String failReason);

    void pollResult(SPSType type);

    void spsLog(int level, String message);
}
