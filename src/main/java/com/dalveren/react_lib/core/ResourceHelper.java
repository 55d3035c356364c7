/*
 * Static shortcuts for app resources, screen size and locale, built around one lazily found
 * Application. Value getters such as getString, getColor or getInteger first call
 * ensureApplication, which takes the Application from AppProxy when none was given to
 * setApplication. They then call applyLocale, which rewrites the Resources configuration to the
 * locale mapped from languageOverride whenever that string is non-empty. All state sits in public
 * static fields, so an override set through setLanguageOverride reaches every later getter that
 * applies the locale, anywhere in the process.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * Handy Resources Shortcuts
 */
public class ResourceHelper {
    /**
     * Empty means no override, and applyLocale leaves the configuration alone. Any other value
     * goes through toLocale, so an unknown code ends up as en-SG.
     */
    public static String languageOverride = "";
    /**
     * Filled lazily by ensureApplication or directly by setApplication. Accessors read it only
     * after ensureApplication has run.
     */
    public static Application application;
    public static String TAG = "[LiveChat]Resource";

    /**
     * Get string array resource
     */
    public static String[] getStringArray(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        // Applied before each lookup so the value comes from the resource folders of the override
        // locale.
        applyLocale(resources);
        return resources.getStringArray(resId);
    }

    /**
     * Get resources dimension
     */
    public static float getDimension(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDimension(resId);
    }

    /**
     * Get resources dimension
     */
    public static int getDimensionPixelOffset(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDimensionPixelOffset(resId);
    }

    /**
     * Get drawable
     */
    public static Drawable getDrawable(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDrawable(resId);
    }

