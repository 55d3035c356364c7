/*
 * Holds int codes and String keys as public static final constant expressions; the class has no
 * methods. Because they are compile-time constants, the compiler copies their values into every
 * class that uses them, so a changed value takes effect only once those classes are recompiled.
 */
package com.dalveren.react_lib.core;

public class RtcEventCodes {
    /**
     * Many names here share one value: CODE_0, CODE_0_B through CODE_0_U all equal 0, and the
     * letter-suffixed forms of 1 through 11 repeat those numbers too. Code that compares the int
     * cannot tell which name was used, and a single switch cannot list two of these names as
     * separate case labels.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;

    /**
     * Most String constants here are spelled exactly as their own names, so the key text can be
     * found by searching for the name; the few that differ are noted where they appear.
     */
    public static final String EVT_MSG = "EVT_MSG";
    public static final int CODE_1006 = 1006;
    public static final int CODE_1_B = 1;
    public static final int CODE_2 = 2;

    public static final String RTC_DELAY = "RTC_DELAY";
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;

    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final int CODE_0_B = 0;

    public static final int CODE_6000 = 6000;
    public static final String TS = "TS";
    public static final int CODE_1007 = 1007;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;

    public static final String AV_PLAY_INTERVAL = "AV_PLAY_INTERVAL";
    public static final int CODE_6003 = 6003;
    public static final String AV_RECV_INTERVAL = "AV_RECV_INTERVAL";
    public static final int CODE_7000 = 7000;
    public static final int CODE_7001 = 7001;

    public static final String AUDIO_PLAY_SPEED = "AUDIO_PLAY_SPEED";
    /**
     * The negative codes use the same int type as the positive ones, so a sign test on a received
     * code separates them from every other code in this class.
     */
    public static final int CODE_NEG_1312 = -1312;
    public static final String AUDIO_CACHE_THRESHOLD = "AUDIO_CACHE_THRESHOLD";

    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final int CODE_7002 = 7002;

    public static final String AUDIO_PLAY_INFO = "AUDIO_PLAY_INFO";
    public static final String VIDEO_PLAY_INFO = "VIDEO_PLAY_INFO";
    public static final int CODE_6004 = 6004;
    public static final String NET_JITTER = "NET_JITTER";
    public static final String SERVER_IP = "SERVER_IP";
    public static final int CODE_1008 = 1008;
    public static final int CODE_2_B = 2;

    public static final int CODE_4_B = 4;
    public static final int CODE_NEG_1313 = -1313;

    public static final String EVT_REPORT_TOKEN = "EVT_REPORT_TOKEN";
    public static final int CODE_1101 = 1101;
    public static final int CODE_19 = 19;
    public static final int CODE_2015 = 2015;
    public static final int CODE_2_C = 2;
    public static final int CODE_3_B = 3;
    public static final int CODE_4_C = 4;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1103 = 1103;
    /**
     * Repeats the value of CODE_8.
     */
    public static final int CODE_8_B = 8;
    public static final int CODE_0_C = 0;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_0_D = 0;
    public static final int CODE_1_C = 1;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_2_D = 2;
    public static final int CODE_0_E = 0;
    public static final int CODE_1018 = 1018;
    public static final int CODE_13 = 13;
    public static final int CODE_1_D = 1;
    public static final int CODE_1104 = 1104;
    public static final int CODE_1019 = 1019;
    public static final int CODE_1105 = 1105;
    public static final int CODE_0_F = 0;
    public static final int CODE_5_B = 5;


    public static final String CACHE_SIZE = "CACHE_SIZE";
    public static final int CODE_6005 = 6005;
    public static final int CODE_6_B = 6;
    public static final String EVT_GET_MSG = "EVT_GET_MSG";
    public static final int CODE_2028 = 2028;
    public static final String CODEC_CACHE = "CODEC_CACHE";
    public static final String CODEC_DROP_CNT = "CODEC_DROP_CNT";
    public static final int CODE_NEG_2301 = -2301;
    public static final int CODE_NEG_2302 = -2302;
    public static final int CODE_NEG_2303 = -2303;

    public static final int CODE_1_E = 1;

    public static final String EVT_GET_SEI_MSG = "EVT_GET_SEI_MSG";
    public static final int CODE_9_B = 9;
    public static final int CODE_6006 = 6006;
    public static final int CODE_1020 = 1020;

