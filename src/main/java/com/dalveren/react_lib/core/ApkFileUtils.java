/*
 * Static helpers for downloaded APK files and their packages. They choose and cache a download
 * directory, strip a .tmp suffix from a file path, check that an archive parses as a package, and
 * start the system install, uninstall or launch flows through intents. Exceptions in the check, in
 * stream closing and in app launch are logged through AdapterCore's log handler under TAG, not
 * thrown.
 */
package com.dalveren.react_lib.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;

public class ApkFileUtils {

    public static final String TAG = "wd2";

    public static final String TMP_SUFFIX = ".tmp";

    /**
     * Cached result of getDownloadDir. It is public and static, so any caller may preset or
     * overwrite it, and it is reused only while it names an existing directory.
     */
    public static String downloadDir;

    /**
     * 重命名tmp文件
     */
    public static void renameTmpFile(File file) {
        if (file != null) {
            String filePath = file.getAbsolutePath();
            // Cuts at the first .tmp anywhere in the absolute path, so /d/a.apk.tmp is renamed to
            // /d/a.apk; an index of 0 or -1 leaves the file as it is.
            int suffix = filePath.indexOf(TMP_SUFFIX);
            if (suffix > 0) {
                filePath = filePath.substring(0, suffix);
                File tmpFile = new File(filePath);
                file.renameTo(tmpFile);
            }
        }
    }

    public static void uninstallApk(Context context, String packageName) {
        // ACTION_DELETE with a package: scheme URI asks the system to show its uninstall prompt
        // for that package.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(uninstallIntent);
    }

    public static boolean isApkOk(Context context, String apkFullPath) {
        boolean ok = false;
        // Empty paths and paths not ending in .apk count as OK without inspection; only .apk paths
        // are parsed.
        if (TextUtils.isEmpty(apkFullPath)) {
            return true;
        }
        if (!apkFullPath.endsWith(".apk")) {
            return true;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFullPath, PackageManager.GET_ACTIVITIES);
            // A null PackageInfo means the archive did not parse as a package, so ok stays false,
            // as it does after a logged exception.
            if (info != null) {
                // apk文件没有问题
                ok = true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "call apkIsOk exception： " + e);
        }
        return ok;
    }

    /**
     * 关闭 IO 流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "closeIo exception： " + e);
            }
        }
    }

    /**
     * 获得 下载目录
     */
    public static String getDownloadDir(Context context) {
        // A deleted folder fails the directory check and triggers a fresh lookup.
        if (!TextUtils.isEmpty(downloadDir) && new File(downloadDir).isDirectory()) {
            return downloadDir;
        }

        File dir = null;
        File externalFile =  context.getExternalFilesDir(null);
        AdapterCore.getLogHandler().d(TAG, "externalFile is " + externalFile);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M and later, the external Download subfolder needs
                // WRITE_EXTERNAL_STORAGE granted and a non-null external files dir; otherwise the
                // internal cache dir is used.
                dir = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && externalFile != null ?
                        new File(externalFile, Environment.DIRECTORY_DOWNLOADS) : context.getCacheDir();
            } else {
                dir = externalFile != null ?
                        new File(externalFile, Environment.DIRECTORY_DOWNLOADS) : context.getCacheDir();
            }

            // 没有可创建目录,使用内部缓存目录
            if (!dir.exists() && !dir.mkdirs()) {
                dir = context.getCacheDir();
            }
        } else {
            dir = context.getCacheDir();
        }

        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        downloadDir = dir.toString();
        return downloadDir;
    }

    /**
     * 安装apk文件
     */
    public static void installApk(Context context, String apkFullPath) {
        if (context == null) {
            AdapterCore.getLogHandler().w(TAG, "install: context is null");
            return;
        }

        // 安装应用程序
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a file: URI may not leave the app, so the file goes out through the
        // app's FileProvider with read access granted to the installer.
        File apkFile = new File(apkFullPath);
        Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile)
                : Uri.fromFile(apkFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The concatenation yields the APK MIME type application/vnd.android.package-archive.
        intent.setDataAndType(apkUri, "application/vnd.android" + ".package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开 Activity
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void openApk(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent;
            // getLaunchIntentForPackage returns null when the package has no launch entry; any
            // exception from the lookup or the start is logged, not thrown.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "openApk exception： " + e);
        }
    }
}
