/*
 * Connects native code in the sdkutils library to an app-supplied HashCallback held in a static
 * field. Native code calls the private wvwwhhh and wvwwvvv, while getServerArray and
 * getServerCertificate forward to the same callback. With no callback set, each gives a fallback:
 * -1, an empty array, "" or no error report. The static initializer loads the library unless the
 * flag shared with uvuvuvuv says it is already loaded.
 */
package com.dalveren.bke.lib.jni.security;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.jni.uvuvuvuv;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeLibLoader;

public class wvwvwvwv {

    public native static void throwArrayIndexOutOfBoundsException();
    public native static void throwNullPointerException();
    public native static void throwArithmeticException();

    /**
     * Stays null until setHashCallback runs, and every bridge method checks it for null first.
     */
    public static HashCallback hashCallback = null;
    public static final String TAG = "HashSecurity";

    public static void setHashCallback(HashCallback cb) {
        hashCallback = cb;
    }

    // Called from native code.
    @Keep
    private static int wvwwhhh() {
        if (hashCallback != null) {
            return hashCallback.getHashCode();
        }
        return -1;
    }

    // Called from native code to report an error.
    @Keep
    private static void wvwwvvv(String msg) {
        long now = System.currentTimeMillis();
        AdapterCore.getLogHandler().e(TAG, msg);
        AdapterCore.getLogHandler().e(TAG, "native error time: " + now);
        // The toast is posted to the main handler because native code may call this from any
        // thread, and it is shown only outside debug mode. Logging and reportError happen either
        // way.
        if (!AppProxy.getInstance().isDebugMode()) {
            ThreadUtils.getMainHandler().post(() -> {
                showToast(msg);
            });
        }

        if (hashCallback != null) {
            hashCallback.reportError();
        }
    }

    public native static int wwwvvvv(Context context, boolean errorToast);

    public static String[] getServerArray() {
        if (hashCallback != null) {
            return hashCallback.getHashServerArray();
        }
        // A new empty array rather than null, so callers can iterate without a null check.
        return new String[]{};
    }

    public static String getServerCertificate(int key, int flag) {
        if (hashCallback != null) {
            return hashCallback.getServerCer(key, flag);
        }
        return "";
    }

    public static void showToast(String msg) {
        Context context = AppProxy.getInstance().getContext();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static native String vvvwwvv(String[] array, boolean flag);

    public interface HashCallback {
        int getHashCode();

        void reportError();

        String[] getHashServerArray();

        String getServerCer(int key, int flag);
    }

    static {
        // The flag is shared with uvuvuvuv and uwuwuwuw, so it decides whether this class loads
        // sdkutils itself.
        if (!uvuvuvuv.libraryLoaded) {
            NativeLibLoader.loadLibrary(uvuvuvuv.LIB_NAME);
            uvuvuvuv.libraryLoaded = true;
        }
    }
}