    /**
     * Get Drawable Id
     */
    public static int getDrawableId(String name) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        // getIdentifier returns 0 when no drawable of that name exists in the app package.
        return resources.getIdentifier(name, "drawable", application.getPackageName());
    }

    /**
     * Get integer resource
     */
    public static int getInteger(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getInteger(resId);
    }

    public static Locale getLocale() {
        ensureApplication();
        Resources resources = application.getResources();
        // No applyLocale here, so this reflects an override only after an earlier getter has
        // applied it.
        return resources.getConfiguration().locale;
    }

    /**
     * get Screen Height
     */
    public static int getScreenHeight() {
        ensureApplication();
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize writes the display size in pixels into size; y is the height.
        display.getSize(size);
        return size.y;
    }

    public static void ensureApplication() {
        // The field is assigned only while it is null, so a value passed to setApplication is
        // kept.
        if (application == null) {
            application = AppProxy.getInstance().getApplication();
        }
    }

    /**
     * Get bitmap
     */
    public static Bitmap getBitmap(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        // Decoded without applyLocale; BitmapFactory returns null when the resource cannot be
        // decoded as an image.
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Get screen width
     */
    public static int getScreenWidth() {
        ensureApplication();
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Get string resource of given name
     */
    public static int getStringId(String name) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getIdentifier(name, "string", application.getPackageName());
    }

    /**
     * Get boolean resource
     */
    public static boolean getBoolean(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getBoolean(resId);
    }

    public static void applyLocale(Resources resources) {
        // The literal is compared first, so a null override counts as set. It is passed to
        // toLocale, which falls back to en-SG.
        if (!"".equals(languageOverride)) {
            /* Change locale settings in the app. */
            DisplayMetrics dm = resources.getDisplayMetrics();
            android.content.res.Configuration conf = resources.getConfiguration();
            conf.setLocale(toLocale(languageOverride));
            // updateConfiguration changes the shared Resources object, so the locale stays in
            // effect for later lookups, not only this one.
            resources.updateConfiguration(conf, dm);
        }
    }

    /**
     * Get BitmapDrawable Resource
     */
    public static Drawable getBitmapDrawable(Bitmap bitmap) {
        ensureApplication();
        Resources resources = application.getResources();
        // Passing the app Resources lets the drawable scale the bitmap for the display density.
        return new BitmapDrawable(resources, bitmap);
    }

    public static Drawable getDrawableByName(String name) {
        ensureApplication();
        // The id is resolved without the locale, then getDrawable applies it. An unknown name
        // gives id 0, and Resources throws NotFoundException for that id.
        int resId = application.getResources().getIdentifier(name, "drawable", application.getPackageName());
        return getDrawable(resId);
    }

    public static Locale toLocale(@Nullable String locale) {
        // Maps the app's own language codes to Locale objects, and several keys differ from the
        // locale they produce. For example, "id" gives language code "in", "ms" gives en-MY while
        // "ms-my" gives ms-MY, and both "en" and "sg" give en-SG.
        if ("sg".equals(locale)) {
            return new Locale("en", "SG");
        } else if ("en".equals(locale)) {
            return new Locale("en", "SG");
        } else if ("zh-Hant".equals(locale)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if ("th".equals(locale)) {
            return new Locale("th");
        } else if ("vi".equals(locale)) {
            return new Locale("vi");
        } else if ("id".equals(locale)) {
            return new Locale("in");
        } else if ("ms".equals(locale)) {
            return new Locale("en", "MY");
        } else if ("zh_HK".equals(locale)) {
            return new Locale("zh", "HK");
        } else if ("ms-my".equals(locale)) {
            return new Locale("ms", "MY");
        } else if ("zh-Hans".equals(locale)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("pt-BR".equals(locale)) {
            return new Locale("pt", "BR");
        } else if ("es-MX".equals(locale)) {
            return new Locale("es", "MX");
        } else {
            // Any unmatched value, null included, recurses once with "en", which returns en-SG
            // without further recursion.
            return toLocale("en");
        }
    }

    /**
     * get resources color value
     */
    public static int getColor(int resId) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getColor(resId);
    }

    /**
     * Read resource in resource (res/raw)
     */
    public static String readRawResource(int resID) {
        // The whole raw resource is decoded as UTF-8 in chunks of up to 1024 chars, which are
        // appended to a StringWriter.
        final int BUFFER_SIZE = 1024;
        try {
            ensureApplication();
            Resources resources = application.getResources();
            InputStream is = resources.openRawResource(resID);
            Writer writer = new StringWriter();
            char[] buffer = new char[BUFFER_SIZE];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // Closes the underlying stream whether or not the read loop finishes; the reader
                // is not closed separately.
                if (is != null) {
                    is.close();
                }
            }
            return writer.toString();
        } catch (IOException e) {
            // An IOException from decoding, reading or closing is logged and becomes an empty
            // string, so callers see no difference between a failure and an empty file.
            ExceptionLogger.log(e);
            return "";
        }
    }

    public static String getStringSafe(int resId) {
        try {
            ensureApplication();
            Resources resources = application.getResources();
            applyLocale(resources);
            return resources.getString(resId);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Get string resource
     */
    public static String getFormattedString(int resId, Object... formatArgs) {
        ensureApplication();
        Resources resources = application.getResources();
        applyLocale(resources);
        // The resource string serves as the format pattern for formatArgs, using the current
        // configuration's locale.
        return resources.getString(resId, formatArgs);
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * The 600 threshold is compared against the width in density-independent pixels. For example,
     * a 720-pixel-wide display at density 2 is narrow.
     */
    public static boolean isNarrowScreen() {
        int width = getScreenWidth();
        // application is read directly here; getScreenWidth on the previous line has already run
        // ensureApplication.
        float density = application.getResources().getDisplayMetrics().density;
        // An int is divided by a float, so the test uses fractional dp. For example, 1080 px at
        // density 2.75 gives about 392.7 dp, which counts as narrow.
        return width / density < 600;
    }

    public static void setLanguageOverride(String language) {
        // Takes effect on the next getter that calls applyLocale. Setting it back to empty stops
        // further updates, but Resources keep the last locale that was applied.
        ResourceHelper.languageOverride = language;
    }
}
