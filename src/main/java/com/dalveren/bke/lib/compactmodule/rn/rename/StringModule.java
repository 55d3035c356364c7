/*
 * Pairs each string operation in two forms for JavaScript: a ...Sync method that blocks the JS
 * thread and returns the value, and a promise method that resolves with the same value, both
 * calling one private helper. Numeric arguments arrive from JS as double and are cast to int
 * before the helper sees them. copy, search and joinArray convert React Native ReadableMap and
 * ReadableArray data into Java arrays, call AesDecryptorV2 directly or through joinArrayInternal,
 * and convert results back into Writable structures. Those methods catch exceptions, while the
 * plain pass-through methods do not.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClipboardUtils;
import com.dalveren.react_lib.core.AesDecryptorV2;

import org.json.JSONException;

/**
 * Exposed to JS as NAME. Every operation delegates to AesDecryptorV2 through an *Internal
 * helper, and that call, not the method name, defines its behaviour. For example, toUpperCase maps
 * to encryptString and regexMatch to secureEquals.
 */
@ReactModule(name = StringModule.NAME)
public class StringModule extends NativeGAStringMethodsTurboSpec {

    /**
     * Module name seen by JavaScript; both the annotation and getName read this constant, so they
     * cannot drift apart.
     */
    public static final String NAME = "SDBRNStringMethods";
    private static final String TAG = "StringModule";
    /**
     * Keys of search: input {"str": key, "data": [strings]} and output {"result": [{"item": i,
     * "indexes": [...]}]}.
     */
    private static final String PARAM_SEARCH_STRING = "str";
    private static final String PARAM_SEARCH_DATA = "data";
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";
    /**
     * Keys of the map read by joinArrayInternal: a string array and an int array.
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";

    /**
     * isBlockingSynchronousMethod makes the JS call wait and receive the return value directly;
     * the promise-based encrypt below calls the same encryptInternal, so both forms agree.
     */
    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String encryptSync(@NonNull String text) {
        return encryptInternal(text);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String firstUpperCaseSync(@NonNull String text) {
        return firstUpperCaseInternal(text);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public double getStrLengthSync(@NonNull String str) {
        // The int from the helper widens to double, the only number type JavaScript has.
        return getStrLengthInternal(str);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinSync(@NonNull String str, @NonNull String separator, double count) {
        // The cast truncates toward zero: 2.9 becomes 2, -1.5 becomes -1, NaN becomes 0, and
        // values beyond int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return joinInternal(str, separator, (int) count);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexMatchSync(@NonNull String regexSrc, @NonNull String str) {
        return regexMatchInternal(regexSrc, str);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexSearchSync(@NonNull String regexSrc, @NonNull String str) {
        return regexSearchInternal(regexSrc, str);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String regexReplaceSync(@NonNull String regexSrc, @NonNull String regexFlags,
                                   @NonNull String str, boolean ignoreEmpty) {
        // Arguments reach the helper in this order: regexSrc, regexFlags, str, ignoreEmpty; see
        // regexReplaceInternal for how they map onward.
        return regexReplaceInternal(regexSrc, regexFlags, str, ignoreEmpty);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray splitStrSync(@NonNull String srcStr, @NonNull String pattern,
                                      boolean removeEmptyStr) {
        // Returns a fresh WritableArray built on every call.
        return splitStrInternal(srcStr, pattern, removeEmptyStr);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringSync(@NonNull String str, double startIndex) {
        // startIndex is truncated to int the same way as count in joinSync.
        return subStringInternal(str, (int) startIndex);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringWithEndSync(@NonNull String str, double startIndex, double endIndex) {
        // Both indexes are truncated separately, so 1.7 and 4.2 arrive as 1 and 4.
        return subStringWithEndInternal(str, (int) startIndex, (int) endIndex);
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String toUpperCaseSync(@NonNull String str) {
        return toUpperCaseInternal(str);
    }

    public StringModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    @ReactMethod
    public void toUpperCase(@NonNull String str, Promise promise) {
        // There is no try/catch here or in the other plain promise methods, so an exception from
        // the helper propagates out of the call instead of rejecting the promise.
        promise.resolve(toUpperCaseInternal(str));
    }

    @Override
    @ReactMethod
    public void splitStr(@NonNull String srcStr, @NonNull String pattern, boolean removeEmptyStr, Promise promise) {
        promise.resolve(splitStrInternal(srcStr, pattern, removeEmptyStr));
    }

    @Override
    @ReactMethod
    public void regexSearch(@NonNull String regexSrc, @NonNull String str, Promise promise) {
        promise.resolve(regexSearchInternal(regexSrc, str));
    }

    @Override
    @ReactMethod
    public void regexMatch(@NonNull String regexSrc, @NonNull String str, Promise promise) {
        promise.resolve(regexMatchInternal(regexSrc, str));
    }

    @Override
    @ReactMethod
    public void getStrLength(@NonNull String str, Promise promise) {
        // Resolves with the helper's int, which reaches JS as a number.
        promise.resolve(getStrLengthInternal(str));
    }

    @Override
    @ReactMethod
    public void join(@NonNull String str, @NonNull String separator, double count, Promise promise) {
        // Same truncation of count as joinSync, so sync and async calls with 2.9 both use 2.
        promise.resolve(joinInternal(str, separator, (int) count));
    }

    @Override
    @ReactMethod
    public void firstUpperCase(@NonNull String str, Promise promise) {
        promise.resolve(firstUpperCaseInternal(str));
    }

    @Override
    @ReactMethod
    public void subString(@NonNull String str, double startIndex, Promise promise) {
        promise.resolve(subStringInternal(str, (int) startIndex));
    }

    @Override
    @ReactMethod
    public void subStringWithEnd(@NonNull String str, double startIndex, double endIndex, Promise promise) {
        promise.resolve(subStringWithEndInternal(str, (int) startIndex, (int) endIndex));
    }

    @Override
    @ReactMethod
    public void regexReplace(@NonNull String regexSrc, @NonNull String regexFlags, @NonNull String str,
                             boolean ignoreEmpty, Promise promise) {
        promise.resolve(regexReplaceInternal(regexSrc, regexFlags, str, ignoreEmpty));
    }

    @Override
    @ReactMethod
    public void encrypt(@NonNull String str, Promise promise) {
        promise.resolve(encryptInternal(str));
    }

    @Override
    @ReactMethod
    public void copy(@NonNull String text, Promise promise) {
        // null or empty text resolves false without touching the clipboard.
        if (TextUtils.isEmpty(text)) {
            promise.resolve(false);
            return;
        }
        try {
            // The clipboard gets the result of encodeToChars turned into a String, not the text as
            // passed in.
            String tmp = String.valueOf(AesDecryptorV2.encodeToChars(text));
            // An empty conversion result also resolves false, with a warning, and nothing is
            // copied.
            if (TextUtils.isEmpty(tmp)) {
                promise.resolve(false);
                AdapterCore.getLogHandler().w(TAG, "copy string is empty");
                return;
            }
            ClipboardUtils.copyText(tmp);
            promise.resolve(true);
        } catch (Exception exception) {
            // Rejects with the code string "toUpperCase failed" and the exception message; JS that
            // checks the error code must compare against that string.
            promise.reject("toUpperCase failed", exception.getMessage());
            AdapterCore.getLogHandler().e(TAG, "toUpperCase failed", exception);
        }
    }

    /**
     * A missing data key yields an empty source array and a missing str yields "", and both are
     * still passed to toIntMatrix. Row i of the returned matrix is reported with item i.
     */
    @Override
    public void search(ReadableMap data, Promise promise) {
        try {
            ReadableArray arrData = data.hasKey(PARAM_SEARCH_DATA) ? data.getArray(PARAM_SEARCH_DATA) : null;
            String key = data.hasKey(PARAM_SEARCH_STRING) ? data.getString(PARAM_SEARCH_STRING) : "";
            String[] srcData = new String[0];
            if (arrData != null) {
                srcData = new String[arrData.size()];
                for (int i = 0; i < arrData.size(); i++) {
                    srcData[i] = arrData.getString(i);
                }
            }
            int[][] result = AesDecryptorV2.toIntMatrix(srcData, key);
            WritableNativeMap map = new WritableNativeMap();
            WritableNativeArray array = new WritableNativeArray();
            for (int i = 0; i < result.length; i++) {
                int[] indexes = result[i];
                // Rows with no indexes are dropped, but item keeps the row's original position.
                // Example: rows [[0,2],[],[1]] give
                // {"result":[{"item":0,"indexes":[0,2]},{"item":2,"indexes":[1]}]}.
                if (indexes.length > 0) {
                    WritableNativeMap indexMap = new WritableNativeMap();
                    WritableNativeArray indexArray = new WritableNativeArray();
                    for (int index : indexes) {
                        indexArray.pushInt(index);
                    }
                    indexMap.putInt(PARAM_SEARCH_RESULT_ITEM, i);
                    indexMap.putArray(PARAM_SEARCH_RESULT_INDEXES, indexArray);
                    array.pushMap(indexMap);
                }
            }
            map.putArray(PARAM_SEARCH_RESULT, array);
            promise.resolve(map);
        } catch (Exception exception) {
            // Any exception from reading the map, from toIntMatrix or from building the result
            // rejects with "search failed".
            promise.reject("search failed", exception.getMessage());
            AdapterCore.getLogHandler().e(TAG, "search failed", exception);
        }
    }

    @Override
    public void joinArray(ReadableMap data, Promise promise) {
        try {
            // The JSONException declared by joinArrayInternal and any runtime error both end in a
            // rejection coded "joinArray failed".
            promise.resolve(joinArrayInternal(data));
        } catch (Exception exception) {
            promise.reject("joinArray failed", exception.getMessage());
            AdapterCore.getLogHandler().e(TAG, "joinArray failed", exception);
        }
    }

    @Override
    public String joinArraySync(ReadableMap data) {
        try {
            // Failures are logged and turned into an empty string, so JS cannot tell a failure
            // from a helper that returned an empty string.
            return joinArrayInternal(data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "joinArraySync failed", e);
        }
        return "";
    }

    /**
     * Each helper below is a single pass-through to AesDecryptorV2, and its return value reaches
     * JS unchanged through both the sync and the promise forms.
     */
    private String encryptInternal(@NonNull String str) {
        return AesDecryptorV2.convertString(str);
    }

    private String firstUpperCaseInternal(@NonNull String str) {
        return AesDecryptorV2.decryptStringChecked(str);
    }

    private int getStrLengthInternal(@NonNull String str) {
        return AesDecryptorV2.computeInt(str);
    }

    private String joinInternal(@NonNull String str, @NonNull String separator, int count) {
        return AesDecryptorV2.processWithIterations(str, separator, count);
    }

    private boolean regexMatchInternal(@NonNull String regexSrc, @NonNull String str) {
        return AesDecryptorV2.verifyPair(regexSrc, str);
    }

    private boolean regexSearchInternal(@NonNull String regexSrc, @NonNull String str) {
        return AesDecryptorV2.compareDigest(regexSrc, str);
    }

    /**
     * Arguments map by position, not by name: callers pass regexSrc, regexFlags, str, ignoreEmpty,
     * so processWithTwoKeys receives regexSrc first, regexFlags second and str third.
     */
    private String regexReplaceInternal(@NonNull String str, @NonNull String regexSrc, @NonNull String regexFlags,
                                        boolean ignoreEmpty) {
        return AesDecryptorV2.processWithTwoKeys(str, regexSrc, regexFlags, ignoreEmpty);
    }

    private String subStringInternal(@NonNull String str, int startIndex) {
        return AesDecryptorV2.processWithOffset(str, startIndex);
    }

    private String subStringWithEndInternal(@NonNull String str, int startIndex, int endIndex) {
        return AesDecryptorV2.processRange(str, startIndex, endIndex);
    }

    private String toUpperCaseInternal(@NonNull String str) {
        return AesDecryptorV2.encryptString(str);
    }

    /**
     * Copies each element of the returned String[] into a new WritableArray in the same order.
     */
    private WritableArray splitStrInternal(@NonNull String srcStr, @NonNull String pattern,
                                           boolean removeEmptyStr) {
        String[] result = AesDecryptorV2.splitByDelimiter(srcStr, pattern, removeEmptyStr);
        WritableArray array = Arguments.createArray();
        for (String part : result) {
            array.pushString(part);
        }
        return array;
    }

    /**
     * A missing textArray or flagArray becomes an empty Java array, and both go to combineSegments
     * with no length check here, so their lengths may differ. Example: {"textArray":["a","b"]}
     * alone passes ["a","b"] and [].
     */
    private String joinArrayInternal(@NonNull ReadableMap data) throws JSONException {
        ReadableArray textArray = data.hasKey(PARAM_TEXT_ARRAY) ? data.getArray(PARAM_TEXT_ARRAY) : null;
        ReadableArray flagArray = data.hasKey(PARAM_FLAG_ARRAY) ? data.getArray(PARAM_FLAG_ARRAY) : null;
        String[] textArr = new String[0];
        if (textArray != null) {
            textArr = new String[textArray.size()];
            for (int i = 0; i < textArray.size(); i++) {
                textArr[i] = textArray.getString(i);
            }
        }
        int[] flagArr = new int[0];
        if (flagArray != null) {
            flagArr = new int[flagArray.size()];
            for (int i = 0; i < flagArray.size(); i++) {
                flagArr[i] = flagArray.getInt(i);
            }
        }
        return AesDecryptorV2.combineSegments(textArr, flagArr);
    }
}
