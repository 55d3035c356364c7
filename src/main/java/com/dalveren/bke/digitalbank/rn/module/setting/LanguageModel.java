/*
 * Gson model for one entry of the supported-language list, pairing a display name with its
 * language code.
 */
package com.dalveren.bke.digitalbank.rn.module.setting;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 多语言
 *      多语言配置文件（不必从服务器获取）
 */
public class LanguageModel {
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("languageCode")
    public String languageCode;
}
