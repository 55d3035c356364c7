/*
 * Exposes string routines to JavaScript under the module name "GAStringMethods", each one
 * delegating to a static AesDecryptorV2 routine whose name differs from the JS-facing one, so
 * toUpperCase, for example, calls encryptString. Every operation except copy and search comes as a
 * promise method plus a blocking "Sync" twin, and both route through one private Internal helper
 * so they always return the same value. The module keeps no state beyond constant JSON keys. Only
 * copy, joinArray, joinArraySync and search catch exceptions; the other methods let failures from
 * AesDecryptorV2 propagate.
 */
package com.dalveren.bke.lib.react.module.rename;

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

@ReactModule(name = "GAStringMethods")
public class StringModule extends ReactContextBaseJavaModule {

  private static final String TAG = "StringModule";

  /**
   * Keys of the joinArray request, shaped as {"textArray":[...],"flagArray":[...]}.
   */
  private static final String PARAM_FLAG_ARRAY = "flagArray";
  private static final String PARAM_TEXT_ARRAY = "textArray";

  /**
   * Keys of the search request, shaped as {"data":[...],"str":"..."}.
   */
  private static final String PARAM_SEARCH_DATA = "data";
  private static final String PARAM_SEARCH_STRING = "str";

  /**
   * Keys of the search response, shaped as {"result":[{"item":n,"indexes":[...]}]}.
   */
  private static final String PARAM_SEARCH_RESULT = "result";
  private static final String PARAM_SEARCH_RESULT_ITEM = "item";
  private static final String PARAM_SEARCH_RESULT_INDEXES = "indexes";

  @Override
  @NonNull
  public String getName() {
    return "GAStringMethods";
  }

  @ReactMethod
  public void copy(@NonNull String str, Promise promise) {
    // TextUtils.isEmpty treats both null and "" as empty, so such input resolves false without
    // touching the clipboard.
    if (TextUtils.isEmpty(str)) {
      promise.resolve(false);
      return;
    }
    try {
      // This runs the same encodeToChars routine as decrypt and then copies its output, not the
      // input; an empty output resolves false so that the clipboard is left unchanged.
      String copyText = String.valueOf(AesDecryptorV2.encodeToChars(str));
      if (TextUtils.isEmpty(copyText)) {
        promise.resolve(false);
        return;
      }
      ClipboardUtils.copyText(copyText);
      promise.resolve(true);
    } catch (Exception e) {
      promise.reject("toUpperCase failed", e.getMessage());
      AdapterCore.getLogHandler().e(TAG, "toUpperCase failed", e);
    }
  }

  @ReactMethod
  public void decrypt(@NonNull String encryptedStr, Promise promise) {
    // Unlike copy, this path has no empty check or try block, so any exception from the routine
    // propagates out of the method.
    promise.resolve(decryptInternal(encryptedStr));
  }

  @ReactMethod
  public void encrypt(@NonNull String str, Promise promise) {
    promise.resolve(encryptInternal(str));
  }

  @ReactMethod
  public void firstUpperCase(@NonNull String str, Promise promise) {
    promise.resolve(firstUpperCaseInternal(str));
  }

  @ReactMethod
  public void getStrLength(@NonNull String str, Promise promise) {
    promise.resolve(getStrLengthInternal(str));
  }

  @ReactMethod
  public void join(@NonNull String cipher, @NonNull String separator, int step, Promise promise) {
    promise.resolve(joinInternal(cipher, separator, step));
  }

  @ReactMethod
  public void joinArray(@NonNull String request, Promise promise) {

    // JSON errors such as a missing key become a promise rejection carrying the exception message.
    try {
      promise.resolve(joinArrayInternal(request));

    } catch (Exception e) {
      promise.reject("joinArray failed", e.getMessage());
      AdapterCore.getLogHandler().e(TAG, "joinArray failed", e);
    }
  }

