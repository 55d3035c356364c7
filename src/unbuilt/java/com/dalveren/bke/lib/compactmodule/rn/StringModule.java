/*
 * Exposes string operations to JavaScript as a React Native bridge module. Each operation is a
 * private helper that delegates to TextDecoder, and it is reached through two public entry points:
 * an async one that resolves a Promise, and a Sync one that returns the value straight back to the
 * caller. The map-based calls (joinArray, search) first copy the ReadableArrays in their params
 * into plain Java arrays before delegating, and search turns its index result back into bridge
 * maps. Numeric arguments arrive from JavaScript as double and are cast to int before delegation.
 * The module keeps no state beyond its constants.
 */
package com.dalveren.bke.lib.compactmodule.rn;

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
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.ClipboardHelper;
import com.dalveren.react_lib.core.TextDecoder;

import org.json.JSONException;

@ReactModule(name = StringModule.NAME)
public class StringModule extends NativeGAStringMethodsTurboSpec {
    private static final String TAG = "StringModule";
    public static final String NAME = "SDBRNStringMethods";
    /**
     * Keys read from the search params map: "data" holds the list of strings to scan and "str"
     * holds the text to look for.
     */
    private static final String PARAM_SEARCH_DATA = "data";
    private static final String PARAM_SEARCH_STRING = "str";
    /**
     * Keys written into the search result: the top-level list, and for each entry the source
     * position and the matched indexes.
     */
    private static final String PARAM_SEARCH_RESULT = "result";
    private static final String PARAM_SEARCH_RESULT_ITEM = "item";
    private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";
    /**
     * Keys read from the joinArray params map: a list of strings and a parallel list of integer
     * flags.
     */
    private static final String PARAM_TEXT_ARRAY = "textArray";
    private static final String PARAM_FLAG_ARRAY = "flagArray";

    public StringModule(ReactApplicationContext context) {
        super(context);
    }

    private String encryptInternal(@NonNull String value) {
        return TextDecoder.encrypt(value);
    }

    private int getStrLengthInternal(@NonNull String value) {
        return TextDecoder.getStrLength(value);
    }

    /**
     * A missing key or a null array becomes a zero-length array, so TextDecoder.joinArray always
     * gets two non-null arrays. For example, params {textArray: ["a", "b"]} yields textArray ["a",
     * "b"] and an empty flagArray. The two lengths are not compared here. A getString or getInt
     * failure on a mismatched element propagates to the caller's catch block.
     */
    private String joinArrayInternal(@NonNull ReadableMap params) throws JSONException {
        String[] textArray = new String[0];
        int[] flagArray = new int[0];
        ReadableArray textReadableArray = params.hasKey(PARAM_TEXT_ARRAY) ? params.getArray(PARAM_TEXT_ARRAY) : null;
        ReadableArray flagReadableArray = params.hasKey(PARAM_FLAG_ARRAY) ? params.getArray(PARAM_FLAG_ARRAY) : null;
        if (textReadableArray != null) {
            textArray = new String[textReadableArray.size()];
            for (int i = 0; i < textReadableArray.size(); i++) {
                textArray[i] = textReadableArray.getString(i);
            }
        }
        if (flagReadableArray != null) {
            flagArray = new int[flagReadableArray.size()];
            for (int i = 0; i < flagReadableArray.size(); i++) {
                flagArray[i] = flagReadableArray.getInt(i);
            }
        }
        return TextDecoder.joinArray(textArray, flagArray);
    }

    private boolean regexMatchInternal(@NonNull String value, @NonNull String regex) {
        return TextDecoder.regexMatch(value, regex);
    }

    private String regexReplaceInternal(@NonNull String value, @NonNull String regex, @NonNull String replace, boolean isFirst) {
        return TextDecoder.regexReplace(value, regex, replace, isFirst);
    }

    private boolean regexSearchInternal(@NonNull String value, @NonNull String regex) {
        return TextDecoder.regexSearch(value, regex);
    }

    /**
     * Copies each piece, in the order TextDecoder.split returns it, into a bridge array that
     * JavaScript receives as a plain list. The trimTrailingNulls flag is passed through unchanged.
     */
    private WritableArray splitStrInternal(@NonNull String str, @NonNull String delimiter, boolean trimTrailingNulls) {
        String[] result = TextDecoder.split(str, delimiter, trimTrailingNulls);
        WritableArray array = Arguments.createArray();
        for (String s : result) {
            array.pushString(s);
        }
        return array;
    }

