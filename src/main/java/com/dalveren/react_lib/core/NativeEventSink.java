/*
 * Declares a set of void callbacks that each take a String key first, followed by strings, ints,
 * booleans, arrays, Gson JsonArray or JsonObject values, or a list of BeautyInfo. No method
 * returns a value or declares a checked exception, so a caller gets nothing back and any outcome
 * rests with the implementing class. Many methods share one list of parameter types and differ
 * only by name, so the compiler cannot catch a call made to the wrong one.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.data.BeautyInfo;

import java.util.ArrayList;

/**
 * There are no default methods, so each implementing class must define every method here. Adding a
 * method breaks existing implementers, and because there is more than one abstract method the
 * interface cannot be implemented by a lambda.
 */
public interface NativeEventSink {
    /**
     * Has the same parameter types as emitArrayWithIndex, emitArrayCount and emitArrayNamed, so
     * any of them accepts the same arguments.
     */
    void emitArrayEvent(String key, String name, JsonArray data, int code);

    /**
     * Takes the same types in the same order as setFlagForName, while setNamedFlag takes the
     * boolean before the int.
     */
    void emitFlagEvent(String key, String name, int flag, boolean enabled);

    /**
     * The int comes after both extra strings here, whereas sendActionEvent, sendPayloadEvent and
     * showStatusMessage put it between the third and fourth strings.
     */
    void showAlertDialog(String key, String name, String text, String label, int code);

    void showStatusMessage(String key, String name, String text, int statusCode, String detail);

    /**
     * Like notifyError, notifyInvalid, notifyEmpty and notifyDone, it takes only the key, so the
     * choice of method is the only other information the call carries.
     */
    void removeKey(String key);

    /**
     * Nothing here requires minValue to be at most maxValue, and because both are int, a call such
     * as (key, 10, 0) still compiles. The same holds for setRangeInts, setSizeRange, setRange,
     * setRangeMax and setInts.
     */
    void setRangeValue(String key, int minValue, int maxValue);

    /**
     * This is one of many (String, int) setters, and since Java overloads only by parameter types,
     * none of them can take another's name without a duplicate-method compile error.
     */
    void setIntValue(String key, int main);

    /**
     * Shares the (String, String, int) shape with notifyStringInt, updateStringInt and many named
     * setters further down, so a caller chooses among them only by method name.
     */
    void setStringIntValue(String key, String name, int text);

    void notifyStringInt(String key, String name, int text);

    void notifyStringPair(String key, String name);

    void updateStringInt(String key, String name, int text);

    void updateStateFlags(String key, String name, boolean enabled, int flag, int level);

    /**
     * One of several (String, String, String) methods, along with sendTextTriple,
     * sendStringTriple, sendTripleStr, notifyThreeStrings, sendStringMessage, sendTriple,
     * sendTripleEvent, sendStringTri and sendNamedStrings; swapping name and text at a call site
     * still compiles.
     */
    void sendTripleString(String key, String name, String text);

    /**
     * Takes the same types in the same order as sendActionEvent and showStatusMessage: three
     * strings, an int, then a string.
     */
    void sendPayloadEvent(String key, String name, String payload, int code, String detail);

    void setCounter(String key, int count);

    /**
     * code and flag are both int and the four strings sit side by side, so swapping either group
     * at a call site compiles without error.
     */
    void logPageEvent(String key, int code, String name, String text, int flag, String label, String tag);

    void trackMetric(String key, String name, int value, int index);

    /**
     * The two trailing booleans, flag and newTask, are positional, so a call that swaps them
     * compiles unchanged.
     */
    void openPage(String key, String name, String text, int requestCode, boolean flag, boolean newTask);

    /**
     * Its parameter types match sendDetailedEvent, sendExtendedEvent, sendDetailEvent,
     * sendExtraDetailEvent and sendNamedDetail: three strings, an int, two strings and an int.
     */
    void openScreenWithParams(String key, String name, String text, int flag, String label, String tag, int deepLink);

    void setLevel(String key, int main);

    void sendTextTriple(String key, String name, String text);

    void setEnabledState(String key, String name, boolean enabled);

    void setIndex(String key, int index);

    void setNameValue(String key, String name);

    /**
     * extra is Integer[], not int[], so its elements may be null, and an implementation that
     * unboxes a null element throws NullPointerException.
     */
    void reportArrayResult(String key, String name, String text, int number, Integer[] extra);

    /**
     * Has the same parameter types as emitObjectPayload and emitObjectWithLabel, with the
     * JsonObject second and the int last in all three.
     */
    void emitObjectEvent(String key, JsonObject object, String name, String text, int opcode);

    void setTimeout(String key, int timeOut);

    void updateItemCount(String key, String name, String text, int snapMode, String label, int max);

    void setProgress(String key, int progress);

    /**
     * The int comes before the boolean, while setNamedFlag has them the other way round, so
     * arguments written for one do not compile against the other.
     */
    void setFlagForName(String key, String name, int level, boolean enabled);

    void notifyError(String key);

    void sendActionEvent(String key, String name, String text, int code, String label);

