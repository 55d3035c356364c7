/*
 * Stand-in for the crash-capture library (xCrash fork). Native crash and ANR capture need its
 * native part and cannot run on the JVM: those handlers are only recorded. The Java handler works:
 * an uncaught exception is written to a tombstone file (tombstone_<time>.java.xcrash) in the log
 * directory, the Java callback is called, then the previous handler runs. Called members only.
 */
package xcrash;

import android.content.Context;
import android.util.Log;

import com.dalveren.react_lib.core.NativeCrashListener;
import com.dalveren.react_lib.core.TestCrashCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class XCrash {

    private static volatile String logDir;
    private static volatile InitParameters params;

    /** Init parameters. */
    public static class InitParameters {
        boolean javaEnabled = true;
        boolean nativeEnabled = true;
        boolean anrEnabled = true;
        int logCountMax = 10;
        int maxHistory = 1000;
        String dir;
        NativeCrashListener anrCallback;
        NativeCrashListener nativeCallback;
        NativeCrashListener javaCallback;
        TestCrashCallback testCallback;

        /** Turns the ANR handler off. */
        public InitParameters disableAnrHandler() {
            anrEnabled = false;
            return this;
        }

        /** Turns the native crash handler off. */
        public InitParameters disableNativeCrashHandler() {
            nativeEnabled = false;
            return this;
        }

        /** Turns the Java crash handler off. */
        public InitParameters disableJavaCrashHandler() {
            javaEnabled = false;
            return this;
        }

        /** Most tombstone files kept per kind. */
        public InitParameters setLogCountMax(int count) {
            logCountMax = count;
            return this;
        }

        /** Directory of the tombstone files. */
        public InitParameters setLogDir(String dir) {
            this.dir = dir;
            return this;
        }

        public InitParameters setAnrCallback(NativeCrashListener callback) {
            anrCallback = callback;
            return this;
        }

        public InitParameters setNativeCallback(NativeCrashListener callback) {
            nativeCallback = callback;
            return this;
        }

        public InitParameters setJavaCallback(NativeCrashListener callback) {
            javaCallback = callback;
            return this;
        }

        public InitParameters setTestCrashCallback(TestCrashCallback callback) {
            testCallback = callback;
            return this;
        }

        /** Most history entries kept. */
        public InitParameters setMaxHistory(int max) {
            maxHistory = max;
            return this;
        }
    }

    /** Starts capture with the given parameters; 0 on success. */
    public static synchronized int init(Context context, InitParameters parameters) {
        params = parameters;
        logDir = parameters.dir != null ? parameters.dir : new File(context.getFilesDir(), "tombstones").getPath();
        new File(logDir).mkdirs();
        if (parameters.javaEnabled) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                File file = new File(logDir, "tombstone_" + System.currentTimeMillis() + ".java.xcrash");
                try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                    writer.println("thread: " + thread.getName());
                    throwable.printStackTrace(writer);
                } catch (Exception e) {
                    Log.e("xcrash", "write tombstone failed", e);
                }
                if (parameters.javaCallback != null) {
                    try {
                        parameters.javaCallback.accept(file.getPath(), null, null);
                    } catch (Exception e) {
                        Log.e("xcrash", "java callback failed", e);
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
        return 0;
    }

    public static String getLogDir() {
        return logDir;
    }
}
