/*
 * A scene handler for ErrorFlowHandler. matchScene accepts exactly seven fixed scene names.
 * customizedMsg looks up replacement text for an error code in the high config held by
 * ConfigManager. It walks banking_error_code_config.customized_msg_map, stops at the first entry
 * whose code, as a string, equals the given code, and returns that entry's en or id text depending
 * on the app language. Every miss returns null: a non-HighConfigResp config, a missing section or
 * map, or no matching entry. Each miss except the last is logged.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.NativeCipher;

public class GlobalAuthErrorImpl implements ErrorFlowHandler.SceneHandler {
    private static final String TAG = NativeCipher.applyKey("301B1817141A3700031F3205071A043F18071B", "wwwuuvvuw");

    @Override
    public boolean matchScene(String scene) {
        return NativeCipher.applyKey("3B3A303F3B", "wuwvuwwvv").equals(scene) ||
                NativeCipher.applyKey("222533342333293B3A303C392A2737252422382733", "wuwuwvvwu").equals(scene) ||
                NativeCipher.applyKey("343A383833352328203E213E29253E38273232", "wuvvvvwww").equals(scene) ||
                NativeCipher.applyKey("3139253238212925372425203A25312925392422283938323F3B", "wvwuwuvuv").equals(scene) ||
                NativeCipher.applyKey("303927313A2328273725252239273328272433293939323E39", "vvuvuwwwv").equals(scene) ||
                NativeCipher.applyKey("3A38322A213E383029253F39", "uvwuuwuuv").equals(scene) ||
                NativeCipher.applyKey("393B3029223F3B32292634262521392433", "vuuvvvvwv").equals(scene);
    }

    @Override
    public String customizedMsg(String code) {
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        // instanceof is false for a null config as well, so a missing config also takes the
        // logging else branch.
        if (configResp instanceof HighConfigResp) {
            HighConfigResp.BankingErrorCodeConfig codeConfig = ((HighConfigResp) configResp).banking_error_code_config;
            if (codeConfig == null) {
                AdapterCore.getLogHandler().e
                        ("GlobalAuthErrorImpl", "[customizedMsg] banking_error_code_config is null");
                return null;
            }
            HighConfigResp.CustomizedMsgMap[] codeMaps = codeConfig.customized_msg_map;
            if (codeMaps == null) {
                AdapterCore.getLogHandler().e
                        ("GlobalAuthErrorImpl", "[customizedMsg] code is not in customized_msg_map");
                return null;
            }
            for (HighConfigResp.CustomizedMsgMap map : codeMaps) {
                // A null code would throw here. String.valueOf makes numeric entries comparable,
                // so an entry code of 1001 matches the string "1001". If there are duplicate
                // codes, the earliest entry wins.
                if (code.equals(String.valueOf(map.code))) {
                    String lang = AdapterCore.getAppEnvHandler().getLanguage();
                    // Only one language value selects map.en. Any other language, including null,
                    // falls through to map.id.
                    if (NativeCipher.applyKey("131B", "vuvuwvwuu").equals(lang)) {
                        return map.en;
                    } else {
                        return map.id;
                    }
                }
            }
            // The map exists but has no entry for this code.
            return null;
        } else {
            AdapterCore.getLogHandler().e("GlobalAuthErrorImpl", "[customizedMsg] configResp is not HighConfigResp");
            return null;
        }
    }
}