    void setNamedInt(String key, String name, int text);

    void setRangeInts(String key, int minValue, int maxValue);

    void setVisibility(String key, int visibility);

    void setBoolNamed(String key, boolean selected, String note);

    void emitArrayPayload(String key, String name, JsonArray array, String text, int code, String json);

    void setPairInts(String key, String name, int minValue, int maxValue);

    void sendDetailedEvent(String key, String name, String text, int efficiency, String label, String tag, int number);

    void sendExtendedEvent(String key, String name, String text, int futureRate, String label, String tag, int code);

    void setMode(String key, int main);

    void setTitle(String key, String name);

    void setCode(String key, int code);

    void sendMessageEvent(String key, String name, String text, int day);

    void setSubtitle(String key, String name);

    void setScore(String key, int score);

    void setStringBoolString(String key, String name, boolean enabled, String text);

    void sendStringTriple(String key, String name, String text);

    void setAmount(String key, int amount);

    void emitArrayWithText(String key, String name, JsonArray array);

    void sendNamedStrings(String key, String name, String text);

    void sendWithFlag(String key, String name, String text, boolean enabled);

    void setNamedAmount(String key, String name, int amount);

    void setStartEnd(String key, int startValue, int main);

    void setDuration(String key, int duration);

    void sendComplexEvent(String key, String name, int count, boolean reversed, boolean shuffled, int label);

    void setSizeRange(String key, int minValue, int maxValue);

    void setStringInt(String key, String name, int gravity);

    void setMessage(String key, String name);

    void sendStringInt(String key, String name, String text, int day);

    void sendTripleStr(String key, String name, String text);

    void notifyThreeStrings(String key, String name, String text);

    void sendFullEvent(String key, String name, int value, String text, boolean reversed, boolean shuffled, int label);

    void sendLayoutEvent(String key, String name, String text, String orientation, String label, int leftMode, int rightMode);

    void setRangeFlag(String key, String name, boolean shown, int minValue, int maxValue);

    void notifyInvalid(String key);

    void setLength(String key, int length);

    void emitArrayWithIndex(String key, String name, JsonArray array, int snapMode);

    void setStringIndex(String key, String name, int index);

    void setSelection(String key, int selected);

    void setEventRange(String key, String name, String text, int time, int number);

    /**
     * count is passed separately from strings, and nothing here makes it equal to strings.length.
     */
    void sendStringArrayEvent(String key, String name, String[] strings, String text, int count);

    void emitObjectPayload(String key, JsonObject object, String name, String json, int opcode);

    void setOffset(String key, int offset);

    void sendFullDetail(String key, String name, String text, String host, String label, int code, boolean urgent, int humidity);

    void setRange(String key, int minValue, int maxValue);

    void sendFlaggedEvent(String key, int score, String name, boolean enabled, String text);

    void setStringValue(String key, String name, int main);

    void sendConfirmEvent(String key, String name, String text, int statusCode, boolean enabled);

    void setNamedValue(String key, String name, int main);

    void setRangeMax(String key, int minValue, int maxValue);

    void sendBoolEvent(String key, String name, String text, int code, boolean enabled);

    /**
     * Has the same parameter types as sendFullTrace: three strings, a boolean, two strings, an
     * int, then a string.
     */
    void sendExtendedDetail(String key, String name, String text, boolean enabled, String label, String tag, int code, String note);

    void notifyEmpty(String key);

    void setId(String key, int id);

    void setInts(String key, int minValue, int maxValue);

    void sendListItem(String key, String name, int index, String text, boolean reversed, int year);

    void setCountValue(String key, int count);

    void setStringNumber(String key, String name, int number);

    void sendStringMessage(String key, String name, String text);

    void setStringPosition(String key, String name, int index);

    void setPriority(String key, int priority);

    void setNamedSize(String key, String name, int size);

    void setWidth(String key, int width);

    void sendSizeEvent(String key, String name, boolean expanded, int top, int maxWidth, int code);

    /**
     * Mirrors setFlagInt with the int and boolean in the opposite order; because the types differ,
     * a call written for one fails to compile against the other.
     */
    void setIntFlag(String key, int minValue, boolean flag);

    void sendArrayWithNames(String key, JsonArray array, String name, String hours);

    void setStringPair(String key, String name);

    void setHeight(String key, int height);

    void setFlagInt(String key, boolean flag, int minValue);

    void sendFlagsEvent(String key, int score, boolean flag, boolean shuffled, String name, String text);

    void sendIndexEvent(String key, int index, String name, int level, boolean shuffled);

    void setLimit(String key, int limit);

    void setRangeBool(String key, String name, boolean reversed, int minValue, int maxValue);

    void setRadius(String key, int radius);

    void setLabel(String key, String name);

    void setNamedCount(String key, String name, int count);

    void setDescription(String key, String name);

    void emitObjectIndex(String key, JsonObject object, String name, int index);

    /**
     * Shares the (String, int, int) shape with setAnchor and the range setters, so the two ints
     * are told apart only by position.
     */
    void setSpan(String key, int spanY, int maxWidth);

