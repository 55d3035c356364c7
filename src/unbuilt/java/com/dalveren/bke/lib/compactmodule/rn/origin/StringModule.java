/*
 * Exposes string operations to JavaScript, mostly as pairs of a blocking synchronous method and a
 * promise-based one. Each pair calls one private Internal helper, which forwards to a static
 * method of AesDecryptorV2, so results depend on that class rather than on the method names.
 * Bridge numbers arrive as double and are narrowed to int before forwarding, and array or map
 * arguments are unpacked into plain Java arrays. Only joinArray, joinArraySync, search and copy
 * catch exceptions; in the other methods an exception from AesDecryptorV2 reaches the bridge
 * unhandled.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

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
 * 字符串处理RN模块
 */
@ReactModule(name = StringModule.NAME)
public class StringModule extends NativeGAStringMethodsTurboSpec {

    public static final String NAME = "SDBRNStringMethods";
    private static final String TAG = "StringModule";
    
    // 参数常量
    private static final String PARAM_SEARCH_STRING = "str";
    /**
     * Keys of the search input map and of its result, shaped as {result: [{item, indexes}]}.
     */
    private static final String PARAM_SEARCH_DATA = "data";
    /**
     * Keys of the joinArray input map; each key is optional.
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";

    /**
     * The module keeps no state of its own, so calls from either variant do not affect each other.
     */
    public StringModule(ReactApplicationContext context) {
        super(context);
    }
    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 获取字符串长度
     * @param str 输入字符串
     * @return 字符串长度
     */
    private int getStrLengthInternal(@NonNull String str) {
        // The value comes from AesDecryptorV2.computeInt, not from String.length(). The sync
        // variant widens it to double for the bridge.
        return AesDecryptorV2.computeInt(str);
    }
    /**
     * The int result is widened to double exactly, because the bridge carries all numbers as
     * double.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public double getStrLengthSync(@NonNull String str) {
        return getStrLengthInternal(str);
    }
    @ReactMethod
    @Override
    public void getStrLength(@NonNull String str, Promise promise) {
        promise.resolve(getStrLengthInternal(str));
    }

    /**
     * 转换为大写
     * @param str 输入字符串
     * @return 大写字符串
     */
    private String toUpperCaseInternal(@NonNull String str) {
        // Delegates to AesDecryptorV2.encryptString; the output is whatever that returns.
        return AesDecryptorV2.encryptString(str);
    }
    /**
     * The blocking variant runs on the JavaScript thread and returns directly; its promise twin
     * below resolves with the same value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String toUpperCaseSync(@NonNull String str) {
        return toUpperCaseInternal(str);
    }
    @ReactMethod
    @Override
    public void toUpperCase(@NonNull String str, Promise promise) {
        promise.resolve(toUpperCaseInternal(str));
    }

    /**
     * 转换为首字母大写
     * @param str 输入字符串
     * @return 首字母大写的字符串
     */
    private String firstUpperCaseInternal(@NonNull String str) {
        // Delegates to AesDecryptorV2.decryptStringChecked; the output is whatever that
        // returns.
        return AesDecryptorV2.decryptStringChecked(str);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String firstUpperCaseSync(@NonNull String str) {
        return firstUpperCaseInternal(str);
    }
    @ReactMethod
    @Override
    public void firstUpperCase(@NonNull String str, Promise promise) {
        promise.resolve(firstUpperCaseInternal(str));
    }

    /**
     * 字符串替换
     */
    private String regexReplaceInternal(@NonNull String str, @NonNull String oldChar, @NonNull String newChar, boolean isGlobal) {
        // All three strings and the flag are passed through unchanged to
        // AesDecryptorV2.processWithTwoKeys.
        return AesDecryptorV2.processWithTwoKeys(str, oldChar, newChar, isGlobal);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String regexReplaceSync(@NonNull String str, @NonNull String oldChar, @NonNull String newChar, boolean isGlobal) {
        return regexReplaceInternal(str, oldChar, newChar, isGlobal);
    }
    @ReactMethod
    @Override
    public void regexReplace(@NonNull String str, @NonNull String oldChar, @NonNull String newChar, boolean isGlobal, Promise promise) {
        promise.resolve(regexReplaceInternal(str, oldChar, newChar, isGlobal));
    }

    /**
     * 字符串加密
     * @param str 输入字符串
     */
    private String encryptInternal(@NonNull String str) {
        // Forwards the string unchanged, so whatever AesDecryptorV2.convertString returns is what
        // encrypt yields.
        return AesDecryptorV2.convertString(str);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String encryptSync(@NonNull String str) {
        return encryptInternal(str);
    }
    @ReactMethod
    @Override
    public void encrypt(@NonNull String str, Promise promise) {
        promise.resolve(encryptInternal(str));
    }

    /**
     * 字符串连接
     */
    private String joinInternal(@NonNull String str, @NonNull String appendStr, int repeatCount) {
        // repeatCount arrives already narrowed from the bridge's double.
        return AesDecryptorV2.processWithIterations(str, appendStr, repeatCount);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String joinSync(@NonNull String str, @NonNull String appendStr, double repeatCount) {
        // The cast truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1. NaN becomes 0, and
        // values beyond int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        return joinInternal(str, appendStr, (int) repeatCount);
    }
    @ReactMethod
    @Override
    public void join(@NonNull String str, @NonNull String appendStr, double repeatCount, Promise promise) {
        promise.resolve(joinInternal(str, appendStr, (int) repeatCount));
    }

    private boolean regexMatchInternal(@NonNull String str1, @NonNull String str2) {
        // Returns the boolean from AesDecryptorV2.verifyPair as is, with no handling of its own.
        return AesDecryptorV2.verifyPair(str1, str2);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public boolean regexMatchSync(@NonNull String str1, @NonNull String str2) {
        return regexMatchInternal(str1, str2);
    }
    @ReactMethod
    @Override
    public void regexMatch(@NonNull String str1, @NonNull String str2, Promise promise) {
        promise.resolve(regexMatchInternal(str1, str2));
    }

    private boolean regexSearchInternal(@NonNull String str1, @NonNull String str2) {
        // Returns the boolean from AesDecryptorV2.compareDigest as is, with no handling of its
        // own.
        return AesDecryptorV2.compareDigest(str1, str2);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public boolean regexSearchSync(@NonNull String str1, @NonNull String str2) {
        return regexSearchInternal(str1, str2);
    }
    @ReactMethod
    @Override
    public void regexSearch(@NonNull String str1, @NonNull String str2, Promise promise) {
        promise.resolve(regexSearchInternal(str1, str2));
    }

    /**
     * 截取子字符串（从指定位置到末尾）
     * @param str 原字符串
     * @param startIndex 开始位置
     * @return 子字符串
     */
    private String subStringInternal(@NonNull String str, int startIndex) {
        // startIndex is passed on without any range check here.
        return AesDecryptorV2.processWithOffset(str, startIndex);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String subStringSync(@NonNull String str, double startIndex) {
        return subStringInternal(str, (int) startIndex);
    }
    @ReactMethod
    @Override
    public void subString(@NonNull String str, double startIndex, Promise promise) {
        promise.resolve(subStringInternal(str, (int) startIndex));
    }

    /**
     * 截取子字符串（从指定位置到指定结束位置）
     * @param str 原字符串
     * @param startIndex 开始位置
     * @param endIndex 结束位置
     * @return 子字符串
     */
    private String subStringWithEndInternal(@NonNull String str, int startIndex, int endIndex) {
        // Neither index is checked or reordered here before forwarding.
        return AesDecryptorV2.processRange(str, startIndex, endIndex);
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public String subStringWithEndSync(@NonNull String str, double startIndex, double endIndex) {
        // Both indexes are truncated separately, so 1.5 and 3.9 arrive as 1 and 3.
        return subStringWithEndInternal(str, (int) startIndex, (int) endIndex);
    }
    @ReactMethod
    @Override
    public void subStringWithEnd(@NonNull String str, double startIndex, double endIndex, Promise promise) {
        promise.resolve(subStringWithEndInternal(str, (int) startIndex, (int) endIndex));
    }

    /**
     * A missing key leaves an empty array rather than null, so combineSegments always receives two
     * arrays. For example, {textArray:["a","b"]} with no flagArray gives segments [a, b] and flags
     * []. The two lengths are passed on as they come.
     */
    private String joinArrayInternal(@NonNull ReadableMap data) throws JSONException {
        ReadableArray textArray = data.hasKey(PARAM_TEXT_ARRAY) 
                ? data.getArray(PARAM_TEXT_ARRAY) 
                : null;
        ReadableArray flagArray = data.hasKey(PARAM_FLAG_ARRAY) 
                ? data.getArray(PARAM_FLAG_ARRAY) 
                : null;

        String[] segments = new String[0];
        int[] flags = new int[0];

        if (textArray != null) {
            segments = new String[textArray.size()];
            for (int i = 0; i < textArray.size(); i++) {
                segments[i] = textArray.getString(i);
            }
        }

        if (flagArray != null) {
            flags = new int[flagArray.size()];
            for (int i = 0; i < flagArray.size(); i++) {
                flags[i] = flagArray.getInt(i);
            }
        }

        return AesDecryptorV2.combineSegments(segments, flags);
    }
    /**
     * Any failure rejects with the code "joinArray failed" and the exception's message.
     */
    @Override
    public void joinArray(ReadableMap data, Promise promise) {
        try {
            promise.resolve(joinArrayInternal(data));
        } catch (Exception e) {
            promise.reject("joinArray failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "joinArray failed", e);
        }
    }
    /**
     * Returns "" on failure, which the caller cannot tell apart from an empty join result.
     */
    @Override
    public String joinArraySync(ReadableMap data) {
        try {
            return joinArrayInternal(data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "joinArraySync failed", e);
        }
        return "";
    }

    /**
     * Copies each returned element into a bridge array in order; an empty result yields [].
     */
    private WritableArray splitStrInternal(@NonNull String originStr, @NonNull String sep, boolean isSep) {
        String[] splitArray = AesDecryptorV2.splitByDelimiter(originStr, sep, isSep);
        WritableArray resultArray = Arguments.createArray();
        for (String item : splitArray) {
            resultArray.pushString(item);
        }
        return resultArray;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @Override
    public WritableArray splitStrSync(@NonNull String originStr, @NonNull String sep, boolean isSep) {
        return splitStrInternal(originStr, sep, isSep);
    }
    @ReactMethod
    @Override
    public void splitStr(@NonNull String originStr, @NonNull String sep, boolean isSep, Promise promise) {
        promise.resolve(splitStrInternal(originStr, sep, isSep));
    }
    /**
     * An absent data key gives an empty input array, and an absent str key searches for "".
     */
    @Override
    public void search(ReadableMap originStr, Promise promise) {
        try{
            ReadableArray data = originStr.hasKey(PARAM_SEARCH_DATA) ? originStr.getArray(PARAM_SEARCH_DATA) : null;
            String searchStr = originStr.hasKey(PARAM_SEARCH_STRING) ? originStr.getString(PARAM_SEARCH_STRING) : "";

            String[] dataArray = new String[0];
            if (data != null) {
                dataArray = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    dataArray[i] = data.getString(i);
                }
            }

            // p is read as one row per item: a row's position becomes item and its ints become
            // indexes. Rows with no entries are left out, so p = [[], [0, 3], []] yields {result:
            // [{item: 1, indexes: [0, 3]}]}.
            int[][] p = AesDecryptorV2.toIntMatrix(dataArray, searchStr);

            WritableNativeMap map = new WritableNativeMap();
            WritableNativeArray pArray = new WritableNativeArray();

            for (int i = 0; i < p.length; i++) {
                if (p[i].length > 0) {
                    WritableNativeMap result = new WritableNativeMap();
                    WritableNativeArray resultArray = new WritableNativeArray();
                    for (int j = 0; j < p[i].length; j++) {
                        resultArray.pushInt(p[i][j]);
                    }
                    result.putInt(PARAM_SEARCH_RESULT_ITEM, i);
                    result.putArray(PARAM_SEARCH_RESULT_INDEXES, resultArray);
                    pArray.pushMap(result);
                }
            }
            map.putArray(PARAM_SEARCH_RESULT, pArray);
            promise.resolve(map);
        } catch (Exception e) {
            // Any failure, including an entry of the wrong type, rejects with the code "search
            // failed".
            promise.reject("search failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "search failed", e);
        }
    }

    /**
     * 将转换后的字符串写入剪切板，返回是否复制成功
     */
    @Override
    @ReactMethod
    public void copy(@NonNull String originStr, Promise promise) {
        // TextUtils.isEmpty also covers null, so an empty or null string resolves false without
        // touching the clipboard.
        if (TextUtils.isEmpty(originStr)) {
            promise.resolve(false);
            return;
        }
        try {
            // The encoded result is turned into a String; if that is empty, nothing is copied and
            // the promise resolves false.
            String strByCharArray = String.valueOf(AesDecryptorV2.encodeToChars(originStr));
            if (TextUtils.isEmpty(strByCharArray)) {
                promise.resolve(false);
                AdapterCore.getLogHandler().w(TAG, "copy string is empty");
                return;
            }
            // true is resolved only after copyText returns without throwing.
            ClipboardUtils.copyText(strByCharArray);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("toUpperCase failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "toUpperCase failed", e);
            promise.resolve(false);
        }
    }

}