  /**
   * On any failure this returns "", so a JS caller cannot tell a failure from a genuinely empty
   * joined result.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String joinArraySync(@NonNull String request) {

    try {

      return joinArrayInternal(request);

    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "joinArraySync failed", e);
      return "";
    }
  }

  /**
   * A missing key, a value that is not an array, or a flag that cannot be read as an int throws
   * JSONException to the caller. For {"textArray":["a","b"],"flagArray":[1,0]} the routine
   * receives segments ["a","b"] and flags [1,0]; the two lengths are not compared here.
   */
  private String joinArrayInternal(@NonNull String request) throws JSONException {
    JSONObject jsonObject = new JSONObject(request);
    JSONArray textJSONArray = jsonObject.getJSONArray(PARAM_TEXT_ARRAY);
    String[] segments = new String[textJSONArray.length()];
    for (int i = 0; i < textJSONArray.length(); i++) {
      segments[i] = textJSONArray.getString(i);
    }

    JSONArray flagObject = jsonObject.getJSONArray(PARAM_FLAG_ARRAY);
    int[] flags = new int[flagObject.length()];
    for (int i = 0; i < flagObject.length(); i++) {
      flags[i] = flagObject.getInt(i);
    }

    return AesDecryptorV2.combineSegments(segments, flags);
  }

  private String joinInternal(@NonNull String cipher, @NonNull String separator, int step) {

    // Logs the inputs in full, whereas the result is logged only by its length.
    AdapterCore.getLogHandler().i(TAG, "joinInternal: cipher = " + cipher + ", separator = " + separator + ", step = " + step);
    String result = AesDecryptorV2.processWithIterations(cipher, separator, step);
    AdapterCore.getLogHandler().i(TAG, "joinInternal result length: " + result.length());
    return result;
  }

  @ReactMethod
  public void regexMatch(@NonNull String rx, @NonNull String target, Promise promise) {
    promise.resolve(regexMatchInternal(rx, target));
  }

  @ReactMethod
  public void regexReplace(
      @NonNull String target,
      @NonNull String replacement,
      @NonNull String flags,
      boolean fromMap,
      Promise promise) {
    promise.resolve(regexReplaceInternal(target, replacement, flags, fromMap));
  }

  @ReactMethod
  public void regexSearch(@NonNull String str1, @NonNull String str2, Promise promise) {
    promise.resolve(regexSearchInternal(str1, str2));
  }

  @ReactMethod
  public void search(@NonNull String request, Promise promise) {
    try {
      JSONObject jsonObject = new JSONObject(request);
      JSONArray data = jsonObject.getJSONArray(PARAM_SEARCH_DATA);
      String inputStr = jsonObject.getString(PARAM_SEARCH_STRING);
      String[] strArray = new String[data.length()];
      for (int i = 0; i < data.length(); i++) {
        strArray[i] = data.getString(i);
      }
      // Rows of the returned matrix map to result entries by position, and empty rows are dropped.
      // With rows [[],[2,5]] the response is {"result":[{"item":1,"indexes":[2,5]}]}.
      int[][] indexes = AesDecryptorV2.toIntMatrix(strArray, inputStr);
      JSONObject response = new JSONObject();
      JSONArray result = new JSONArray();
      for (int i = 0; i < indexes.length; i++) {
        int[] itemIndexes = indexes[i];
        if (itemIndexes.length > 0) {
          JSONObject itemObject = new JSONObject();
          JSONArray itemIndexesJSONArray = new JSONArray();
          for (int index : itemIndexes) {
            itemIndexesJSONArray.put(index);
          }
          itemObject.put(PARAM_SEARCH_RESULT_ITEM, i);
          itemObject.put(PARAM_SEARCH_RESULT_INDEXES, itemIndexesJSONArray);
          result.put(itemObject);
        }
      }
      response.put(PARAM_SEARCH_RESULT, result);
      // Resolved as serialized JSON text rather than a bridge map, so the JS side must parse it.
      promise.resolve(response.toString());

    } catch (Exception e) {
      // Any failure while parsing, in the routine, or while building the response rejects the
      // promise with its message.
      promise.reject("search failed", e.getMessage());
      AdapterCore.getLogHandler().e(TAG, "search failed", e);
    }
  }

  @ReactMethod
  public void splitStr(
      @NonNull String str, @NonNull String separator, boolean escaped, Promise promise) {
    promise.resolve(splitStrInternal(str, separator, escaped));
  }

