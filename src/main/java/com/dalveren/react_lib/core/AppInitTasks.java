/*
 * Runs one-time app startup work and background cache cleanup through static methods that share
 * static state. registerLifecycleCallbacks installs a callback whose onActivityCreated calls
 * startInitTasks, and runInitTasks unregisters that same callback object, so the startup work runs
 * on the first activity creation after registration. runInitTasks decides on the calling thread
 * whether security setup is needed, then starts the startup tasks on a background executor.
 * cleanCaches, also on the background executor, first moves SharedPreferences data into MMKV and
 * then deletes picture, web resource, temporary and per-user files.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.util.AppStateManager;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.tencent.mmkv.MMKV;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.io.File;

public class AppInitTasks {

    /**
     * TAG is the log tag used by cleanCaches; both constants are built once, at class
     * initialisation, by StringDecoder.applyKey.
     */
    public static final String TAG = StringDecoder.applyKey("2114051E23011C1B04", "uuvuvuuww");
    public static final String configKey = StringDecoder.applyKey("1C151616", "uvwuuuvuv");
    /**
     * Written on the caller's thread in runInitTasks and read inside the Runnable on the executor
     * thread, so volatile makes the write visible there; nothing in this class sets it back to
     * false, so once true it stays true for the process.
     */
    public static volatile boolean needSecurityInit = false;

    /**
     * Kept so that registerLifecycleCallbacks reuses one instance and runInitTasks can unregister
     * exactly the object that was registered.
     */
    public static Application.ActivityLifecycleCallbacks activityCallbacks;

    // 迁移SharedPreferences ———>MMKV
    public static void migrateMmkv() {
        // The path is the parent of the files directory, which is the app data directory, joined
        // with two decoded segments; it names the SharedPreferences file that is removed after a
        // successful import.
        String filePath =
                AppProxy.getInstance().getApplication().getFilesDir().getParent() + StringDecoder.applyKey("59041D1605121229070412130458", "vwuwwwvvw")
                        + StringDecoder.applyKey("04192A04021A07102A12160116580D1819", "vwuwvuuuu");
        // With no source file there is nothing to migrate, so the method returns before opening
        // the preferences or MMKV.
        if (!FileUtils6.existsByPath(filePath)) { //文件都不存在，直接退出
            AdapterCore.getLogger().w("TaskUtils", "file don't exist ~");
            return;
        }
        String sharedPrefsFileName = StringDecoder.applyKey("05182905011A07132913170217","wvvvuuuvv");
        SharedPreferences sharedPreferences = AppProxy.getInstance().getApplication().
                getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE);
        MMKV mmkv = MmkvPreferences.getInstance().getMmkv();
        int successCount = 0;
        if (mmkv != null && sharedPreferences != null) {
            try {
                // importFromSharedPreferences returns the number of imported entries; if it
                // throws, successCount stays 0 and the source file is kept.
                successCount = mmkv.importFromSharedPreferences(sharedPreferences);
            } catch (Exception e) {
                AdapterCore.getLogger().e("TaskUtils", StringDecoder.applyKey("320F141206031F191B571E0457", "wwwwvwvvu") + e.getMessage(), e);
            }
            // Because of the short-circuit, the file is deleted only when at least one entry was
            // imported; for example, an empty preferences file gives 0, so the file stays and the
            // warning is logged.
            if (successCount > 0 && FileUtils6.deleteFileByPath(filePath)) {
                AdapterCore.getLogger().d("TaskUtils", "migration & delete success ~ ");
            } else {
                AdapterCore.getLogger().w("TaskUtils", "migration or delete failed ~ ");
            }
        } else {
            AdapterCore.getLogger().w("TaskUtils", "mmkv or sp is null ~");
        }
    }

    /**
     * Must be reached from the lifecycle callback or startInitTasks; it unregisters the callback
     * first so later activity creations do not start the tasks again.
     */
    public static void runInitTasks(Application application) {
        AdapterCore.getLogger().i("TaskUtils", "goto init tasks");
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);

        SecurityHelper.sharedInstance();
        // Empty stored security data, whether null or the empty string, marks the security tasks
        // as needed for the background run below.
        if (TextUtils.isEmpty(SecurityHelper.sharedInstance().getStoredSecData())) {
            needSecurityInit = true;
        }
        // HTTP DNS setup runs synchronously on the calling thread, before any background task is
        // queued.
        if (DnsManager.getInstance().isHttpDnsEnable()) {
            HttpDnsManager.getInstance().init(application);
        }
        // Background order: StartupTask and ReactSyncConfigTask only when security init is needed,
        // then CoreInitTask, ModuleInitTask and AbstractStartupListenerImpl, each started with its
        // own decoded name argument.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                if (needSecurityInit) {
                    AdapterCore.getLogger().d("TaskUtils", "init security");
                    new StartupTask().execute(StringDecoder.applyKey("3F1B1F0326131500071F010F2314051D", "vuvwuvvuu"));
                    new ReactSyncConfigTask().execute(StringDecoder.applyKey("3F191F01250E1915341919101C112316051C", "vwvuvwwvw"));
                }
                new CoreInitTask().execute(StringDecoder.applyKey("3E1B1C01231E18122316061E", "wuuuwwuww"));
                new ModuleInitTask().execute(StringDecoder.applyKey("3F191C03381910211E1B122116041C", "vwuwwwuuw"));
                new AbstractStartupListenerImpl().execute(StringDecoder.applyKey("3C181E033B1A021E15102216041E", "uvwwuuvwv"));
            }
        });
    }

    /**
     * The callback is created only on the first call and captures that call's application, but
     * registration happens on every call.
     */
    public static void registerLifecycleCallbacks(Application application) {
        if (activityCallbacks == null) {
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@androidx.annotation.NonNull Activity activity, @Nullable Bundle bundle) {
                    // 进行初始化任务
                    startInitTasks(application);
                    // The user manager lookup may return null; the token check below handles that
                    // case.
                    IUserManager manager = ServiceLocator2.getInstance().getService(IUserManager.class);
                    // For the main or notification activity, the app state is set to 1 and no
                    // abnormal-state handling is done.
                    if (activity instanceof MainActivity
                            || activity instanceof NotificationActivity) {
                        AppStateManager.INSTANCE.setState(1);
                    } else {
                        // A non-empty token means a user session exists, so abnormal-state
                        // recovery is skipped.
                        if (manager != null && !TextUtils.isEmpty(manager.getToken())) {
                            AdapterCore.getLogger().d("TaskUtils", " already have token need skip ~");
                            return;
                        }
                        if(AppStateManager.INSTANCE.checkAbnormalState()) {
                            // A non-null bundle means the activity is being re-created from saved
                            // state; only then is the abnormal state processed, the activity
                            // finished and the main page opened.
                            if (bundle != null) {
                                // 进行异常状态处理回调
                                AppStateManager.INSTANCE.abnormalStateProcess();
                                // 结束页面
                                activity.finish();
                                // 跳转主页面
                                ServiceLocator2.getInstance().getService(LoginService.class)
                                        .gotoMainPage(AppProxy.getInstance().getCurrentContext(),
                                                null);
                            }
                        }
                    }
                }

                // The other lifecycle events need no handling.
                @Override
                public void onActivityStarted(@androidx.annotation.NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@androidx.annotation.NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {

                }
            };

        }
        // Registering again without an unregister in between adds the same callback object again.
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public static void cleanCaches() {
        // The log call runs on the caller's thread; all file work is moved to the background
        // executor.
        Logger4.log(TAG, StringDecoder.applyKey("04121B1801133614161E12301E1B13", "vwvwwvuuu"));
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                // 开始数据迁移
                runMigration();
                // Empties the app's external Pictures directory.
                FileUtils6.clearDirectory(AppProxy.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                FileUtils6.deleteAllFilesWithoutDirectory(new File(WebPackageManager.getInstance().getWebResDir()));
                // The temporary directory sits under the internal cache directory and is cleared
                // only if it exists.
                File tmpFileDir = new File(AppProxy.getInstance().getApplication().getCacheDir(), StringDecoder.applyKey("1F141715", "vwvvuuuuu"));
                if (FileUtils6.exists(tmpFileDir)) {
                    FileUtils6.deleteAllFiles(tmpFileDir);
                }
                File cacheFileDir = AppProxy.getInstance().getApplication().getCacheDir();
                // Only top-level entries of the cache directory are checked, and a file is deleted
                // only when its name has both the decoded prefix and the decoded suffix.
                if (cacheFileDir != null && cacheFileDir.isDirectory()) {
                    File[] files = cacheFileDir.listFiles();
                    // listFiles returns null on an I/O error, so the loop is skipped in that case.
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().startsWith(StringDecoder.applyKey("26101634161B1C28251016121F070128", "uuwvwuwww"))) {
                                continue;
                            }
                            if (file.getName().endsWith(StringDecoder.applyKey("58071810", "vwvwvwuww"))) {
                                file.delete();
                            }
                        }
                    }
                }
                // 删除以用户id及其MD5命名的目录下的数据
                File databasePath = AppProxy.getInstance().getApplication().getFilesDir();
                // With an empty user id, no per-user directory is built, and the hash-named
                // directory below is removed only when the hash is non-empty.
                String userId = AdapterCore.getUserHandler().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // Removes a fixed subdirectory under a directory named after the raw user id
                    // inside the files directory.
                    File usrFileDir = new File(databasePath, userId + File.separator + StringDecoder.applyKey("135A060214031318101803", "vwuvuwvuu"));
                    FileUtils6.deleteAllFilesAndDirectory(usrFileDir);
                }
                String userIDMd5 = HashUtils.getMd5(userId);
                if (!TextUtils.isEmpty(userIDMd5)) {
                    // Removes the same kind of subdirectory under a directory named after the user
                    // id's MD5 hash.
                    File md5FileDir = new File(databasePath,userIDMd5 + File.separator + StringDecoder.applyKey("125B060214021218101902", "wvuvuvwuu"));
                    FileUtils6.deleteAllFilesAndDirectory(md5FileDir);
                }

            }
        });
    }

    /**
     * Wrapper that cleanCaches calls before it deletes any files.
     */
    public static void runMigration(){
        // 执行数据迁移逻辑
        migrateMmkv();
    }

    /**
     * Entry point called by the lifecycle callback; it delegates to runInitTasks.
     */
    public static void startInitTasks(Application application) {
        runInitTasks(application);
    }
}
