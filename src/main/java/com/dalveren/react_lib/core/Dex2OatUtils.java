package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Optimization util for dex.
 */
public class Dex2OatUtils {

    /**
     * Packs '_', 'C', 'M', 'D' into one int with the first character in the high byte: 0x5F434D44.
     * It is the code passed to transact.
     */
    public static final int SHELL_TRANSACTION_CODE = '_' << 24 | 'C' << 16 | 'M' << 8
            | (int) 'D';
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ResultReceiver resultReceiver = new ResultReceiver(mainHandler);
    /**
     * This one-element array is both the binder cache slot and the lock used by getShellBinder.
     */
    public static final IBinder[] binderCache = new IBinder[]{null};

    public static final String primaryTag = StringDecoder.applyKey("31100D443A160323031C1906", "uuuvuwwvw");
    public static final String secondaryTag = StringDecoder.applyKey("31302D453834222A", "uuuwwuvuu");
    public static final String tertiaryTag = StringDecoder.applyKey("25001515120606", "vuvvwuuwv");

    /**
     * check whether the current system is at least [version]
     *
     * @param version api
     * @param preview whether a preview build of the previous version counts
     * @return true or false
     */
    public static boolean isAtLeastSdk(int version, boolean preview) {
        // PREVIEW_SDK_INT only exists from API 23, hence the guard. For example, version 31 on SDK
        // 30 with a preview SDK above 0 returns true.
        if (preview && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Build.VERSION.SDK_INT >= version
                    || (Build.VERSION.SDK_INT == version - 1 && Build.VERSION.PREVIEW_SDK_INT > 0);
        } else {
            return Build.VERSION.SDK_INT >= version;
        }
    }

    /**
     * run background dexopt cmd on shell
     * @param context context
     * @throws IllegalStateException shell exec failed
     */
    public static void runBgDexOptCmd(Context context) throws IllegalStateException {
        String[] cmd = new String[]{
                StringDecoder.applyKey("14105B12120D1805035B1D1914", "vwvvwuwuw"), context.getPackageName(),
        };
        executeShellCommand(context, cmd);
    }

    /**
     * run dexopt cmd on shell
     * @param context context
     * @throws IllegalStateException shell exec failed
     */
    public static void runDexOptCmd(Context context) throws IllegalStateException {
        // The third argument is chosen by isAtLeastSdk(31, true), so a preview of 31 already gets
        // the first form.
        String[] cmd = new String[]{
                StringDecoder.applyKey("16191A051E1910", "uvwuwuuwv"), StringDecoder.applyKey("5B1B", "vvwwvvuvu"), isAtLeastSdk(31, true) ? StringDecoder.applyKey("0112051E110C", "wwwwwuvuw") : StringDecoder.applyKey("05071013115807071A101E1913", "vwuvuuwuu"), StringDecoder.applyKey("5813", "uuvwwvvvw"), context.getPackageName(),
        };
        executeShellCommand(context, cmd);
    }

