/*
 * Provides the risk-detected screen's learn-more link, its two tracking events and its data lists,
 * all supplied through the IRiskDetectedActivity interface. The page URLs and tracking names are
 * held as encrypted constants and decrypted through NativeCipher when the class is initialized.
 * Both data lists come from the shared RiskDataManager singleton, so the screen shows whatever
 * that manager holds at the time of the call.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;
import com.dalveren.bke.digitalbank.container.user.risk.RiskDataManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.UserParamsHelper;

import java.util.List;

public class RiskDetectedActivityImpl implements IRiskDetectedActivity {
    /**
     * Each constant is decrypted once, at class initialization, by NativeCipher.decrypt with its
     * own key string.
     */
    private static final String URL_LEARN_MORE_LIVE = NativeCipher.decrypt("1D020207064C58580202015804101715161B1E5815185B1F13580500051703581416190100171858415B1C1214181718161B59464747415B1D12141B1619141B5B171C00185A07101B151310141E1619580513181E05031619",
            "uvvwuvwwu");
    private static final String URL_LEARN_MORE_UAT = NativeCipher.decrypt("1D010207064F5A5A000202580410141714191E5B15185B1C115A07000617035817141B030014185841581E1016181418161B5A44454541581D121418141B161B58171C001B5805121B161310141D141B5A0510181E0500141B",
            "uuvwuuuuw");
    private static final String URL_LEARN_MORE_SIT = NativeCipher.decrypt("1D020106064C59580102015B0510171416181E5816195B1F12580600051402581417190200171B59415B1D121718171B171B59474744415B1E13141B1719171B5B141D00185B07131B151011141E17195B05131B1F05031719",
            "uvuvuvvwv");
    private static final String PAGE_RISK_DETECTED = NativeCipher.decrypt("0614111328041F061C291113021215021013", "vuvvwvvuw");
    private static final String PAGE_MALWARE = NativeCipher.decrypt("071C051E291A171902140713", "uuvuvwvuu");
    private static final String PAGE_SCREEN_SHARE = NativeCipher.decrypt("051F041D2906160710121828051E140710", "wvwvvuuuu");

    // Every environment currently resolves to the live page.
    @Override
    public String getLearnMoreUrl() {
        // Release is checked first and non-production second, and the final return covers an
        // environment that matches neither.
        if (AdapterCore.getAppEnvHandler().isRelease()) {
            return URL_LEARN_MORE_LIVE;
        }
        if (AdapterCore.getAppEnvHandler().isNonProduction()) {
            return URL_LEARN_MORE_LIVE;
        }
        return URL_LEARN_MORE_LIVE;
    }

    @Override
    public void trackingMalware() {
        // Sends the risk-detected page name, the malware section name, an empty string, a
        // decrypted event name and the current user's parameters.
        AdapterCore.getTrackingHandler().track(PAGE_RISK_DETECTED, PAGE_MALWARE, "", NativeCipher.decrypt("1E1B07041306041F1819", "wvwvvuwvw"),
                UserParamsHelper.getUserParams());
    }

    @Override
    public void trackingScreenShare() {
        // Has the same shape as the malware event, but uses the screen-share section name and a
        // different event name.
        AdapterCore.getTrackingHandler().track(PAGE_RISK_DETECTED, PAGE_SCREEN_SHARE, "", NativeCipher.decrypt("1F1A05051205041C1A18", "vwuwwvwuu"),
                UserParamsHelper.getUserParams());
    }

    @Override
    public List<MalwareData> getMalwareDataList() {
        // Reads the singleton's current list on every call, so the result can change between
        // calls.
        return RiskDataManager.getInstance().getMalwareDataList();
    }

    /**
     * The screen-share list may be null, and callers must check for that before using it.
     */
    @Nullable
    @Override
    public List<ScreenShareData> getScreenShareDataList() {
        return RiskDataManager.getInstance().getScreenShareDataList();
    }
}
