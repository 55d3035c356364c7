package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language the user chose: saved in preferences and applied to the resources' locale.
 */
public final class LanguageHelper {

    public static final String PREFS = "app_language";
    public static final String KEY_LANGUAGE = "language";

    private LanguageHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved language, or the device language when none is saved. */
    public static String getSavedLanguage(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, null);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static void saveLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /** The language of the locale the context's resources use now. */
    public static String getLanguageCode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        return locale.getLanguage();
    }

    @SuppressWarnings("deprecation")
    public static void setAppLocale(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
