/*
 * Wraps Gson behind static helpers that convert objects to and from JSON, parse JSON objects and
 * pretty-print JSON text. The conversion helpers that take no Gson argument use one of two lazily
 * created shared instances: the default one, or one built with serializeNulls for the WithNulls
 * variants. Serializing helpers swallow failures, log them and return "{}". Parsing helpers wrap
 * failures in the checked JsonConvertException. formatJson works on raw text without Gson.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalveren.react_lib.core.AdapterCore;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * an util for google gson.
 * <p>
 * a method of {@link GsonUtils#getGson} can get the global gson instance and you can using it for your self.
 * <p>
 * Note: method with 'WithNulls' do not ignore null value of an class field when do json convert.
 */
public class GsonUtils {
    public static final String TAG = "GsonUtils";
    /**
     * Volatile so that the double-checked locking in the getters publishes a fully built instance
     * to other threads.
     */
    public static volatile Gson defaultGson = null;
    public static volatile Gson gsonSerializeNulls = null;

    public GsonUtils() {
    }

    /**
     * @param gson null is ignored
     */
    public static void setGson(Gson gson) {
        // Only replaces the default instance; the serializeNulls instance used by the WithNulls
        // methods stays as it was.
        if ( gson != null ) {
            GsonUtils.defaultGson = gson;
        }
    }

    public static Gson getGson() {
        if ( defaultGson == null ) {
            synchronized ( GsonUtils.class ) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one instance.
                if ( defaultGson == null ) {
                    defaultGson = new Gson();
                }
            }
        }

