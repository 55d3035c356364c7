/*
 * Exposes string helpers to JavaScript under the name in NAME. Most are offered twice: as a
 * promise method and as a blocking synchronous twin ending in Sync. Each pair shares one private
 * *Internal method that passes its arguments to a static AesDecryptorV2 call, so a change there
 * alters both forms. Only copy, joinArray and search do work of their own. copy writes the result
 * of encodeToChars to the clipboard, while joinArray and search unpack JSON request arrays before
 * the call, and search also builds a JSON response afterwards. Failure handling differs from
 * method to method.
 */
package com.dalveren.bke.lib.react.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClipboardUtils;
import com.dalveren.react_lib.core.AesDecryptorV2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = StringModule.NAME)
public class StringModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAStringMethods";
    private static final String TAG = "StringModule";
    /**
     * Keys of the JSON request read by joinArray; both must hold arrays.
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";
    /**
     * Keys of the search request (data, str) and of the JSON response it builds (result, item,
     * indexes).
     */
    private static final String PARAM_SEARCH_DATA = "data";
    private static final String PARAM_SEARCH_STRING = "str";
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void copy(@NonNull String value, Promise promise) {
        // TextUtils.isEmpty also catches null, which can still arrive from JavaScript despite
        // @NonNull. Either way the promise resolves false and the clipboard is left untouched.
        if (TextUtils.isEmpty(value)) {
            promise.resolve(false);
            return;
        }
        try {
            String encryptedStr = String.valueOf(AesDecryptorV2.encodeToChars(value));
            // An empty conversion result also resolves false, so only non-empty text ever reaches
            // the clipboard.
            if (TextUtils.isEmpty(encryptedStr)) {
                promise.resolve(false);
                return;
            }
            ClipboardUtils.copyText(encryptedStr);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("toUpperCase failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "toUpperCase failed", e);
            promise.resolve(false);
        }
    }

    /**
     * Unlike joinArray and search, these one-line promise wrappers have no try/catch, so a
     * throwing helper propagates out of the method instead of settling the promise.
     */
    @ReactMethod
    public void decrypt(@NonNull String value, Promise promise) {
        promise.resolve(decryptInternal(value));
    }

    @ReactMethod
    public void encrypt(@NonNull String value, Promise promise) {
        promise.resolve(encryptInternal(value));
    }

    @ReactMethod
    public void firstUpperCase(@NonNull String value, Promise promise) {
        promise.resolve(firstUpperCaseInternal(value));
    }

    @ReactMethod
    public void getStrLength(@NonNull String value, Promise promise) {
        promise.resolve(getStrLengthInternal(value));
    }

    @ReactMethod
    public void join(@NonNull String value1, @NonNull String value2, int value3, Promise promise) {
        promise.resolve(joinInternal(value1, value2, value3));
    }

    /**
     * Rejects with the exception message when the request is not valid JSON or when textArray or
     * flagArray is missing or has the wrong type.
     */
    @ReactMethod
    public void joinArray(@NonNull String value, Promise promise) {
        try {
            promise.resolve(joinArrayInternal(value));
        } catch (Exception e) {
            promise.reject("joinArray failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "joinArray failed", e);
        }
    }

    @ReactMethod
    public void regexMatch(@NonNull String value1, @NonNull String value2, Promise promise) {
        promise.resolve(regexMatchInternal(value1, value2));
    }

    @ReactMethod
    public void regexReplace(@NonNull String value1, @NonNull String value2, @NonNull String value3, boolean value4, Promise promise) {
        promise.resolve(regexReplaceInternal(value1, value2, value3, value4));
    }

    @ReactMethod
    public void regexSearch(@NonNull String value1, @NonNull String value2, Promise promise) {
        promise.resolve(regexSearchInternal(value1, value2));
    }

    @ReactMethod
    public void search(@NonNull String value, Promise promise) {
        try {
            // Expects {"data": [strings], "str": string}. A missing key or a wrong type throws
            // JSONException and rejects the promise.
            JSONObject requestObj = new JSONObject(value);
            JSONArray dataArr = requestObj.getJSONArray(PARAM_SEARCH_DATA);
            String searchStr = requestObj.getString(PARAM_SEARCH_STRING);
            String[] items = new String[dataArr.length()];
            for (int i = 0; i < dataArr.length(); i++) {
                items[i] = dataArr.getString(i);
            }
            // Row i of the matrix is reported below as item i, so the response relies on the rows
            // following the order of items.
            int[][] searchResults = AesDecryptorV2.toIntMatrix(items, searchStr);
            JSONObject responseObj = new JSONObject();
            JSONArray resultArr = new JSONArray();
            // Empty rows are dropped, so only items with at least one index appear. For example,
            // rows [[2,5],[],[0]] give result
            // [{"item":0,"indexes":[2,5]},{"item":2,"indexes":[0]}].
            for (int i = 0; i < searchResults.length; i++) {
                if (searchResults[i].length > 0) {
                    JSONObject itemObj = new JSONObject();
                    JSONArray indexArr = new JSONArray();
                    for (int j = 0; j < searchResults[i].length; j++) {
                        indexArr.put(searchResults[i][j]);
                    }
                    itemObj.put(PARAM_SEARCH_RESULT_ITEM, i);
                    itemObj.put(PARAM_SEARCH_RESULT_INDEXES, indexArr);
                    resultArr.put(itemObj);
                }
            }
            responseObj.put(PARAM_SEARCH_RESULT, resultArr);
            // The response goes back as a JSON string rather than a bridge map, so JavaScript has
            // to parse it.
            promise.resolve(responseObj.toString());
        } catch (Exception e) {
            promise.reject("search failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "search failed", e);
        }
    }

    @ReactMethod
    public void splitStr(@NonNull String value1, @NonNull String value2, boolean value3, Promise promise) {
        promise.resolve(splitStrInternal(value1, value2, value3));
    }

    @ReactMethod
    public void subString(@NonNull String value1, int value2, Promise promise) {
        promise.resolve(subStringInternal(value1, value2));
    }

    @ReactMethod
    public void subStringWithEnd(@NonNull String value1, int value2, int value3, Promise promise) {
        promise.resolve(subStringWithEndInternal(value1, value2, value3));
    }

    @ReactMethod
    public void toUpperCase(@NonNull String value, Promise promise) {
        promise.resolve(toUpperCaseInternal(value));
    }

    /**
     * Both arrays are copied into plain Java arrays in request order. getString turns non-string
     * entries into text and getInt accepts numeric strings; anything else throws, and the caller
     * then handles the failure. The lengths of the two arrays are not compared here.
     */
    private String joinArrayInternal(@NonNull String value) throws JSONException {
        JSONObject requestObj = new JSONObject(value);
        JSONArray textArr = requestObj.getJSONArray(PARAM_TEXT_ARRAY);
        String[] textArray = new String[textArr.length()];
        for (int i = 0; i < textArr.length(); i++) {
            textArray[i] = textArr.getString(i);
        }
        JSONArray flagArr = requestObj.getJSONArray(PARAM_FLAG_ARRAY);
        int[] flagArray = new int[flagArr.length()];
        for (int i = 0; i < flagArr.length(); i++) {
            flagArray[i] = flagArr.getInt(i);
        }
        return AesDecryptorV2.combineSegments(textArray, flagArray);
    }

    private String joinInternal(@NonNull String value1, @NonNull String value2, int value3) {
        // Logs the inputs in full but only the length of the result.
        AdapterCore.getLogHandler().i(TAG, "joinInternal: cipher = " + value1 + ", separator = " + value2 + ", step = " + value3);
        String result = AesDecryptorV2.processWithIterations(value1, value2, value3);
        AdapterCore.getLogHandler().i(TAG, "joinInternal result length: " + result.length());
        return result;
    }

    /**
     * Copies the helper's array into a bridge WritableArray one element at a time, keeping the
     * order, so the list can be returned to JavaScript.
     */
    private WritableArray splitStrInternal(@NonNull String value1, @NonNull String value2, boolean value3) {
        String[] splitResult = AesDecryptorV2.splitByDelimiter(value1, value2, value3);
        WritableArray writableArray = Arguments.createArray();
        for (String item : splitResult) {
            writableArray.pushString(item);
        }
        return writableArray;
    }

    /**
     * Unlike copy, an empty result is passed back as an empty string rather than turned into
     * false.
     */
    private String decryptInternal(@NonNull String value) {
        return new String(AesDecryptorV2.encodeToChars(value));
    }

    private String encryptInternal(@NonNull String value) {
        return AesDecryptorV2.convertString(value);
    }

    private String firstUpperCaseInternal(@NonNull String value) {
        return AesDecryptorV2.decryptStringChecked(value);
    }

    private int getStrLengthInternal(@NonNull String value) {
        return AesDecryptorV2.computeInt(value);
    }

    private boolean regexMatchInternal(@NonNull String value1, @NonNull String value2) {
        return AesDecryptorV2.verifyPair(value1, value2);
    }

    private String regexReplaceInternal(@NonNull String value1, @NonNull String value2, @NonNull String value3, boolean value4) {
        return AesDecryptorV2.processWithTwoKeys(value1, value2, value3, value4);
    }

    private boolean regexSearchInternal(@NonNull String value1, @NonNull String value2) {
        return AesDecryptorV2.compareDigest(value1, value2);
    }

    private String subStringInternal(@NonNull String value1, int value2) {
        return AesDecryptorV2.processWithOffset(value1, value2);
    }

    private String subStringWithEndInternal(@NonNull String value1, int value2, int value3) {
        return AesDecryptorV2.processRange(value1, value2, value3);
    }

    private String toUpperCaseInternal(@NonNull String value) {
        return AesDecryptorV2.encryptString(value);
    }

    /**
     * The synchronous variants run on the JavaScript thread and block it until the helper returns,
     * handing the value back directly rather than through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String decryptSync(@NonNull String value) {
        return decryptInternal(value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String encryptSync(@NonNull String value) {
        return encryptInternal(value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String firstUpperCaseSync(@NonNull String value) {
        return firstUpperCaseInternal(value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getStrLengthSync(@NonNull String value) {
        return getStrLengthInternal(value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinSync(@NonNull String value1, @NonNull String value2, int value3) {
        return joinInternal(value1, value2, value3);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexMatchSync(@NonNull String value1, @NonNull String value2) {
        return regexMatchInternal(value1, value2);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String regexReplaceSync(@NonNull String value1, @NonNull String value2, @NonNull String value3, boolean value4) {
        return regexReplaceInternal(value1, value2, value3, value4);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexSearchSync(@NonNull String value1, @NonNull String value2) {
        return regexSearchInternal(value1, value2);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray splitStrSync(@NonNull String value1, @NonNull String value2, boolean value3) {
        return splitStrInternal(value1, value2, value3);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringSync(@NonNull String value1, int value2) {
        return subStringInternal(value1, value2);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringWithEndSync(@NonNull String value1, int value2, int value3) {
        return subStringWithEndInternal(value1, value2, value3);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String toUpperCaseSync(@NonNull String value) {
        return toUpperCaseInternal(value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinArraySync(@NonNull String value) {
        // Unlike the other synchronous methods, this one catches failures, logs them and returns
        // an empty string. As a result, callers cannot tell a malformed request from a join that
        // produced nothing.
        try {
            return joinArrayInternal(value);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "joinArraySync failed", e);
            return "";
        }
    }
}