    private String subStringInternal(@NonNull String source, int start) {
        return TextDecoder.subString(source, start);
    }

    private String subStringWithEndInternal(@NonNull String source, int start, int end) {
        return TextDecoder.subStringWithEnd(source, start, end);
    }

    private String toUpperCaseInternal(@NonNull String source) {
        return TextDecoder.toUpperCase(source);
    }

    private String firstUpperCaseInternal(@NonNull String source) {
        return TextDecoder.firstUpperCase(source);
    }

    private String joinInternal(@NonNull String valuesDivider, @NonNull String textDivider, int flag) {
        return TextDecoder.join(valuesDivider, textDivider, flag);
    }

    @Override
    @ReactMethod
    public void copy(@NonNull String text, Promise promise) {
        // Empty or null input resolves false without calling TextDecoder.convert or touching the
        // clipboard.
        if (TextUtils.isEmpty(text)) {
            promise.resolve(false);
            return;
        }
        try {
            // The converted value is turned into a String. An empty result resolves false and logs
            // a warning instead of writing an empty string to the clipboard.
            String copyText = String.valueOf(TextDecoder.convert(text));
            if (TextUtils.isEmpty(copyText)) {
                promise.resolve(false);
                AdapterCore.getLogHandler().w(TAG, "copy string is empty");
            } else {
                // The clipboard is written only after conversion has succeeded and produced
                // non-empty text. The promise then resolves true.
                ClipboardHelper.setText(copyText);
                promise.resolve(true);
            }
        } catch (Exception e) {
            promise.reject("toUpperCase failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "toUpperCase failed", e);
            promise.resolve(false);
        }
    }

    @Override
    @ReactMethod
    public void encrypt(@NonNull String value, Promise promise) {
        promise.resolve(encryptInternal(value));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String encryptSync(@NonNull String value) {
        return encryptInternal(value);
    }

    @Override
    @ReactMethod
    public void getStrLength(@NonNull String value, Promise promise) {
        promise.resolve(getStrLengthInternal(value));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public double getStrLengthSync(@NonNull String value) {
        return getStrLengthInternal(value);
    }

    @Override
    public void joinArray(ReadableMap params, Promise promise) {
        try {
            // Any exception from unpacking the params or from TextDecoder rejects the promise with
            // the exception message and is also logged.
            promise.resolve(joinArrayInternal(params));
        } catch (Exception e) {
            promise.reject("joinArray failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "joinArray failed", e);
        }
    }

    @Override
    public String joinArraySync(ReadableMap params) {
        // On any exception this returns "" after logging. A failed join therefore looks the same
        // to JavaScript as a join that produced empty text.
        try {
            return joinArrayInternal(params);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "joinArraySync failed", e);
            return "";
        }
    }

    @Override
    @ReactMethod
    public void regexMatch(@NonNull String originText, @NonNull String regex, Promise promise) {
        promise.resolve(regexMatchInternal(originText, regex));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexMatchSync(@NonNull String originText, @NonNull String regex) {
        return regexMatchInternal(originText, regex);
    }

    @Override
    @ReactMethod
    public void regexReplace(@NonNull String originText, @NonNull String regex, @NonNull String replacement, boolean isFirst, Promise promise) {
        promise.resolve(regexReplaceInternal(originText, regex, replacement, isFirst));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String regexReplaceSync(@NonNull String originText, @NonNull String regex, @NonNull String replacement, boolean isFirst) {
        return regexReplaceInternal(originText, regex, replacement, isFirst);
    }

    @Override
    @ReactMethod
    public void regexSearch(@NonNull String originText, @NonNull String regex, Promise promise) {
        promise.resolve(regexSearchInternal(originText, regex));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean regexSearchSync(@NonNull String originText, @NonNull String regex) {
        return regexSearchInternal(originText, regex);
    }

    @Override
    public void search(ReadableMap params, Promise promise) {
        try {
            ReadableArray dataArray = params.hasKey(PARAM_SEARCH_DATA) ? params.getArray(PARAM_SEARCH_DATA) : null;
            // A missing "str" key searches for "", and a missing or null "data" array searches an
            // empty source list.
            String targetStr = params.hasKey(PARAM_SEARCH_STRING) ? params.getString(PARAM_SEARCH_STRING) : "";
            String[] sourceArray = new String[0];
            if (dataArray != null) {
                sourceArray = new String[dataArray.size()];
                for (int i = 0; i < dataArray.size(); i++) {
                    sourceArray[i] = dataArray.getString(i);
                }
            }
            // Position i of highlightResult is treated as matching position i of sourceArray. Its
            // int[] holds the indexes to report for that entry.
            int[][] highlightResult = TextDecoder.searchIndexes(sourceArray, targetStr);
            WritableNativeMap result = new WritableNativeMap();
            WritableNativeArray resultArray = new WritableNativeArray();
            for (int i = 0; i < highlightResult.length; i++) {
                int[] item = highlightResult[i];
                // Entries with no indexes are dropped, but "item" keeps the original position so
                // JavaScript can map each result back to its data entry. For example, [[], [0, 1],
                // []] becomes {result: [{item: 1, indexes: [0, 1]}]}.
                if (item.length > 0) {
                    WritableNativeMap subIndexesResult = new WritableNativeMap();
                    WritableNativeArray indexesArray = new WritableNativeArray();
                    for (int index : item) {
                        indexesArray.pushInt(index);
                    }
                    subIndexesResult.putInt(PARAM_SEARCH_RESULT_ITEM, i);
                    subIndexesResult.putArray(PARAM_SEARCH_RESULT_INDEXES, indexesArray);
                    resultArray.pushMap(subIndexesResult);
                }
            }
            result.putArray(PARAM_SEARCH_RESULT, resultArray);
            promise.resolve(result);
        } catch (Exception e) {
            // Failures while reading params or building the result reject the promise and log the
            // exception. No partial result is resolved.
            promise.reject("search failed", e.getMessage());
            AdapterCore.getLogHandler().e(TAG, "search failed", e);
        }
    }

    @Override
    @ReactMethod
    public void splitStr(@NonNull String textString,
                         @NonNull String delimiter,
                         boolean trimTheNulls, Promise promise) {
        promise.resolve(splitStrInternal(textString, delimiter, trimTheNulls));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableArray splitStrSync(@NonNull String textString,
                                      @NonNull String delimiter,
                                      boolean trimTheNulls) {
        return splitStrInternal(textString, delimiter, trimTheNulls);
    }

    @Override
    @ReactMethod
    public void subString(@NonNull String originText, double start, Promise promise) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1 before TextDecoder
        // sees it. The same cast is applied to start and end in the Sync and WithEnd variants.
        promise.resolve(subStringInternal(originText, (int) start));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringSync(@NonNull String originText, double start) {
        return subStringInternal(originText, (int) start);
    }

    @Override
    @ReactMethod
    public void subStringWithEnd(@NonNull String originText, double start, double end, Promise promise) {
        promise.resolve(subStringWithEndInternal(originText, (int) start, (int) end));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String subStringWithEndSync(@NonNull String originText, double start, double end) {
        return subStringWithEndInternal(originText, (int) start, (int) end);
    }

    @Override
    @ReactMethod
    public void toUpperCase(@NonNull String originText, Promise promise) {
        promise.resolve(toUpperCaseInternal(originText));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String toUpperCaseSync(@NonNull String originText) {
        return toUpperCaseInternal(originText);
    }

    @Override
    @ReactMethod
    public void firstUpperCase(@NonNull String originText, Promise promise) {
        promise.resolve(firstUpperCaseInternal(originText));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String firstUpperCaseSync(@NonNull String originText) {
        return firstUpperCaseInternal(originText);
    }

    @Override
    @ReactMethod
    public void join(@NonNull String valuesDivider, @NonNull String textDivider, double flag, Promise promise) {
        // The flag is truncated to int in the same way as the substring indexes, so 3.7 is passed
        // as 3.
        promise.resolve(joinInternal(valuesDivider, textDivider, (int) flag));
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String joinSync(@NonNull String valuesDivider, @NonNull String textDivider, double flag) {
        return joinInternal(valuesDivider, textDivider, (int) flag);
    }

    @Override
    @NonNull
    public String getName() {
        // Returns the same constant used in the @ReactModule annotation, so the registered name
        // and the runtime name agree.
        return NAME;
    }
}