    /**
     * perform dex2oat job in a runnable
     * @param context context
     * @param name tag for the dex2oat job
     */
    public static void performDexOpt(final Context context, final String name) {
        // A null context is logged and nothing is scheduled.
        if (context == null) {
            AdapterCore.getLogHandler().w("Dex2OatUtils", "context is null");
            return;
        }

        // The work runs off the calling thread. Every exception is caught inside, so none reaches
        // the executor.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                try {
                    AdapterCore.getLogHandler().d("Dex2OatUtils", "begin running");
                    boolean needPerformTertiaryDexOpt = false;
                    // Only between N_MR1 and R inclusive is a per-name MMKV flag checked. Outside
                    // that range needPerformTertiaryDexOpt is always true.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        boolean hasPerformedTertiaryDexOpt = StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.applyKey("32332F453A37222A", "vvwwuvvuv") + name, false);
                        if (!hasPerformedTertiaryDexOpt) {
                            String result = shellExec(StringDecoder.applyKey("161A11550714151E17121255161818061C1A105758075717115812100F1A050355", "uwuuwuvuv") + AppProxy.getInstance().getApplication().getPackageName());
                            Logger4.log(StringDecoder.applyKey("33100E4739170123011E1905", "wuvuvvuvu"), StringDecoder.applyKey("071004001A02561E05555004", "uuwuvvvwv"), result);
                            // Null or empty output, or output without the expected prefix, marks
                            // the job as needed. Otherwise success is stored, so this name is
                            // skipped next time.
                            if (TextUtils.isEmpty(result) || !result.startsWith(StringDecoder.applyKey("26021416100506", "uwwuuvuuw"))) {
                                needPerformTertiaryDexOpt = true;
                            } else {
                                StorageManager2.getInstance().getDefaultMmkv().putBoolean(StringDecoder.applyKey("33302F4539362228", "wuwwvwvwv") + name, true);
                            }
                        } else {
                            Logger4.log(StringDecoder.applyKey("32130E4539160323031F1A05", "vvvwvwwvw"), StringDecoder.applyKey("011205061C181B555204571F140657161A1A071B120110135511120F45181401", "wwwuuwuuw"), name);
                        }
                    } else {
                        needPerformTertiaryDexOpt = true;
                    }
                    // The shell commands are only sent on R and later.
                    if (needPerformTertiaryDexOpt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        boolean jobFailed = false;
                        try {
                            Dex2OatUtils.performDexOptSecondary(context);
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e("Dex2OatUtils", "performDexOptSecondary error ", e);
                            jobFailed = true;
                        }
                        // fall back to the background dexopt job
                        if (jobFailed) {
                            try {
                                Dex2OatUtils.performBgDexOptJob(context);
                            } catch (Exception e) {
                                AdapterCore.getLogHandler().e("Dex2OatUtils", "performBgDexOptJob error ", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("Dex2OatUtils", "something error %s", e);
                }
            }
        });
    }

    /**
     * execute shell on device with params
     * @param context context
     * @param args arguments for shell cmd
     * @throws IllegalStateException shell exec failed
     */
    public static void executeShellCommand(Context context, String[] args) throws IllegalStateException {
        IBinder binder = getShellBinder(context);

        // Clears the caller identity so that an incoming binder call does not lend its identity to
        // this transaction. The finally block restores it even when the call fails.
        final long token = Binder.clearCallingIdentity();
        Parcel data = null;
        Parcel reply = null;
        try {
            AdapterCore.getLogHandler().i("Dex2OatUtils", "[+] Execute shell cmd, args: %s", Arrays.toString(args));
            data = Parcel.obtain();
            reply = Parcel.obtain();

            // Arguments are written in a fixed order: stdin, stdout, stderr, the argument array, a
            // null callback binder, then the ResultReceiver. Reordering them breaks the receiving
            // side.
            data.writeFileDescriptor(FileDescriptor.in);
            data.writeFileDescriptor(FileDescriptor.out);
            data.writeFileDescriptor(FileDescriptor.err);
            data.writeStringArray(args);
            data.writeStrongBinder(null);
            resultReceiver.writeToParcel(data, 0);

            binder.transact(SHELL_TRANSACTION_CODE, data, reply, 0);
            // A remote exception is rethrown here. Like any other Throwable, it is wrapped in an
            // IllegalStateException.
            reply.readException();

            AdapterCore.getLogHandler().i("Dex2OatUtils", "[+] Execute shell cmd done.");
        } catch (Throwable e) {
            throw new IllegalStateException(StringDecoder.applyKey("33141E1A03051356181B55120E131403021E1B1257051E121A1A5716181358", "uuwvvwvvw"), e);
        } finally {
            // Both parcels are null-checked because obtain may not have run before a failure.
            if (reply != null) {
                reply.recycle();
            }
            if (data != null) {
                data.recycle();
            }
            Binder.restoreCallingIdentity(token);
        }
    }

    /**
     * get the output of executing shell cmd
     * @param cmd cmd
     * @return retVal
     */
    public static String shellExec(String cmd) {
        // Only commands that start with a fixed prefix are run. Null or any other command returns
        // null.
        if (cmd == null || !cmd.startsWith(StringDecoder.applyKey("161A11550716141D1412125516181A071F19105758075715105B11100F1A0503", "uwuuwwwvu"))) {
            AdapterCore.getLogHandler().w("Dex2OatUtils", "cmd not correct");
            return null;
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            // Reads only stdout, in 1024-char chunks, until end of stream. An IOException is
            // logged and null is returned.
            Process p = runtime.exec(cmd);
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[1024];
            int len;
            while ((len = br.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            br.close();
            String retVal = sb.toString();
            return retVal;
        } catch (IOException e) {
            AdapterCore.getLogHandler().e("Dex2OatUtils", "shellExec error ", e);
        }
        return null;
    }

    /**
     * get a binder handle to execute shell on device
     * @param context context
     * @return shell binder
     * @throws IllegalStateException invoke error
     */
    public static IBinder getShellBinder(Context context) throws IllegalStateException {
        // A cached binder is reused while it is alive. A missing or dead one is fetched again
        // under the lock, so concurrent callers share a single lookup.
        synchronized (binderCache) {
            IBinder binder = binderCache[0];
            if (binder != null && binder.isBinderAlive()) {
                return binder;
            }
            try {
                Class<?> klass = Class.forName(StringDecoder.applyKey("14191204191C1158180659251304031C151238161817111007", "uwvvvuuvw"));
                Method method = ReflectUtils.findMethod(klass, StringDecoder.applyKey("121201241005011C1410", "uwuwuwwuw"), String.class);
                binderCache[0] = (IBinder) method.invoke(null, StringDecoder.applyKey("0717161C171110", "wvuwvvuvv"));
                return binderCache[0];
            } catch (Throwable e) {
                // The InvocationTargetException is unwrapped so the reflected method's own failure
                // becomes the cause.
                if (e instanceof InvocationTargetException) {
                    throw new IllegalStateException(((InvocationTargetException) e).getTargetException());
                }
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Trigger the dex opt job.
     */
    public static void performDexOptSecondary(Context context) throws IllegalStateException {
        runDexOptCmd(context);
    }

    /**
     * Trigger the bg dex opt job.
     */
    public static void performBgDexOptJob(Context context) throws IllegalStateException {
        runBgDexOptCmd(context);
    }
}
