/*
 * Cuts a string to maxLen characters and appends "..." when it is longer, e.g. "abcdef" with 3
 * gives "abc..."; null or empty input comes back unchanged.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class StringTruncator {

    public static String truncate(String str, int maxLen) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if(str.length() > maxLen) {
            return str.substring(0, maxLen) + "...";
        }
        return str;

    }

}