    public static final int CODE_2008 = 2008;
    public static final int CODE_2007 = 2007;
    public static final String EVT_PLAY_COVER_URL = "EVT_PLAY_COVER_URL";
    public static final int CODE_10_B = 10;
    public static final int CODE_2_E = 2;
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_0_T = 0;
    public static final String EVT_PLAY_URL = "EVT_PLAY_URL";
    public static final String EVT_PLAY_NAME = "EVT_PLAY_NAME";
    public static final int CODE_11_B = 11;
    public static final String EVT_PLAY_DESCRIPTION = "EVT_PLAY_DESCRIPTION";
    public static final int CODE_0_U = 0;
    public static final int CODE_6007 = 6007;
    public static final int CODE_NEG_2304 = -2304;

    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String DROP_SIZE = "DROP_SIZE";
    public static final int CODE_14 = 14;
    public static final int CODE_3_C = 3;
    public static final String EVT_PLAYABLE_DURATION = "EVT_PLAYABLE_DURATION";
    public static final int CODE_6008 = 6008;
    public static final int CODE_6009 = 6009;
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final int CODE_6010 = 6010;
    public static final int CODE_270 = 270;
    public static final int CODE_1021 = 1021;
    public static final String SET_VIDEO_BITRATE = "SET_VIDEO_BITRATE";
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final int CODE_1106 = 1106;
    public static final int CODE_6011 = 6011;
    public static final String VIDEO_CACHE_SIZE = "VIDEO_CACHE_SIZE";
    public static final String VIDEO_DPS = "VIDEO_DPS";
    public static final int CODE_6012 = 6012;
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    public static final int CODE_1031 = 1031;
    public static final int CODE_6101 = 6101;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1_F = 1;
    public static final int CODE_6102 = 6102;
    public static final int CODE_1_G = 1;
    public static final int CODE_0_G = 0;
    public static final int CODE_5_C = 5;
    public static final int CODE_1107 = 1107;
    public static final int CODE_90 = 90;
    public static final int CODE_1033 = 1033;
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";

    public static final String NET_QUALITY_LEVEL = "NET_QUALITY_LEVEL";
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_180 = 180;
    public static final int CODE_0_J = 0;
    public static final int CODE_NEG_2305 = -2305;
    /**
     * Repeats the value of CODE_270, so the two names are interchangeable wherever only the number
     * is compared.
     */
    public static final int CODE_270_B = 270;
    public static final int CODE_NEG_2306 = -2306;
    public static final int CODE_NEG_2307 = -2307;
    public static final String CPU_USAGE = "CPU_USAGE";
    public static final String SERVER_INFO = "SERVER_INFO";
    public static final int CODE_1034 = 1034;
    public static final int CODE_NEG_1301 = -1301;
    public static final int CODE_3001 = 3001;
    public static final int CODE_1_H = 1;
    public static final int CODE_1_I = 1;
    public static final int CODE_2101 = 2101;
    public static final int CODE_5000 = 5000;
    public static final int CODE_2_F = 2;

    public static final String VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final int CODE_2102 = 2102;
    public static final int CODE_2103 = 2103;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_5004 = 5004;
    public static final int CODE_3002 = 3002;
    /**
     * The string value carries a prefix that the constant's name lacks, so a lookup by the literal
     * text must use the full value, not the name.
     */
    public static final String PUSHEVENT_SOURCE_OPENCAMERA = "TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA";
    public static final int CODE_2_G = 2;
    public static final int CODE_3_D = 3;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;

    public static final int CODE_5005 = 5005;
    public static final int CODE_2104 = 2104;
    public static final int CODE_0_K = 0;
    public static final int CODE_2110 = 2110;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2106 = 2106;

    public static final String VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final int CODE_2002 = 2002;
    public static final int CODE_5006 = 5006;
    public static final int CODE_NEG_1302 = -1302;
    public static final int CODE_4_D = 4;
    public static final int CODE_2003 = 2003;
    public static final String VIDEO_FPS = "VIDEO_FPS";
    public static final String VIDEO_GOP = "VIDEO_GOP";
    /**
     * Like the other prefixed keys, this value is longer than its constant name.
     */
    public static final String PUSHEVENT_SOURCE_OPENMIC = "TXRTMPSDK_PUSHEVENT_SOURCE_OPENMIC";
    public static final int CODE_5007 = 5007;
    /**
     * Same prefixed form as the keys above.
     */
    public static final String VIDEO_YUVSOURCE_LOCALCAMERA = "TXRTMPSDK_VIDEO_YUVSOURCE_LOCALCAMERA";
    /**
     * Same prefixed form as the keys above.
     */
    public static final String AUDIO_PCMSOURCE_LOCALMERGER = "TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER";
    public static final int CODE_0_H = 0;
    public static final int CODE_5008 = 5008;
    public static final int CODE_4_E = 4;
    public static final int CODE_5_D = 5;
    public static final String VIDEO_BITRATE = "VIDEO_BITRATE";
    public static final int CODE_1001 = 1001;
    public static final int CODE_1_J = 1;
    public static final int CODE_5009 = 5009;
    public static final int CODE_1002 = 1002;
    public static final int CODE_2_H = 2;
    public static final int CODE_3_E = 3;

    public static final int CODE_2004 = 2004;
    public static final int CODE_4_F = 4;
    public static final int CODE_5010 = 5010;
    public static final int CODE_5_E = 5;
    public static final int CODE_6_C = 6;
    public static final int CODE_1003 = 1003;
    public static final int CODE_NEG_1303 = -1303;

