/*
 * Finishes every activity and then kills the process, either at once or when a per-key countdown
 * kept in MMKV runs out.
 */
package com.dalveren.bke.lib.react.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.react_lib.core.ActivityHelper;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.tencent.mmkv.MMKV;

@Deprecated
public class ReactExceptionUtils {

    private static final int    RESTART_GAP_TIME        = 3000;
    private static final int    DEFAULT_COUNTDOWN_TIMES = 3;

    @Deprecated
    public static void cleanAndRestartAppImmediately(Context context) {
        if (context == null) {
            return;
        }
        ActivityHelper.finishAll(context);
        // The 3000 ms delay lets the finishing activities close before the process is killed.
        ThreadUtils2.postMainDelayed(() -> {
            // 杀死进程，进行重启 app
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, RESTART_GAP_TIME);
    }

    @Deprecated
    public static void cleanAndRestartAppWithCountdown(Context context, String key) {
        cleanAndRestartAppWithCountdown(context, key, DEFAULT_COUNTDOWN_TIMES);
    }

    @Deprecated
    public static void cleanAndRestartAppWithCountdown(Context context, String key, int countdown) {
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();

        // -1 marks a key with no stored count, so the argument is used only on the first call:
        // with the default 3, calls store 2, 1, 0 and the fourth call kills the app. The stored 0
        // stays, so later calls with that key kill it at once.
        int sp = mmkv.decodeInt(key, -1);
        if (sp != -1) {
            countdown = sp;
        }
        if (countdown <= 0) {
            cleanAndRestartAppImmediately(context);
            return;
        }
        mmkv.encode(key, countdown - 1);
    }
}
