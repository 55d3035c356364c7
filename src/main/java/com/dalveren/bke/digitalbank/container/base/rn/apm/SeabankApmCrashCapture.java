/*
 * Acts as a process-wide uncaught-exception handler, created lazily as a singleton, that counts
 * some crashes in storage and then passes each crash to the handler it replaced, if there was one.
 * start installs it as the default handler, remembering the previous handler unless that handler
 * is already an instance of this class. stop only sets a flag. A crash that arrives before stop
 * first stops the handler, raises the stored count if the stack trace contains a marker string,
 * and then chains; after stop a crash is only chained. Counts live in the default MMKV store under
 * keys built from a literal plus the app channel.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StringDecoder;

public class SeabankApmCrashCapture implements Thread.UncaughtExceptionHandler {
    private static final String TAG =
            StringDecoder.applyKey("26101617141B1C370718360514061D34170701000510", "uuwuuuwvw");
    /**
     * volatile, so the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile SeabankApmCrashCapture sInstance;
    /**
     * Default 3; in this class it is only read and written through getMaxCrashCount and
     * setMaxCrashCount.
     */
    private int maxCrashCount = 3;

    /**
     * Writes 0 under a key made of a literal plus the current channel, so each channel keeps its
     * own value.
     */
    public void resetApmCrashCount() {
        Logger4.logInfo(TAG,
                StringDecoder.applyKey("2512161414181E34071B340517061E3614070202051355041006120236071B360414061F3518021801",
                        "vwwvuvuuw"));
        StorageManager2.getInstance().getDefaultMmkv().putInt(StringDecoder.applyKey("2513171417181D34071B350417051E35" +
                "14070203041329", "vvvvvvvuw")
                + AppProxy.getInstance().getChannel(), 0);
    }

    /**
     * Reads the count for the current channel, or 0 when nothing is stored.
     */
    public int getApmCrashCount() {
        return StorageManager2.getInstance().getDefaultMmkv().getInt(StringDecoder.applyKey("2510171716181D37071B360" +
                        "414041E3517070200041028", "vuvuwvvvw")
                + AppProxy.getInstance().getChannel(), 0);
    }

    /**
     * The handler that was the default when start ran; it stays null if there was none and is left
     * unchanged when start returns early.
     */
    private Thread.UncaughtExceptionHandler mPreviousHandler;

    /**
     * The unlocked null test skips locking once the instance exists; the second test inside the
     * lock keeps two racing threads from both creating one.
     */
    public static SeabankApmCrashCapture get() {
        if (sInstance == null) {
            synchronized (SeabankApmCrashCapture.class) {
                if (sInstance == null) {
                    sInstance = new SeabankApmCrashCapture();
                }
            }
        }
        return sInstance;
    }

    private boolean isStoped = false;

    public void start() {
        // Re-arms counting even when the early return below leaves the installed handler as it is.
        isStoped = false;
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Logger4.logInfo(TAG, StringDecoder.applyKey("25101715161B1E34061B360416041D361406020004125706011404024F56",
                "vuvwwuuuv") + previousHandler);
        if (previousHandler != null) {
            // Avoid chaining to ourselves when started twice
            if (previousHandler instanceof SeabankApmCrashCapture) {
                Logger4.logInfo(TAG, StringDecoder.applyKey("140005051218023E1619111B1205561E171357141B051217120F", "wuwwwvvvw"));
                return;
            }
            mPreviousHandler = previousHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void stop() {
        Logger4.logInfo(TAG, StringDecoder.applyKey("2413141417191D36061A350717051F3516060303071356040218064D56", "wvuvvwvwv") + isStoped + StringDecoder.applyKey("555657140307041218013E1619121913054C", "uvwwvuvwv") + Thread.getDefaultUncaughtExceptionHandler());
        if (!isStoped) {
            // The default handler stays installed; only the flag changes
            isStoped = true;
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        Logger4.logInfo(TAG, StringDecoder.applyKey("031B141600111D03300E161207011F1A194F", "vuwwuvuwu") + t.getName() + "   " + isStoped);
        if (isStoped) {
            Logger4.logError(TAG, StringDecoder.applyKey("2410171417181E34051A360417051E36140503000413561E1411551619041317120C5506031A06131258", "wuvvvvuuu"));
            chainCrash(t, e);
            return;
        }
        // stop runs before counting, so any later uncaught exception on any thread takes the
        // stopped branch above and is only chained, not counted.
        stop();
        handleCrash(e);
        chainCrash(t, e);
    }

    /**
     * Increments the stored crash count when the stack trace matches the marker.
     *
     * @param e the uncaught throwable
     */
    private void handleCrash(@NonNull Throwable e) {
        // Example: with a stored count of 2, a trace containing the marker stores 3; a trace
        // without it leaves the count unchanged.
        String throwableThread = Log.getStackTraceString(e);
        if (throwableThread.contains(StringDecoder.applyKey("141A1A58051D1A0612125B16061B", "wuwvvuuvw"))) {
            int count = getApmCrashCount() + 1;
            Logger4.logInfo(TAG, StringDecoder.applyKey("25101714141B1E36051B360417061D36160502000413551D1419111A10350414061D4D", "vuvvuuuwu") + count);
            StorageManager2.getInstance().getDefaultMmkv().putInt(StringDecoder.applyKey("26101617161B1D370618360514041D3517060100051028", "uuwuwuvvv") + AppProxy.getInstance().getChannel(), count);
        }
    }

    private void chainCrash(Thread t, Throwable e) {
        // With no recorded previous handler, nothing further happens after counting.
        if (mPreviousHandler != null) {
            Logger4.logInfo(TAG, StringDecoder.applyKey("24121715161B1D34071A340416041D3514070302041257161E141E19340416041D4C55", "wwvwwuvuw")
                    + t.getName() + "   " + isStoped);
            mPreviousHandler.uncaughtException(t, e);
        }
    }

    public int getMaxCrashCount() {
        return maxCrashCount;
    }

    public void setMaxCrashCount(int maxCrashCount) {
        this.maxCrashCount = maxCrashCount;
    }
}
