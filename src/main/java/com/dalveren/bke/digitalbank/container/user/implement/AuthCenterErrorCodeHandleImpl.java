/*
 * Fills the error-code maps of AuthErrorCodeHandler from the remote high config, acting as its
 * CodeMapInitializer. Construction registers a ConfigManager listener that calls initMaps on the
 * handler when the config status is 0. Each init method leaves the map untouched unless
 * getHighConfig yields a HighConfigResp with the needed banking_error_code_config section.
 * initActions, initBizCodeMap and initTokenDiffCodeMap clear the map and replace its contents.
 * initCodeMap instead keeps the codes it reads from the map and merges the config codes into them.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AuthErrorCodeHandler;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AuthCenterErrorCodeHandleImpl implements AuthErrorCodeHandler.CodeMapInitializer {
    /**
     * Log tag for the Logger4 calls in this class, built once at class load by
     * NativeCipher.applyKey.
     */
    public static final String TAG = NativeCipher.applyKey("3602031F3612190312053205051A05341813123F1619111B123E1A071B", "wwwwuwwww");

    /**
     * Each instance adds its own listener. A status of 0 triggers a rebuild through initMaps, and
     * any other status is ignored.
     */
    public AuthCenterErrorCodeHandleImpl() {
        ConfigManager.getInstance().addListener(NativeCipher.applyKey("3402031E34121B021007", "uwwvwwuvu"), status -> {
            if(status == 0) {
                AuthErrorCodeHandler.getInstance().initMaps();
            }
        });
    }

    /**
     * Turns each int code into its decimal string, so {401, 1002} gives {"401","1002"}. Null or
     * empty input gives an empty array, never null, so the result can be stored in the map or
     * passed to mergeStringArray directly.
     */
    private String[] intArrayToStringArray(int[] sourceArray) {
        String[] resultArray;
        if (null == sourceArray || sourceArray.length <= 0) {
            resultArray = new String[]{};
        } else {
            resultArray = new String[sourceArray.length];
            int len = sourceArray.length;
            for (int i = 0; i < len; ++i) {
                resultArray[i] = sourceArray[i] + "";
            }
        }
        return resultArray;
    }

    /**
     * Joins two arrays in order and drops duplicates. LinkedHashSet keeps first-seen order, so
     * array1's entries lead and new codes from array2 follow: {"1","2"} and {"2","3"} give
     * {"1","2","3"}. A null array counts as empty, so the result is empty only when both inputs
     * are null or empty.
     */
    private String[] mergeStringArray(String[] array1, String[] array2) {
        Set<String> actionSet = new LinkedHashSet<>(Arrays.asList(array1 == null ? new String[]{} : array1));
        actionSet.addAll(Arrays.asList(array2 == null ? new String[]{} : array2));
        return actionSet.toArray(new String[] {});
    }

    @Override
    public void initActions(Map<String, String[]> map) {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (!(highConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        // The map is replaced only when the antifraud key is non-empty and has at least one
        // action. Otherwise the map keeps whatever the caller passed in.
        if (highConfigResp.banking_error_code_config != null
                && !TextUtils.isEmpty(highConfigResp.banking_error_code_config.antifraud)
                && highConfigResp.banking_error_code_config.antifraudActions != null
                && highConfigResp.banking_error_code_config.antifraudActions.length > 0) {
            // After this the map holds exactly one entry, so any action mappings supplied before
            // the call are dropped.
            map.clear();
            // 清空block码对应action 覆盖原有功能逻辑配置
            map.put(highConfigResp.banking_error_code_config.antifraud, highConfigResp.banking_error_code_config.antifraudActions);
        }
    }

    @Override
    public void initBizCodeMap(Map<String, String[]> map) {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (!(highConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        // The map is rebuilt only when biz_error_code_map is present. When it is, all three keys
        // are written even if a config array is null, in which case that key holds an empty array.
        if (highConfigResp.banking_error_code_config != null
                && highConfigResp.banking_error_code_config.biz_error_code_map != null) {
            Logger4.i(TAG, NativeCipher.applyKey("3403021E341219031007561F181E03351E0F361912133A160757170C561E1F101F57141A1B101F1159", "uvvvwwwwu"));
            // Clearing first means keys other than the three written below do not survive a config
            // refresh.
            map.clear();
            map.put(NativeCipher.applyKey("3637", "uvwvvvvuw"), intArrayToStringArray(highConfigResp.banking_error_code_config.biz_error_code_map.CA));
            map.put(NativeCipher.applyKey("2537", "wvvwuvwvw"), intArrayToStringArray(highConfigResp.banking_error_code_config.biz_error_code_map.RA));
            map.put(NativeCipher.applyKey("3723", "uwvwwvvwv"), intArrayToStringArray(highConfigResp.banking_error_code_config.biz_error_code_map.BT));
        }
    }

    @Override
    public void initCodeMap(Map<String, String[]> map) {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (!(highConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        // Unlike the other init methods this one never clears the map. It reads six current
        // arrays, then stores each one merged with the matching config array.
        if (highConfigResp.banking_error_code_config != null
                && highConfigResp.banking_error_code_config.error_code_map != null) {
            Logger4.i(TAG, NativeCipher.applyKey("3400021F351218011007551F191F03351A111038170756150F551D1C121E57151818131C125B", "uuvwvwvuu"));
            // All lookups run before any put, so the values read are those the map held on entry.
            // A missing key yields null, which mergeStringArray treats as empty.
            String[] da = map.get(NativeCipher.applyKey("3234", "vuwwuvwvu"));
            String[] sa = map.get(NativeCipher.applyKey("2436", "wwuuvuwwu"));
            String[] ui = map.get(NativeCipher.applyKey("233F", "vvwuwwvww"));
            String[] tp = map.get(NativeCipher.applyKey("2127", "uwvvvuvww"));
            String[] tma = map.get(NativeCipher.applyKey("233836", "wuwuwwuuw"));
            String[] mbb = map.get(NativeCipher.applyKey("3A3535", "wwwuvvuuv"));
            // Config codes are appended after the existing ones with duplicates removed. A null
            // config array leaves just the existing codes, deduplicated.
            map.put(NativeCipher.applyKey("3337", "wvvvvvvvv"), mergeStringArray(da, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.DA)));
            map.put(NativeCipher.applyKey("2634", "uuuvuuvvw"), mergeStringArray(sa, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.SA)));
            map.put(NativeCipher.applyKey("203F", "uvwwuuwuu"), mergeStringArray(ui, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.UI)));
            map.put(NativeCipher.applyKey("2126", "uvuwwuwuv"), mergeStringArray(tp, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.TP)));
            map.put(NativeCipher.applyKey("233837", "wuvwuwuwv"), mergeStringArray(tma, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.TMA)));
            map.put(NativeCipher.applyKey("383434", "uvvvuuuvw"), mergeStringArray(mbb, intArrayToStringArray(highConfigResp.banking_error_code_config.error_code_map.MBB)));
        }
    }

    @Override
    public void initTokenDiffCodeMap(Map<String, String[]> map) {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (!(highConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp highConfigResp = (HighConfigResp) highConfig;
        // Same pattern as initBizCodeMap: the map is replaced only when token_diff_error_code_map
        // is present. It then holds exactly two keys, each possibly an empty array.
        if (highConfigResp.banking_error_code_config != null
                && highConfigResp.banking_error_code_config.token_diff_error_code_map != null) {
            Logger4.i(TAG, NativeCipher.applyKey("3700011F34101B031304551C191E0121181D131B311E11133618121338140757170C571E1F121D57141A1B111F115B", "vuuwwuuwv"));
            map.clear();
            map.put(NativeCipher.applyKey("253C34", "wuuuvuuww"), intArrayToStringArray(highConfigResp.banking_error_code_config.token_diff_error_code_map.RIA));
            map.put(NativeCipher.applyKey("242037", "vwvwuvvuu"), intArrayToStringArray(highConfigResp.banking_error_code_config.token_diff_error_code_map.RWA));
        }
    }
}