  @ReactMethod
  public void subString(@NonNull String cs, int i, Promise promise) {
    promise.resolve(subStringInternal(cs, i));
  }

  @ReactMethod
  public void subStringWithEnd(@NonNull String cs, int start, int end, Promise promise) {
    promise.resolve(subStringWithEndInternal(cs, start, end));
  }

  @ReactMethod
  public void toUpperCase(@NonNull String str, Promise promise) {
    promise.resolve(toUpperCaseInternal(str));
  }

  private String decryptInternal(@NonNull String encryptedStr) {
    return new String(AesDecryptorV2.encodeToChars(encryptedStr));
  }

  private String encryptInternal(@NonNull String str) {
    return AesDecryptorV2.convertString(str);
  }

  private String firstUpperCaseInternal(@NonNull String str) {
    return AesDecryptorV2.decryptStringChecked(str);
  }

  private int getStrLengthInternal(@NonNull String str) {
    return AesDecryptorV2.computeInt(str);
  }

  private boolean regexMatchInternal(@NonNull String rx, @NonNull String target) {
    return AesDecryptorV2.verifyPair(rx, target);
  }

  /**
   * Both regexReplace and regexReplaceSync pass their four values positionally, so the second,
   * third and boolean JS arguments reach processWithTwoKeys in the same order from either entry
   * point.
   */
  private String regexReplaceInternal(
      @NonNull String target, @NonNull String search, @NonNull String replacement, boolean global) {
    return AesDecryptorV2.processWithTwoKeys(target, search, replacement, global);
  }

  private boolean regexSearchInternal(@NonNull String txt, @NonNull String exp) {
    return AesDecryptorV2.compareDigest(txt, exp);
  }

  /**
   * Builds a new bridge array on each call, copying the split pieces in order; a routine that
   * returns no pieces gives an empty JS array.
   */
  private WritableArray splitStrInternal(
      @NonNull String str, @NonNull String separator, boolean escaped) {
    String[] strings = AesDecryptorV2.splitByDelimiter(str, separator, escaped);
    WritableArray result = Arguments.createArray();
    for (String s : strings) {
      result.pushString(s);
    }
    return result;
  }

  private String subStringInternal(@NonNull String cs, int i) {
    return AesDecryptorV2.processWithOffset(cs, i);
  }

  private String subStringWithEndInternal(@NonNull String cs, int start, int end) {
    return AesDecryptorV2.processRange(cs, start, end);
  }

  private String toUpperCaseInternal(@NonNull String str) {
    return AesDecryptorV2.encryptString(str);
  }

  /**
   * Blocking synchronous methods run on the JS thread, which waits for the return value, so slow
   * routines stall JS; unlike the async twin, this returns the value directly instead of resolving
   * a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String decryptSync(@NonNull String encryptedStr) {
    return decryptInternal(encryptedStr);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String encryptSync(@NonNull String cs) {
    return encryptInternal(cs);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String firstUpperCaseSync(@NonNull String cs) {
    return firstUpperCaseInternal(cs);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public int getStrLengthSync(@NonNull String cs) {
    return getStrLengthInternal(cs);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String joinSync(@NonNull String cipher, @NonNull String separator, int step) {
    return joinInternal(cipher, separator, step);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean regexMatchSync(@NonNull String rx, @NonNull String target) {
    return regexMatchInternal(rx, target);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String regexReplaceSync(
      @NonNull String target,
      @NonNull String search,
      @NonNull String replacement,
      boolean global) {
    return regexReplaceInternal(target, search, replacement, global);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public boolean regexSearchSync(@NonNull String str1, @NonNull String str2) {
    return regexSearchInternal(str1, str2);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableArray splitStrSync(
      @NonNull String str, @NonNull String separator, boolean escaped) {
    return splitStrInternal(str, separator, escaped);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String subStringSync(@NonNull String cs, int i) {
    return subStringInternal(cs, i);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String subStringWithEndSync(@NonNull String cs, int start, int end) {
    return subStringWithEndInternal(cs, start, end);
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String toUpperCaseSync(@NonNull String cs) {
    return toUpperCaseInternal(cs);
  }
}
