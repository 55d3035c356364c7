/*
 * Merges JSON object text and copies field values between objects by reflection. mergeJson parses
 * both strings and lets mergeObjects overwrite the first object's keys with the second's before
 * turning the result back into text. A null or empty string on either side returns the other
 * string unparsed. copyFields pairs fields by their position in each class's declared-field array,
 * not by name.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger
{
    public static String mergeJson(String original, String another)
            throws JSONException
    {
        if (another == null || another.isEmpty()) {
            return original;
        }

        if (original == null || original.isEmpty()) {
            return another;
        }

        JSONObject originalJsonObject = new JSONObject(original);
        JSONObject anotherJsonObject = new JSONObject(another);
        originalJsonObject = mergeObjects(originalJsonObject, anotherJsonObject);
        return originalJsonObject.toString();
    }

    public static JSONObject mergeObjects(JSONObject original, JSONObject another)
            throws JSONException
    {
        // Mutates and returns the original object itself, so a key in both ends up with another's
        // value: {a:1,b:2} merged with {b:3} gives {a:1,b:3}.
        JSONObject result = original;
        Iterator keys = another.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            result.put(key, another.opt(key));
        }

        return result;
    }

    public static void copyFields(Object sources, Object targets)
    {
        if (sources == null || targets == null) {
            return;
        }
        Class sourceClass = sources.getClass();
        Class targetClass = targets.getClass();

        Field[] sFields = sourceClass.getDeclaredFields();
        Field[] tFields = targetClass.getDeclaredFields();
        // Only the first min(n, m) index pairs are visited; a type mismatch at an index makes set
        // throw IllegalArgumentException, which is printed and the loop goes on.
        for (int i = 0;i < Math.min(sFields.length, tFields.length);i++) {
            Field sField = sFields[i];
            Field tField = tFields[i];
            sField.setAccessible(true);
            tField.setAccessible(true);
            try {
                // A null source value leaves the target field as it was.
                if (sField.get(sources) != null) {
                    tField.set(targets, sField.get(sources));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
