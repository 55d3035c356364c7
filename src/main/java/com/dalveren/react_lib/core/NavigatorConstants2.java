/*
 * Shared request code, extra keys, result codes and ResultMode values (0 to 3) for navigator
 * requests and their results.
 */
package com.dalveren.react_lib.core;

public class NavigatorConstants2 {
    public static final int REQUEST_CODE_NAVIGATOR = 1021;

    public static final String KEY_NAVIGATOR_DATA = "navigator_data";

    public static final String KEY_NAVIGATOR_OPTION = "navigator_option";

    public static final String KEY_RESULT_JSON_DATA = "result_json_data";

    /**
     * The failure codes -99 and -98 differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_CANCELED = -99;

    public static final int RESULT_CODE_FAILED = -98;

    public static class ResultMode{
        public static final int MODE_NONE = 0;

        public static final int MODE_PUSH = 1;

        public static final int MODE_POP = 2;

        public static final int MODE_MODAL = 3;
    }

}
