/*
 * Keeps the chosen language in private SharedPreferences and applies a locale to an app's
 * resources. getSavedLanguage uses overrideLanguage when it is non-empty, else "en", only while
 * nothing is stored. saveLanguage writes the code and then forwards it to AdapterCore's
 * environment handler.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class EnvUtils {
    public static final String TAG = "LanguageHelper";
    public static final String PREFS_NAME = "language";
    public static final String KEY_LANGUAGE_ID = "key_language_id";
    // When valid, use this instead of the "en" as the default selected language.
    public static String overrideLanguage;

    public static void setAppLocale(Context context, String locale) {
        Resources resources = context.getResources();
        // Works on a copy of the current configuration and pushes it back through
        // updateConfiguration, which changes the resources of the Context passed in.
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getLanguageCode(Context context) {
        String langId = getSavedLanguage(context);
        // Only the exact stored value "in" is rewritten, to "id". Every other code, including the
        // default, passes through unchanged.
        if ("in".equals(langId)) {
            langId = "id";
        }
        return langId;
    }

    public static String getSavedLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE_ID, !TextUtils.isEmpty(overrideLanguage) ? overrideLanguage : "en");
    }

    public static void saveLanguage(Context context, String languageCode) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the environment handler is told the new language only
        // after the preference has been stored.
        preferences.edit().putString(KEY_LANGUAGE_ID, languageCode).commit();
        AdapterCore.getAppEnvHandler().setLanguage(languageCode);
    }

    public static void setOverrideLanguage(String language) {
        overrideLanguage = language;
    }
}
