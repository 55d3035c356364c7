/*
 * Builds the JSON configuration for a facial verification flow. It parses the incoming config into
 * an AuroraConfig when it can and overlays three switches, taken from services found through
 * ServiceLocator2 and from a parameter map. It then sets fixed fields plus the environment, region
 * and user id, serializes the result and passes it through addNonLiveAlcConfig.
 * NativeCipher.applyKey produces the map keys and several constant strings at run time.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.config.AuroraConfig;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IDBFacialVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class AuroraConfigUtils {

    /**
     * Computed once, when the class loads.
     */
    public static final String configKey = NativeCipher.applyKey("370307190414341A19101F1223021C1B06", "vvuvvuwuw");

    /**
     * In debug-only mode the input is returned untouched. Otherwise the string is parsed as a JSON
     * object, one key is set to false and the object is serialized again. If parsing fails, the
     * error is logged and the original string is returned unchanged.
     */
    public static String addNonLiveAlcConfig(String rnConfig) {
        if (AppProxy.getInstance().isDebugOnlyMode()) {
            return rnConfig;
        }
        try {
            JSONObject configJson = new JSONObject(rnConfig);
            configJson.put(NativeCipher.applyKey("0303071824121B1015032410171B2518000212391B", "wvuvwwwuv"), false);
            rnConfig = configJson.toString();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AuroraConfigUtils", "[addNonLiveALCConfig] parse json error", e);
        }
        return rnConfig;
    }

    public static String getAuroraConfig(String rnConfig, Map<String, Boolean> paramMap) {
        // Stays null when rnConfig is empty or fails to parse, so a fresh AuroraConfig with
        // default fields is used below.
        AuroraConfig auroraConfig = null;
        if (TextUtils.isEmpty(rnConfig)) {
            AdapterCore.getLogHandler().w("AuroraConfigUtils", "rnConfig is empty");
        } else {
            try {
                auroraConfig = GsonUtils.jsonToObject(rnConfig, AuroraConfig.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e("AuroraConfigUtils", "[getAuroraConfig] parse json error", e);
            }
        }

        IDBFacialVerifyView view = ServiceLocator2.getInstance().getService(IDBFacialVerifyView.class);
        IFacailVerify verify = ServiceLocator2.getInstance().getService(IFacailVerify.class);
        // Defaults to true when no IDBFacialVerifyView service is registered; otherwise it follows
        // enableEyesCheck().
        Boolean eyeCheckSwitch = view == null || view.enableEyesCheck();
        Boolean jugementVersionSwitch = false;
        Boolean interactiveCheckSwitch = false;

        // A null or empty map keeps the defaults set above.
        if (paramMap == null || paramMap.isEmpty()) {
            AdapterCore.getLogHandler().w("AuroraConfigUtils", "paramMap is null / empty, use default params");
        } else {
            if (paramMap.containsKey(NativeCipher.applyKey("131916171B13320E1305341F10141D", "vwwuwvwwv"))) {
                // A map entry may hold null. The checks further down treat a null switch as off,
                // because Boolean.TRUE.equals and the explicit null tests both reject it.
                eyeCheckSwitch = paramMap.get(NativeCipher.applyKey("101817151A13300F1306351E12151D", "uvvwvvuvv"));
            }
            if (paramMap.containsKey(NativeCipher.applyKey("101917171B103110130531171E12361D10151E", "uwvuwuuuv"))) {
                jugementVersionSwitch = paramMap.get(NativeCipher.applyKey("121917171A133110120731171E13351D10141C", "wwvuvvuuw"));
            }
            if (paramMap.containsKey(NativeCipher.applyKey("131914151A123F180313051414021E1918", "vwuwvwvvw"))) {
                interactiveCheckSwitch = paramMap.get(NativeCipher.applyKey("131817151A133E1B0213041714021F181B", "vvvwvvwuv"));
            }
        }

        AuroraConfig newAuroraConfig = auroraConfig != null ? auroraConfig : new AuroraConfig();
        newAuroraConfig.maximumNotOneFaceTimes = 3;
        // Eye check on gives a threshold of 2; off or null gives 0.
        if (Boolean.TRUE.equals(eyeCheckSwitch)) {
            newAuroraConfig.metapodThresholdNum = 2;
        } else {
            newAuroraConfig.metapodThresholdNum = 0;
        }
        // This is set only when the switch is on; otherwise whatever the parsed config held is
        // kept.
        if (jugementVersionSwitch != null && jugementVersionSwitch) {
            newAuroraConfig.decisionLogicVersion = NativeCipher.applyKey("0145", "wwvvuuuvv");
        }

        // Unlike decisionLogicVersion, this field is always overwritten, so a value from rnConfig
        // never survives.
        if (interactiveCheckSwitch != null && interactiveCheckSwitch) {
            newAuroraConfig.turnInteractionOn = true;
        } else {
            newAuroraConfig.turnInteractionOn = false;
        }
        newAuroraConfig.turnEyebrowRaiseOn = false;
        newAuroraConfig.extraType = 1;
        newAuroraConfig.dataTrackerVersion = NativeCipher.applyKey("0143", "wuwwwuwvv");
        newAuroraConfig.env = getEnvName(AdapterCore.getAppEnvHandler().getEnv());
        // Falls back to a fixed region string when no IFacailVerify service is registered.
        newAuroraConfig.region = (verify != null) ? verify.getRegion() : NativeCipher.applyKey("3C32", "uvuvwwuuu");
        newAuroraConfig.userId = AdapterCore.getUserHandler().getUserId();
        newAuroraConfig.productLine = NativeCipher.applyKey("15161B1C1E1B10", "wwuwwuwvv");
        String auroraConfigJson = GsonUtils.toJsonString(newAuroraConfig);
        // The final JSON therefore also carries the boolean entry from addNonLiveAlcConfig, except
        // in debug-only mode.
        return addNonLiveAlcConfig(auroraConfigJson);
    }

    /**
     * Only env 0 maps to the first name; every other value, including negatives, maps to the
     * second.
     */
    public static String getEnvName(int env) {
        return env == 0 ? NativeCipher.applyKey("191F0013", "uvvvuuvww") : NativeCipher.applyKey("03130502", "wvvvwwuvv");
    }
}
