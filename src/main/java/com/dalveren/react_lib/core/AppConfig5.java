/*
 * Holds shared constants: two-letter country codes, language codes, environment names, a chat
 * title format and three numeric action codes.
 */
package com.dalveren.react_lib.core;

public class AppConfig5 {

    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_VN = "VN";
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_MM = "MM";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_MX = "MX";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_HK = "HK";
    /**
     * Unlike the COUNTRY_ constants above it, this value is not a country code.
     */
    public static final String COUNTRY_KEY = "COUNTRY";

    public static final String LANG_IN = "in";
    public static final String LANG_EN = "en";
    public static final String LANG_TH = "th";
    public static final String LANG_ZH = "zh";
    public static final String LANG_VI = "vi";
    /**
     * Holds the same value as LANG_EN, so an equality test cannot tell which of the two constants
     * a value came from.
     */
    public static final String LANG_EN_DEFAULT = "en";


    public static final String ENV_LIVE = "live";
    public static final String ENV_TEST = "test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_UAT = "uat";
    public static final String ENV_MS = "ms";


    /**
     * A String.format pattern with one %s slot; formatting it with "Help" gives "ChatBot: Help".
     */
    public static final String CHATBOT_TITLE_FORMAT = "ChatBot: %s";

    public static final int ACTION_CODE_1011 = 1011;
    public static final int ACTION_CODE_1012 = 1012;
    public static final int ACTION_CODE_1013 = 1013;

}
