/*
 * Static access point to the host Application's resources, with an optional language override.
 * setApplication must run before any other call, since every method reads the static application
 * field. Most getters fetch the Resources and pass them through applyLocale, which writes the
 * override into the shared configuration. They then read the requested value. getFormattedMessage
 * and getMappedString bypass Android resources and translate ids through the ChatBotKeys tables,
 * and toLocale turns the language tags used here into Locale objects.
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
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.ChatBotKeys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

public class SdkInitializer {
    public static final String TAG = "BBAppResource";

    public static Application application;

    /**
     * The empty default means no override, and applyLocale then leaves the configuration as the
     * system set it.
     */
    public static String language = "";

    public static String getFormattedString(int rId, Object... args) {
        Resources resources = application.getResources();
        // Applied on every call, so a language set later through setLanguage takes effect on the
        // next read.
        applyLocale(resources);
        return resources.getString(rId, args);
    }

    public static int getDimensionOffset(int rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDimensionPixelOffset(rId);
    }

    public static Drawable getDrawable(int resourceId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDrawable(resourceId);
    }

    /**
     * Two-step lookup: resource id to key name through KEYS_BY_RESOURCE_ID, then key name to a
     * format string through KEYS_BY_NAME, which String.format fills with args. Returns null when
     * either step finds nothing or the stored text is null.
     */
    public static String getFormattedMessage(int rId, Object... args) {
        String translatedKey;
        Map<String, String> chatbotMapping = ChatBotKeys.KEYS_BY_NAME;
        Map<Integer, String> idMapping = ChatBotKeys.KEYS_BY_RESOURCE_ID;
        if (idMapping.containsKey(rId)) {
            translatedKey = idMapping.get(rId);
            if (chatbotMapping.containsKey(translatedKey) && chatbotMapping.get(translatedKey) != null) {
                // A malformed format string, or args that do not match it, make String.format
                // throw an IllegalFormatException.
                return String.format(chatbotMapping.get(translatedKey), args);
            }
        }
        return null;
    }

    public static int getDrawableId(String rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        // Returns 0 when no drawable of that name exists in the application package.
        return resources.getIdentifier(rId, "drawable", application.getPackageName());
    }

    public static int getInteger(int rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getInteger(rId);
    }

    public static Locale getLocale() {
        // Reads the current configuration without calling applyLocale first, so it reflects the
        // override only after some other getter has applied it.
        return application.getResources().getConfiguration().locale;
    }

    public static boolean getBoolean(int rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getBoolean(rId);
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static void applyLocale(Resources resources) {
        // Sets the override locale on the Configuration returned by getConfiguration and writes it
        // back with the current display metrics, changing these Resources in place for later
        // reads.
        if (!"".equals(language)) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            Locale locale = toLocale(language);
            config.setLocale(locale);
            resources.updateConfiguration(config, dm);
        }
    }

    public static int getColor(int resourceId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getColor(resourceId);
    }

    public static int getStringId(String id) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getIdentifier(id, "string", application.getPackageName());
    }

    public static Drawable getDrawableByName(String name) {
        // Resolves the name before any locale is applied, then getDrawable applies it; an unknown
        // name gives id 0, which getDrawable rejects with Resources.NotFoundException.
        return getDrawable(application.getResources().getIdentifier(name, "drawable", application.getPackageName()));
    }

    /**
     * Same two-step ChatBotKeys lookup as getFormattedMessage, but returns the stored text
     * unformatted, including a null value stored under a known key.
     */
    public static String getMappedString(int rId) {
        String translatedKey;
        Map<String, String> chatbotMapping = ChatBotKeys.KEYS_BY_NAME;
        Map<Integer, String> idMapping = ChatBotKeys.KEYS_BY_RESOURCE_ID;
        if (idMapping.containsKey(rId)) {
            translatedKey = idMapping.get(rId);
            if (chatbotMapping.containsKey(translatedKey)) {
                return chatbotMapping.get(translatedKey);
            }
        }
        return null;
    }

    public static String[] getStringArray(int rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getStringArray(rId);
    }

    public static Locale toLocale(@Nullable String tag) {
        // Both "sg" and "en" map to English for Singapore.
        if ("sg".equals(tag)) {
            return new Locale("en", "SG");
        } else if ("en".equals(tag)) {
            return new Locale("en", "SG");
        } else if ("zh-Hant".equals(tag)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if ("th".equals(tag)) {
            return new Locale("th");
        } else if ("vi".equals(tag)) {
            return new Locale("vi");
        } else if ("id".equals(tag)) {
            // Indonesian uses "in", the older ISO code that Java's Locale keeps for that language.
            return new Locale("in");
        } else if ("ms".equals(tag)) {
            // "ms" gives English for Malaysia, while "ms-my" gives Malay for Malaysia.
            return new Locale("en", "MY");
        } else if ("zh_HK".equals(tag)) {
            return new Locale("zh", "HK");
        } else if ("ms-my".equals(tag)) {
            return new Locale("ms", "MY");
        } else if ("zh-Hans".equals(tag)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("pt-BR".equals(tag)) {
            return new Locale("pt", "BR");
        } else if ("es-MX".equals(tag)) {
            return new Locale("es", "MX");
        } else {
            // Null or any unmatched tag, such as "fr", recurses once with "en" and so yields the
            // Singapore English locale.
            return toLocale("en");
        }
    }

    public static float getDimension(int id) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getDimension(id);
    }

    public static String loadRawString(int rId) {
        try {
            // The stream is closed in the finally block; the reader wraps it, decodes UTF-8 and
            // copies 1024-char chunks into a StringWriter.
            InputStream ins = application.getResources().openRawResource(rId);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                if (ins != null) {
                    ins.close();
                }
            }
            return writer.toString();
        } catch (IOException e) {
            LogManager.getLogHandler().e(TAG, "loadRawString IOException:" + e);
        }

        return "";
    }

    public static String getString(int rId) {
        Resources resources = application.getResources();
        applyLocale(resources);
        return resources.getString(rId);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(application.getResources(), bitmap);
    }

    public static Bitmap decodeBitmap(int resourceId) {
        return BitmapFactory.decodeResource(application.getResources(), resourceId);
    }

    public static void setApplication(Application application) {
        SdkInitializer.application = application;
    }

    /**
     * The 600 threshold is compared against the width in density-independent pixels.
     */
    public static boolean isSmallScreen() {
        // For example, a screen 1080 pixels wide at density 3.0 is 360 dp wide and counts as
        // small; the same width at density 1.5 is 720 dp and does not.
        return getScreenWidth() / application.getResources().getDisplayMetrics().density < 600;
    }

    public static void setLanguage(String language) {
        SdkInitializer.language = language;
    }
}
