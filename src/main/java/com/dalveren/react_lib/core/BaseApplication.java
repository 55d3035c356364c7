package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: once created, the language the subclass reports through
 * getAppLanguage() is applied to the resources.
 */
public class BaseApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String language = getAppLanguage();
        if (language != null) {
            EnvUtils.setAppLocale(this, language);
        }
    }

    /** The language to apply; none by default. */
    public String getAppLanguage() {
        return null;
    }
}