        return defaultGson;
    }

    public static Gson getGsonSerializeNulls() {
        if ( gsonSerializeNulls == null ) {
            synchronized ( GsonUtils.class ) {
                if ( gsonSerializeNulls == null ) {
                    gsonSerializeNulls = new GsonBuilder().serializeNulls().create();
                }
            }
        }

        return gsonSerializeNulls;
    }

    public static String indent(int number) {
        StringBuffer result = new StringBuffer();

        for ( int i = 0; i < number; i++ ) {
            result.append("\t");
        }

        return result.toString();
    }

    public static String toJsonSimple(Object obj) {
        return toJsonString(obj);
    }

    public static String toJsonString(Object obj) {
        return toJsonString(obj, null);
    }

    public static String toJsonString(Object obj, Type type) {
        return toJson(getGson(), obj, type);
    }

    public static String toJsonWithNulls(Object obj, Type type) {
        return toJson(getGsonSerializeNulls(), obj, type);
    }

    public static String toJson(Gson gson, Object obj, Type type) {
        // A null object yields "{}", and a String is returned unchanged rather than quoted as a
        // JSON string, so the String abc gives abc.
        if ( obj == null ) {
            return "{}";
        } else if ( obj.getClass() == String.class ) {
            return obj.toString();
        } else {
            try {
                // Given a Type, Gson uses it instead of the runtime class, which keeps generic
                // type arguments such as those of a List<Foo>.
                if ( type != null ) {
                    return gson.toJson(obj, type);
                } else {
                    return gson.toJson(obj);
                }
            } catch ( Exception e ) {
                AdapterCore.getLogHandler().e(TAG, "json convert error", e);
                return "{}";
            }
        }
    }

    public static <T> T elementToObject(JsonElement element, Class<T> tClass) {
        if ( element != null && tClass != null ) {
            // The element is re-serialized to text and parsed again; any failure is logged as a
            // warning and gives null, as do null arguments.
            String json = element.toString();
            try {
                T value = jsonToObject(json, tClass);
                return value;
            } catch ( Exception e ) {
                AdapterCore.getLogHandler().w(TAG, "can't convert element from json", e);
            }

            return null;
        }
        return null;
    }

    public static <T> T elementToObjectWithNulls(JsonElement element, Class<T> tClass) {
        if ( element != null && tClass != null ) {
            String json = element.toString();
            try {
                T value = jsonToObjectWithNulls(json, tClass);
                return value;
            } catch ( Exception e ) {
                AdapterCore.getLogHandler().w(TAG, "can't convert element from json", e);
            }

            return null;
        }
        return null;
    }

    public static <T> T jsonToObject(String json, Class<T> tClass) throws JsonConvertException {
        return fromJson(getGson(), json, tClass);
    }

    public static <T> T jsonToType(String json, Type type) throws JsonConvertException {
        return fromJsonType(getGson(), json, type);
    }

    public static <T> T jsonToObjectWithNulls(String json, Class<T> tClass) throws JsonConvertException {
        return fromJson(getGsonSerializeNulls(), json, tClass);
    }

    public static <T> T jsonToTypeWithNulls(String json, Type type) throws JsonConvertException {
        return fromJsonType(getGsonSerializeNulls(), json, type);
    }

    public static JsonObject parseJsonObject(String json) throws JsonConvertException {
        // Null or empty input returns null; text that is not valid JSON, or is valid JSON but not
        // an object such as [1,2], throws JsonConvertException.
        if ( !TextUtils.isEmpty(json) ) {
            try {
                JsonElement leftJsonElement = JsonParser.parseString(json);
                return leftJsonElement.getAsJsonObject();
            } catch ( Throwable e ) {
                throw new JsonConvertException("json parse class error");
            }
        }

        return null;
    }

    public static Map<String, String> jsonToStringMap(String json) throws JsonConvertException {
        // The anonymous TypeToken subclass keeps the HashMap<String, String> type arguments that a
        // plain class literal loses to erasure.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return jsonToType(json, type);
    }

    public static Map<String, String> jsonToStringMapWithNulls(String json) throws JsonConvertException {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return jsonToTypeWithNulls(json, type);
    }

    public static String formatJson(String jsonStr) {
        if ( TextUtils.isEmpty(jsonStr) ) {
            return jsonStr;
        } else {
            // level counts open brackets, inString marks being inside a quoted string, and escaped
            // marks that the previous char there was a backslash, so an escaped quote does not end
            // the string.
            int level = 0;
            boolean inString = false;
            boolean escaped = false;
            StringBuffer jsonForMatStr = new StringBuffer();

            for ( int i = 0; i < jsonStr.length(); ++i ) {
                char c = jsonStr.charAt(i);
                // After a newline outside a string, the next char gets one tab per open bracket;
                // for example, {"a":1} becomes {, a newline, a tab, "a":1, a newline, then }.
                if ( !inString && level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1) ) {
                    jsonForMatStr.append(indent(level));
                }

                // Chars inside a string are copied as they are, so commas and brackets inside
                // values never add line breaks.
                if ( inString ) {
                    jsonForMatStr.append(c);
                    if ( escaped ) {
                        escaped = false;
                    } else if ( c == '\\' ) {
                        escaped = true;
                    } else if ( c == '"' ) {
                        inString = false;
                    }
                    continue;
                }

                switch ( c ) {
                    case '"':
                        inString = true;
                        jsonForMatStr.append(c);
                        break;
                    case ',':
                        jsonForMatStr.append(c + "\n");
                        break;
                    case '[':
                    case '{':
                        jsonForMatStr.append(c + "\n");
                        ++level;
                        break;
                    case ']':
                    case '}':
                        // A closing bracket first moves to its own line at the outer level; for
                        // unbalanced input, indent of a negative level gives an empty string.
                        jsonForMatStr.append("\n");
                        --level;
                        jsonForMatStr.append(indent(level));
                        jsonForMatStr.append(c);
                        break;
                    default:
                        // Whitespace already in the input is kept, so text that is already
                        // formatted gains extra spacing.
                        jsonForMatStr.append(c);
                }
            }

            return jsonForMatStr.toString();
        }
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> tClass) throws JsonConvertException {
        // Any Gson exception, including malformed JSON or a type mismatch, becomes a
        // JsonConvertException with a fixed message.
        try {
            return gson.fromJson(json, tClass);
        } catch ( Exception e ) {
            throw new JsonConvertException("json parse class error");
        }
    }

    public static <T> T fromJsonType(Gson gson, String json, Type type) throws JsonConvertException {
        try {
            return gson.fromJson(json, type);
        } catch ( Exception e ) {
            throw new JsonConvertException("json parse type error");
        }
    }

    /**
     * Extends IOException, so callers of the parsing helpers must catch it or declare it.
     */
    public static class JsonConvertException extends IOException {
        public JsonConvertException(String message) {
            super(message);
        }

        public JsonConvertException(String message, Throwable cause) {
            super(message, cause);
        }

        public JsonConvertException(Throwable cause) {
            super(cause);
        }
    }
}
