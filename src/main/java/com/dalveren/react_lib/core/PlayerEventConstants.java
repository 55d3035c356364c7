/*
 * Gathers integer event, state and error codes, bundle key strings, and small index, mode and
 * retry values as public static final fields, which the compiler inlines wherever they are used.
 * Codes whose names begin with ERROR are negative, STATE codes lie in the 2000s and 2100s, and
 * EVENT codes lie in the 3900s. Each numeric name ends in its own value. Every string key equals
 * its field name, so a bundle entry written with one of these keys can be read back by the same
 * name.
 */
package com.dalveren.react_lib.core;

/**
 * Event codes and bundle keys used by the player.
 */
public class PlayerEventConstants {
	public static final int EVENT_3906 = 3906;
	public static final int EVENT_3907 = 3907;
	public static final int ERROR_2308 = -2308;
	public static final int STATE_2001 = 2001;
	public static final int STATE_2003 = 2003;
	public static final int STATE_2016 = 2016;
	public static final int STATE_2006 = 2006;
	public static final int STATE_2007 = 2007;
	public static final int EVENT_3908 = 3908;
	public static final int EVENT_3910 = 3910;
	public static final int STATE_2008 = 2008;
	public static final int STATE_2009 = 2009;
	public static final int STATE_2010 = 2010;
	public static final int STATE_2011 = 2011;
	public static final int STATE_2012 = 2012;
	public static final int EVENT_3911 = 3911;
	public static final int EVENT_3912 = 3912;
	public static final int STATE_2004 = 2004;
	public static final int STATE_2005 = 2005;
	public static final int STATE_2101 = 2101;
	public static final int STATE_2102 = 2102;
	public static final String KEY_WIDTH = "KEY_WIDTH";
	public static final String KEY_HEIGHT = "KEY_HEIGHT";
	public static final int STATE_2014 = 2014;
	public static final int STATE_2103 = 2103;
	public static final int EVENT_3913 = 3913;
	public static final int ROTATION_270 = 270;
	public static final String KEY_ROTATION = "KEY_ROTATION";
	public static final int EVENT_3914 = 3914;
	public static final String KEY_MEDIA_END_TIME = "KEY_MEDIA_END_TIME";
	public static final int EVENT_3915 = 3915;
	public static final int ERROR_2301 = -2301;
	public static final int ERROR_2303 = -2303;
	public static final int EVENT_3916 = 3916;
	public static final String KEY_HANDLE_PAUSE_STATE = "KEY_HANDLE_PAUSE_STATE";
	public static final int EVENT_3917 = 3917;
	public static final int RETRY_COUNT = 15;
	/**
	 * Several fields share a value, for example MODE_TWO and INDEX_TWO are both 2, so a compared
	 * value cannot tell which group it came from.
	 */
	public static final int MODE_TWO = 2;
	public static final int MODE_FIVE = 5;

	public static final String EVT_PARAM1 = "EVT_PARAM1";
	public static final String EVT_PARAM2 = "EVT_PARAM2";
	public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
	public static final int STATE_2105 = 2105;
	public static final int STATE_2106 = 2106;
	public static final int STATE_2107 = 2107;
	public static final int EVENT_3901 = 3901;
	public static final String KEY_ISPLAYING = "KEY_ISPLAYING";
	public static final int EVENT_3902 = 3902;
	public static final int ERROR_2305 = -2305;
	public static final int EVENT_3903 = 3903;
	public static final int EVENT_3904 = 3904;
	public static final int EVENT_3905 = 3905;
	public static final int ERROR_2306 = -2306;
	public static final int INDEX_ZERO = 0;
	public static final int INDEX_ONE = 1;
	public static final int INDEX_TWO = 2;

	public static final int INDEX_THREE = 3;

}
