/*
 * Gson model for a JSON object whose idTypeOptions array lists entries, each with a code, a
 * displayName and an ext object holding a pattern string. Keys missing from the JSON leave their
 * fields null.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class IdTypeConfig {
    @SerializedName("idTypeOptions")
    public IdTypeOption[] idTypeOptions;

    public static class IdTypeOption {
        @SerializedName("code")
        public String code;

        @SerializedName("displayName")
        public String displayName;

        @SerializedName("ext")
        public PatternConfig ext;

        public static class PatternConfig {
            @SerializedName("pattern")
            public String pattern;
        }
    }
}
