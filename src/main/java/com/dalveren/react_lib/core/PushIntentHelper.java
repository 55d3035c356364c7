/*
 * Builds Activity intents that carry a JSON payload as a string extra under PUSH_DATA_KEY, and
 * parses that payload back. When the payload is a JsonObject, its "dfm_dependencies" string is
 * also copied into its own extra.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PushIntentHelper {

  public static final String PUSH_DATA_EXTRA = "PUSH_DATA_KEY";

  /**
   * Never returns null. A null intent, a missing extra, or a parse failure each give a new empty
   * JsonObject.
   */
  public static JsonObject getPushData(Intent intent) {
    if (intent == null) return new JsonObject();
    if (!intent.hasExtra(PUSH_DATA_EXTRA)) return new JsonObject();
    try {
      // JSON that parses but is not an object, such as an array, makes getAsJsonObject throw, and
      // the catch turns that into an empty object.
      return new JsonParser().parse(intent.getStringExtra(PUSH_DATA_EXTRA)).getAsJsonObject();
    } catch (Exception e) {
      return new JsonObject();
    }
  }

  public static Intent createIntent(
      Context context, Class<? extends Activity> activityClass, JsonObject data) {
    // A null payload is stored as "{}".
    if (data == null) data = new JsonObject();
    Intent intent = new Intent(context, activityClass);
    intent.putExtra(PUSH_DATA_EXTRA, data.toString());
    copyDfmDependencies(intent, data);
    return intent;
  }

  public static <T> Intent createIntentFromObject(
      Context context, Class<? extends Activity> activityClass, T data) {
    // A null object goes through createIntent, so it also ends up as "{}".
    if (data == null) return createIntent(context, activityClass, new JsonObject());
    Intent intent = new Intent(context, activityClass);
    // Gson can serialize any object, but only JsonObject instances get the dfm_dependencies copy.
    // A plain object with such a field does not.
    intent.putExtra(PUSH_DATA_EXTRA, new Gson().toJson(data));
    if (data instanceof JsonObject) {
      copyDfmDependencies(intent, (JsonObject) data);
    }
    return intent;
  }

  public static void copyDfmDependencies(Intent intent, JsonObject data) {
    try {
      // If the key is missing, get returns null and the call fails. A non-string value can also
      // fail. In either case the exception is swallowed and no extra is added.
      intent.putExtra("dfm_dependencies", data.get("dfm_dependencies").getAsString());
    } catch (Exception ignored) {
    }
  }
}
