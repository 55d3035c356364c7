/*
 * Gets an identifier by calling methods on a class loaded by name, with no service binding. The
 * constructor instantiates the class with its no-argument constructor and looks up two methods
 * that take a Context. Each failed step leaves its field null. requestId tries the primary method,
 * then the fallback when the first result is empty.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.ErrorReporter;
import com.dalveren.shpssdk.deviceid.IdCallback;

import java.lang.reflect.Method;

public class ReflectionIdProvider extends BaseIdProvider {
    /**
     * Each of these fields stays null when its loading step in the constructor fails.
     */
    private Class providerClass;

    private Object providerInstance;
    private Method idMethod;
    private Method fallbackIdMethod;

    public ReflectionIdProvider(Context context) {
        super(context);
        try {
            providerClass = Class.forName(XorHexCodec.decodeXor("14191A5916181105191E12591E13581C1A061B583E1327041A011F1313053E1A0619", "wvwwwvuwv"));
            providerInstance = providerClass.newInstance();
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
            // Returning here skips both method lookups, so both methods stay null and every
            // request ends in the error report.
            return;
        }
        try {
            idMethod = providerClass.getMethod(XorHexCodec.decodeXor("1213033A363F33", "uvwuwvwvv"), Context.class);
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
        }
        try {
            fallbackIdMethod = providerClass.getMethod(XorHexCodec.decodeXor("12130333131316031B0123333E32", "uvwwvuwvw"), Context.class);
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Returns null when the instance or method is missing or the call throws, which requestId
     * treats like an empty identifier.
     */
    private String invokeForId(Context context, Method method) {
        if (providerInstance != null && method != null) {
            try {
                return (String) method.invoke(providerInstance, context);
            } catch (Throwable throwable) {
                ErrorReporter.logWarningThrowable(throwable);
                throwable.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        try {
            // Only checks that a class by this name loads; it does not look at the instance or
            // methods the constructor found.
            Class.forName(XorHexCodec.decodeXor("161A1B58141B1304181C11581F115B1E1B07195B3F12250718001E1110043F18051B", "uuvvuuwvw"));
            return true;
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public void requestId(IdCallback callback) {
        if (callback == null || context == null) return;

        if (!isSupported()) {
            callback.reportError(false, null);
            return;
        }
        String id = invokeForId(context, idMethod);
        if (TextUtils.isEmpty(id)) {
            // The fallback is tried only when the primary call gave null or an empty string.
            id = invokeForId(context, fallbackIdMethod);
        }
        if (TextUtils.isEmpty(id)) {
            // Both attempts came back empty, so this is reported as a real failure (true), not as
            // unsupported.
            callback.reportError(true, XorHexCodec.decodeXor("101A05020F", "uwuvvuuvu"));
        } else {
            callback.reportId(id);
        }
    }
}