    void setGridSize(String key, String name, int left, int top, int level);

    void sendTrackedEvent(String key, String name, int score, boolean shuffled, String text, int day);

    void setUrl(String key, String name);

    void setAnchor(String key, int anchorX, int anchorY);

    void emitArrayCount(String key, String name, JsonArray array, int count);

    void sendIndexFlag(String key, int index, String name, boolean reversed, int month);

    /**
     * This is the only method that uses ArrayList, and it has fifteen positional parameters.
     * textArray and selection are both String[], and booleans is Boolean[], so its elements may be
     * null. Its many adjacent String and int parameters can be swapped at a call site without a
     * compile error.
     */
    void sendBeautyList(String key, String name, String strokeColor, int snapMode, int textLength, int frequency, String[] textArray, String[] selection, ArrayList<BeautyInfo> list, Boolean[] booleans, String text, String label, int month, String tag, int year);

    void setOpacity(String key, int opacity);

    void emitObjectWithCode(String key, int code, JsonObject object, String name, int level);

    void sendNumericEvent(String key, String name, String first, int count, String second, int level, int limit);

    void setStringRange(String key, String name, int minValue, int maxValue);

    void emitArrayName(String key, JsonArray array, String name);

    void setAlpha(String key, int alpha);

    void setPairFlag(String key, String name, boolean enabled, int minValue, int maxValue);

    void setStringCount(String key, String name, int count);

    void sendMultiEvent(String key, String name, String strokeColor, String text, String label, int main, boolean enabled, int level, boolean selected);

    void sendDetailEvent(String key, String name, String text, int score, String label, String tag, int code);

    void sendExtraDetailEvent(String key, String name, String text, int efficiency, String label, String tag, int number);

    void setStringNum(String key, String name, int number);

    void setStringSize(String key, String name, int size);

    void notifyDone(String key);

    /**
     * Has the same parameter types as sendRangeDetail and sendRangeNamed: three strings, two ints,
     * a string and an int.
     */
    void sendRangeEvent(String key, String name, String text, int minValue, int maxValue, String moveDirection, int value);

    void sendStrIntEvent(String key, String name, String text, int gravity);

    void setTop(String key, int main);

    void setStringRangeInt(String key, String name, int minValue, int maxValue);

    void sendFlagStringEvent(String key, String name, boolean shown, String text, int day);

    void sendStringTri(String key, String name, String text);

    void sendQuad(String key, String name, String text, String content);

    void sendRangeDetail(String key, String name, String text, int minValue, int maxValue, String label, int value);

    void setIndexValue(String key, int start);

    void setNamedPosition(String key, String name, int index);

    void emitObjectDetail(String key, String name, String text, String label, String tag, String json, JsonObject object);

    void sendFullTrace(String key, String name, String text, boolean enabled, String label, String tag, int year, String note);

    void sendTriple(String key, String name, String text);

    void sendNamedDetail(String key, String name, String text, int number, String label, String tag, int code);

    void setHint(String key, String name);

    void sendTripleEvent(String key, String name, String text);

    void sendStringIntEvent(String key, String name, String text, int day);

    void sendNamedStringInt(String key, String name, String text, int day);

    void setStringFlag(String key, String name, boolean shown);

    void setMaxCount(String key, int newValue);

    void setMinCount(String key, int count);

    void setStep(String key, int step);

    void setNamedIndex(String key, String name, int index);

    void sendNamedStringEvent(String key, String name, String text, int gravity);

    void setNamedOffset(String key, String name, int offset);

    /**
     * segments is the only int, so the four strings (key, mode, captureMode and magicType) can be
     * reordered at a call site without a compile error.
     */
    void impressionMagicLoadingFailed(String key, String mode, String captureMode, int segments, String magicType);

    void setColor(String key, int color);

    void setNamedColor(String key, String name, int color);

    void setNamedSpan(String key, String name, int top);

    void sendQuadEvent(String key, String name, String text, String label);

    void sendQuadPayload(String key, String name, String text, String json);

    void setBorder(String key, int border);

    void setNamedFlag(String key, String name, boolean enabled, int level);

    void sendNamedEvent(String key, String name, String text, int gravity);

    void sendComplexObjectEvent(String key, String name, String text, String label, int code, String tag, JsonObject object, String date, int day);

    void emitArrayNamed(String key, String name, JsonArray array, int top);

    void sendRangeNamed(String key, String name, String text, int minValue, int maxValue, String label, int month);

    void setKeyValue(String key, String name);

    /**
     * The int code comes before the JsonArray here, the reverse of emitArrayWithIndex,
     * emitArrayCount and emitArrayNamed, which end with an int.
     */
    void emitArrayCode(String key, int code, JsonArray array, String name);

    void emitObjectWithLabel(String key, JsonObject object, String name, String label, int code);

    /**
     * Takes the same types in the same order as sendArrayWithNames: a JsonArray followed by two
     * strings.
     */
    void emitArrayLabel(String key, JsonArray array, String name, String label);

    /**
     * Like the other (String, int) setters, nothing here limits the range of sign.
     */
    void setSign(String key, int sign);
}