    public static final int CODE_5_F = 5;
    public static final String AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final int CODE_2107 = 2107;
    public static final int CODE_NEG_1304 = -1304;
    public static final int CODE_6_D = 6;
    public static final int CODE_1_K = 1;
    public static final int CODE_5011 = 5011;
    public static final int CODE_1004 = 1004;

    public static final int CODE_2108 = 2108;
    public static final int CODE_NEG_1305 = -1305;
    public static final int CODE_NEG_1306 = -1306;

    public static final int CODE_2005 = 2005;
    public static final int CODE_5012 = 5012;
    public static final int CODE_0_M = 0;
    public static final int CODE_0_N = 0;
    public static final int CODE_2_I = 2;
    /**
     * Equal to CODE_3001; the later _B names for 3002 to 3005 likewise repeat earlier constants.
     */
    public static final int CODE_3001_B = 3001;
    public static final int CODE_NEG_1307 = -1307;
    public static final int CODE_2006 = 2006;
    public static final int CODE_1_L = 1;
    public static final int CODE_2_J = 2;
    public static final int CODE_5013 = 5013;
    public static final int CODE_5014 = 5014;
    public static final int CODE_5015 = 5015;
    public static final int CODE_5100 = 5100;
    public static final int CODE_3_F = 3;
    public static final int CODE_4_G = 4;
    public static final String UID = "UID";
    /**
     * The value has no underscore even though the name does; SESSION_ID and ROOM_ID follow the
     * same pattern.
     */
    public static final String CHANNEL_ID = "CHANNELID";
    public static final String TOKEN = "TOKEN";
    public static final String REASON = "REASON";
    public static final String SWITCH = "SWITCH";
    public static final String TRACK = "TRACK";
    public static final String SESSION_ID = "SESSIONID";
    public static final String ROOM_ID = "ROOMID";
    public static final int CODE_1_M = 1;
    /**
     * Duplicates of CODE_3002, CODE_3003 and CODE_3004 declared earlier in the class.
     */
    public static final int CODE_3002_B = 3002;
    public static final int CODE_3003_B = 3003;
    public static final int CODE_3004_B = 3004;

    public static final String NET_SPEED = "NET_SPEED";
    public static final int CODE_5_G = 5;
    public static final int CODE_6_E = 6;
    public static final int CODE_7_B = 7;
    public static final int CODE_8_C = 8;

    public static final int CODE_1_N = 1;
    /**
     * Equal to CODE_3005.
     */
    public static final int CODE_3005_B = 3005;
    public static final int CODE_2_K = 2;
    public static final String BATTERY = "BATTERY";

    public static final int CODE_3901 = 3901;
    public static final int CODE_1_O = 1;
    public static final String AUDIO_CACHE = "AUDIO_CACHE";
    public static final String CONTRAST = "CONTRAST";
    public static final int CODE_2_L = 2;
    public static final int CODE_3902 = 3902;
    public static final int CODE_0_I = 0;
    public static final int CODE_1_P = 1;
    public static final String LIGHT = "LIGHT";
    public static final String SMOOTH = "SMOOTH";
    public static final int CODE_0_P = 0;
    public static final int CODE_2_M = 2;
    public static final int CODE_NEG_1308 = -1308;
    public static final int CODE_1_Q = 1;
    public static final int CODE_2_N = 2;
    public static final int CODE_0_Q = 0;
    public static final int CODE_3_G = 3;
    public static final int CODE_2009 = 2009;
    public static final int CODE_17 = 17;
    public static final int CODE_NEG_1309 = -1309;
    public static final int CODE_2_O = 2;
    public static final int CODE_2010 = 2010;
    public static final int CODE_NEG_1310 = -1310;
    public static final int CODE_1_R = 1;
    public static final int CODE_3_H = 3;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2012 = 2012;
    public static final String RED = "RED";
    public static final int CODE_NEG_1311 = -1311;
    public static final int CODE_2_P = 2;
    public static final String SEND_LOSS_RATE = "SEND_LOSS_RATE";
    public static final int CODE_2013 = 2013;

    public static final String VIDEO_CACHE = "VIDEO_CACHE";
    public static final int CODE_4_H = 4;
    public static final int CODE_0_R = 0;
    public static final String AUDIO_DROP = "AUDIO_DROP";
    public static final String RECV_LOSS_RATE = "RECV_LOSS_RATE";
    public static final String VIDEO_DROP = "VIDEO_DROP";
    public static final int CODE_1_S = 1;
    public static final String GATEWAY_RTT = "GATEWAY_RTT";
    public static final int CODE_2014 = 2014;

    public static final String V_SUM_CACHE_SIZE = "V_SUM_CACHE_SIZE";
    public static final int CODE_5_H = 5;
    public static final int CODE_0_S = 0;
    public static final int CODE_6_F = 6;
    public static final String V_DEC_CACHE_SIZE = "V_DEC_CACHE_SIZE";
    public static final int CODE_1_T = 1;
    public static final String EVT_TIME = "EVT_TIME";
    public static final String LAST_MILE_DELAY = "LAST_MILE_DELAY";
    public static final int CODE_18 = 18;
    public static final int CODE_1005 = 1005;

}
