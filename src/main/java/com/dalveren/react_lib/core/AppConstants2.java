/*
 * Holds shared constants as public static final fields: two-letter country codes, lowercase
 * language codes, environment names, a key name, a chat title format and three numeric codes.
 * Since the strings and ints are compile-time constants, their values are copied into each class
 * that uses them.
 */
package com.dalveren.react_lib.core;

public class AppConstants2 {
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_VN = "VN";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_MM = "MM";
    public static final String COUNTRY_MX = "MX";
    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_HK = "HK";

    public static final String LANG_EN = "en";
    /**
     * LANG_EN_ALT has the same value as LANG_EN, so a comparison against either one matches the
     * same "en" string.
     */
    public static final String LANG_EN_ALT = "en";
    public static final String LANG_IN = "in";
    public static final String LANG_MS = "ms";
    public static final String LANG_TH = "th";
    public static final String LANG_VI = "vi";
    public static final String LANG_ZH = "zh";

    public static final String ENV_LIVE = "live";
    public static final String ENV_TEST = "test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_UAT = "uat";

    public static final String COUNTRY_KEY = "COUNTRY";
    /**
     * A format pattern: String.format(CHATBOT_TITLE_FORMAT, "Help") yields "ChatBot: Help".
     */
    public static final String CHATBOT_TITLE_FORMAT = "ChatBot: %s";
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;

}
