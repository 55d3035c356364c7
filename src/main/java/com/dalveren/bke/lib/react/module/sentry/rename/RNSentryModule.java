package com.dalveren.bke.lib.react.module.sentry.rename;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.User;

/**
 * The crash-report bridge of the JS Sentry SDK ("RNSentry"): starts the native Sentry with the
 * page's options, hands them to the app (IRNSentryModuleInf) before the SDK starts, and keeps the
 * native scope (user, tags, extras, breadcrumbs) in step with JS.
 */
@ReactModule(name = RNSentryModule.NAME)
public class RNSentryModule extends ReactContextBaseJavaModule {
    public static final String NAME = "RNSentry";

    public interface IRNSentryModuleInf {
        void options(SentryAndroidOptions options);
    }

    private final IRNSentryModuleInf moduleInf;

    public RNSentryModule(ReactApplicationContext reactContext, IRNSentryModuleInf moduleInf) {
        super(reactContext);
        this.moduleInf = moduleInf;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void initNativeSdk(ReadableMap rnOptions, Promise promise) {
        try {
            init(rnOptions);
            promise.resolve(true);
        } catch (RuntimeException e) {
            promise.reject(e);
        }
    }

    private void init(ReadableMap rnOptions) {
        SentryAndroid.init(getReactApplicationContext(), options -> {
            if (rnOptions.hasKey("dsn") && !rnOptions.isNull("dsn")) {
                options.setDsn(rnOptions.getString("dsn"));
            }
            if (rnOptions.hasKey("debug")) {
                options.setDebug(rnOptions.getBoolean("debug"));
            }
            if (rnOptions.hasKey("environment")) {
                options.setEnvironment(rnOptions.getString("environment"));
            }
            if (rnOptions.hasKey("release")) {
                options.setRelease(rnOptions.getString("release"));
            }
            if (rnOptions.hasKey("dist")) {
                options.setDist(rnOptions.getString("dist"));
            }
            if (rnOptions.hasKey("sampleRate")) {
                options.setSampleRate(rnOptions.getDouble("sampleRate"));
            }
            if (rnOptions.hasKey("tracesSampleRate")) {
                options.setTracesSampleRate(rnOptions.getDouble("tracesSampleRate"));
            }
            if (moduleInf != null) {
                moduleInf.options(options);
            }
        });
    }

    @ReactMethod
    public void closeNativeSdk(Promise promise) {
        Sentry.close();
        promise.resolve(true);
    }

    @ReactMethod
    public void setUser(ReadableMap user, ReadableMap otherUserKeys) {
        if (user == null) {
            Sentry.setUser(null);
            return;
        }
        User sentryUser = new User();
        sentryUser.setId(user.hasKey("id") ? user.getString("id") : null);
        sentryUser.setEmail(user.hasKey("email") ? user.getString("email") : null);
        sentryUser.setUsername(user.hasKey("username") ? user.getString("username") : null);
        Sentry.setUser(sentryUser);
    }

    @ReactMethod
    public void setTag(String key, String value) {
        Sentry.setTag(key, value);
    }

    @ReactMethod
    public void setExtra(String key, String extra) {
        Sentry.setExtra(key, extra);
    }

    @ReactMethod
    public void addBreadcrumb(ReadableMap map) {
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setMessage(map.hasKey("message") ? map.getString("message") : null);
        breadcrumb.setCategory(map.hasKey("category") ? map.getString("category") : null);
        if (map.hasKey("level")) {
            breadcrumb.setLevel(SentryLevel.valueOf(map.getString("level").toUpperCase(java.util.Locale.ROOT)));
        }
        Sentry.addBreadcrumb(breadcrumb);
    }

    @ReactMethod
    public void clearBreadcrumbs() {
        Sentry.clearBreadcrumbs();
    }
}
