/*
 * Converts arbitrary Java values into org.json structures and then into strings. toJsonValue is
 * the single dispatcher: it passes JSON values, boxed primitives and strings through and recurses
 * into collections, arrays and maps. Objects from two encoded package prefixes become their
 * toString, and other objects go through beanToJson, which calls back into toJsonValue for each
 * field. toJsonString and toStringOrEmpty differ only in their fallback.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.MemberNote;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
  /**
   * Handles primitive arrays too, because java.lang.reflect.Array boxes each element; a non-array
   * gives null.
   */
  private static JSONArray arrayToJson(Object array) {
    if (array == null) {
      return null;
    } else if (array.getClass().isArray()) {
      JSONArray result = new JSONArray();
      int length = Array.getLength(array);

      for(int i = 0; i < length; ++i) {
        result.put(toJsonValue(Array.get(array, i)));
      }

      return result;
    } else {
      return null;
    }
  }

  private static JSONObject mapToJson(Map map) {
    if (map == null) {
      return null;
    } else {
      JSONObject result = new JSONObject();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        // A key that is not a String throws ClassCastException, which the JSONException catch does
        // not handle, so toJsonValue returns null for the whole map; null keys are skipped.
        String key = (String)entry.getKey();
        if (key != null) {
          try {
            result.put(key, toJsonValue(entry.getValue()));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      return result;
    }
  }

  public static String stringArrayToString(String[] values) {
    // A null or empty array yields a fixed encoded string instead of an empty JSON array.
    return values != null && values.length > 0 ? toJsonString(values) : XorHexCodec.decodeXor("2E2A", "uwuuuvuvw");
  }

  public static String safeString(CharSequence sequence) {
    return sequence == null ? "" : sequence.toString();
  }

  private static JSONArray collectionToJson(Collection collection) {
    if (collection == null) {
      return null;
    } else {
      JSONArray result = new JSONArray();
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
        result.put(toJsonValue(iterator.next()));
      }

      return result;
    }
  }

  /**
   * Any Throwable raised in this call turns this value into null; nested elements are converted by
   * separate calls with their own catch.
   */
  private static Object toJsonValue(Object value) {
    if (value == null) {
      return null;
    } else if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
      try {
        if (value instanceof Collection) {
          value = collectionToJson((Collection)value);
          return value;
        } else if (value.getClass().isArray()) {
          value = arrayToJson(value);
          return value;
        } else if (value instanceof Map) {
          value = mapToJson((Map)value);
          return value;
        } else if (!(value instanceof Boolean) && !(value instanceof Byte) && !(value instanceof Character) && !(value instanceof Double) && !(value instanceof Float) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Short) && !(value instanceof String)) {
          Package pkg = value.getClass().getPackage();
          if (pkg != null) {
            String packageName = pkg.getName();
            if (!TextUtils.isEmpty(packageName) && (packageName.startsWith(XorHexCodec.decodeXor("1D1700145B", "wvvuuwuvu")) || packageName.startsWith(XorHexCodec.decodeXor("161912071A1E1258", "wwvuuwvvu")))) {
              value = value.toString();
              return value;
            }
          }

          // Other objects are serialized through their annotated fields
          value = beanToJson(value);
        }

        return value;
      } catch (Throwable e) {
        return null;
      }
    } else {
      return value;
    }
  }

  public static String toJsonString(Object value) {
    try {
      value = toJsonValue(value);
      if (value != null) {
        value = value.toString();
        return (String)value;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    // When conversion yields null, for example for a null input, a fixed encoded string is
    // returned instead.
    return XorHexCodec.decodeXor("0C0A", "wwuwwuwvv");
  }

  private static JSONObject beanToJson(Object bean) {
    // getDeclaredFields lists only the object's own class, so inherited fields are never written;
    // a class with no declared fields gives null.
    Field[] fields = bean.getClass().getDeclaredFields();
    if (fields.length <= 0) {
      return null;
    } else {
      JSONObject result = new JSONObject();
      int count = fields.length;

      for(int i = 0; i < count; ++i) {
        Field field = fields[i];

        try {
          // The check reduces to skipping static fields; only instance fields carrying MemberNote
          // are written, under the annotation's name or, when that is empty, the field name.
          if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            MemberNote note = field.getAnnotation(MemberNote.class);
            if (note != null) {
              String name = note.name();
              if (TextUtils.isEmpty(name)) {
                name = field.getName();
              }

              if (name != null) {
                result.put(name, toJsonValue(field.get(bean)));
              }
            }
          }
        } catch (Throwable e) {
          // A failing field is printed and left out while the remaining fields are still written.
          e.printStackTrace();
        }
      }

      return result;
    }
  }

  /**
   * Same conversion as toJsonString, but falls back to an empty string.
   */
  public static String toStringOrEmpty(Object value) {
    try {
      value = toJsonValue(value);
      if (value != null) {
        value = value.toString();
        return (String)value;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return "";
  }
}
