/*
 * Pulls a uid out of a token. The token's UTF-8 bytes are decoded by ByteCodec, and each balanced
 * top-level {...} span in the result is cut out. The first span that parses as JSON with a
 * non-empty uid field supplies the value. Failures are logged through AdapterCore's log handler
 * and leave the result empty.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenUtil {

    public static final String TAG = "UidUtil";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * A null token throws NullPointerException at getBytes.
     */
    public static String decodeToken(String token) throws UnsupportedEncodingException {
        final byte[] decodeData = ByteCodec.decode(token.getBytes(CHARSET_UTF8));
        return new String(decodeData, CHARSET_UTF8);
    }

    public static String encodeToken(String token) throws UnsupportedEncodingException {
        final byte[] encodeData = ByteCodec.encode(token.getBytes("UTF-8"));
        return new String(encodeData, CHARSET_UTF8);
    }

    /**
     * Scans once and counts brace depth. A span starts at a '{' seen at depth 0 and is added when
     * its matching '}' brings the depth back to 0. Nested objects stay inside their outer span, a
     * '}' at depth 0 is ignored, and an unclosed '{' adds nothing. For example, "x{a{b}}y{c" gives
     * only "{a{b}}".
     */
    public static List<String> extractJsonObjects(String input) {
        List<String> jsonObjects = new ArrayList<>();
        // Without both brace characters no span can close, so the scan is skipped.
        if (input.contains("{") && input.contains("}")) {
            int open = 0;
            int start = 0;

            for (int i = 0; i < input.length(); i++) {
                if (input.charAt(i) == '{') {
                    if (open == 0) {
                        start = i;
                    }
                    open++;
                }

                if (input.charAt(i) == '}' && open > 0) {
                    open--;
                    if (open == 0) {
                        jsonObjects.add(input.substring(start, i + 1).trim());
                    }
                }
            }
        }
        return jsonObjects;
    }

    public static String getUidFromToken(String token) {
        // A null or empty token returns an empty string at once and skips the empty-result log.
        if (TextUtils.isEmpty(token)) return "";
        String uid = "";
        try {
            String decoded = decodeToken(token);
            if (!TextUtils.isEmpty(decoded)) {
                List<String> jsonList = extractJsonObjects(decoded);
                if (!jsonList.isEmpty()) {
                    // A span that fails to parse is logged and skipped. optString gives an empty
                    // string for a missing uid, so the loop stops only at the first non-empty
                    // value.
                    for (String json : jsonList) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String uidStr = jsonObject.optString("uid");
                            if (!TextUtils.isEmpty(uidStr)) {
                                uid = uidStr;
                                break;
                            }
                        } catch (JSONException e) {
                            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }
        // Reached on every path after a non-empty token, including decode or parse failures.
        if (TextUtils.isEmpty(uid)) {
            AdapterCore.getLogHandler().d(TAG, "getUidFromToken result empty");
        }
        return uid;
    }
}
