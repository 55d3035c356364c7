package com.dalveren.bke.biz.user.risk.bean;

/**
 * What the risk-detected screen shows. riskType: 0 = one malware app, 1 = several, 2 = screen sharing.
 */
public class RiskUIData {
    public int riskType;
    public boolean showScreenShareUI;
    public CharSequence title;
    public CharSequence descExplain;
    public CharSequence descSafeguard;
    public CharSequence descUninstallMalware;
    public CharSequence descTurnOffAcc;
    public CharSequence descContactCs;
    public CharSequence descTurnOffWifi;
    public CharSequence descLearnMore;
    public CharSequence textBtnTop;
    public CharSequence textBtnBottom;
}
