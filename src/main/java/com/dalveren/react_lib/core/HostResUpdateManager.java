/*
 * Keeps a per-language JSON resource file under the app's files directory in step with a server,
 * and passes its key/value map to HotResManager. After setHotResInterface, requestUpdate starts a
 * thread that loads the cached file and at the same time queues an HTTP request. On a 200 reply
 * the body is written to disk, read back, parsed and applied. The remoteApplied flag, read and
 * written under the instance lock, stops the slower disk load from overwriting data already taken
 * from the network. A ResUpdateCallback can replace parsing and request building; when it returns
 * null, Gson and the static buildRequest are used instead.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HostResUpdateManager {
    public static final String logTag = "HostResUpdateManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    public static volatile HostResUpdateManager instance;
    public static final String spFileName = "default_sp_file";

    /**
     * If parse returns null, Gson parsing is used instead; if buildRequest returns null, the
     * network step is skipped. success and onResponseSaved run after every reply except a 200 with
     * no body, and fail runs only when the call itself fails.
     */
    public interface ResUpdateCallback {
        HashMap<String, String> parse(String content);
        Request buildRequest(HotResUpdateInterface hotResUpdateInterface);
        void success();
        void fail();
        void onResponseSaved(Response response);
    }

    public HotResUpdateInterface hotResInterface;
    public ResUpdateCallback listener;
    /**
     * Reset to false at the start of each requestUpdate and set to true once network data is
     * applied; loadLocalRes applies nothing while it is true.
     */
    private volatile boolean remoteApplied;
    public static final String keyLastModify = "key_last_modify";

    public static HostResUpdateManager getInstance() {
        if (instance == null) {
            synchronized (HostResUpdateManager.class) {
                if (instance == null) {
                    instance = new HostResUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the worker thread started by requestUpdate; any parse or apply exception is logged
     * and dropped, so a bad cached file changes nothing.
     */
    private void loadLocalRes(ResUpdateCallback resUpdateCallback) {
        String res = readLocalFile();
        if (!TextUtils.isEmpty(res)) {
            try {
                HashMap<String, String> data = null;
                if (resUpdateCallback != null) {
                    data = resUpdateCallback.parse(res);
                }
                if (data == null) {
                    data = new Gson().fromJson(res, HashMap.class);
                }
                if (data != null && !data.isEmpty()) {
                    // The check and the update share the lock used by the network path, so disk
                    // data cannot land after network data has been applied.
                    synchronized (this) {
                        if (!remoteApplied) {
                            HotResManager.getInstance().updateResources(data);
                        }
                    }
                }
            } catch (Exception e) {
                SLog7.logger.d(logTag, "read res %s", e);
            }
        }
    }

    /**
     * Default request for the file at files dir plus /res_hot_update/<language>.json; the
     * if-modified-since header is added only when both a stored Last-Modified value and the cached
     * file exist, since a not-modified reply is useful only with a local copy to load.
     */
    public static Request buildRequest(HotResUpdateInterface hotResUpdateInterface) {
        String fileName = hotResUpdateInterface.getLanguageCode() + ".json";
        String targetDirPath = hotResUpdateInterface.getContext().getFilesDir() +  "/res_hot_update";
        FileUtils7.ensureDir(targetDirPath);
        String targetFilePath = targetDirPath + File.separator +fileName;

        boolean hasFile = FileUtils7.exists(targetFilePath);
        Request.Builder builder = new Request.Builder();
        SharedPreferences sharedPreferences = hotResUpdateInterface.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        String lastModify = sharedPreferences.getString(keyLastModify, "");
        if (!TextUtils.isEmpty(lastModify) && hasFile) {
            return builder.get().url(hotResUpdateInterface.getBaseUrl()).addHeader("if-modified-since", lastModify).build();
        } else {
            return builder.get().url(hotResUpdateInterface.getBaseUrl()).build();
        }
    }

    /**
     * The name is joined to the files directory path with no separator, so it must start with a
     * slash, as resHotUpdateDir does; the directory is created if missing.
     */
    public final String resDirFor(String sn)
    {
        String resDir = hotResInterface.getContext().getFilesDir() +  sn;
        FileUtils7.ensureDir(resDir);
        return resDir;
    }

    public static final String resHotUpdateDir = "/res_hot_update";
    /**
     * Returns null when the file is missing or a read fails; otherwise each line is followed by
     * "\n", so "a\r\nb" is returned as "a\nb\n".
     */
    public final String readLocalFile()
    {
        String fileName = hotResInterface.getLanguageCode() + ".json";
        String targetDirPath =  resDirFor(resHotUpdateDir)+ File.separator + fileName;
        File file;
        if (FileUtils7.exists(targetDirPath)) {
            file = new File(targetDirPath);
        } else {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            bufferedReader.close();
            fileReader.close();
        } catch (FileNotFoundException fileNotFoundException) {
            SLog7.logger.w(logTag, "Exception:", fileNotFoundException);
            return null;
        } catch (IOException e) {
            SLog7.logger.w(logTag, "Exception:", e);
            return null;
        }
        return  stringBuilder.toString();
    }

    public void requestUpdate(ResUpdateCallback responseCallback) {
        // A context is needed to find both the files directory and the preferences.
        if (hotResInterface == null || hotResInterface.getContext() == null) {
            SLog7.logger.w(logTag, "resUpdateReq interrupted by hotResUpdateInterface is null~", null);
            return;
        }

        final String fileName = hotResInterface.getLanguageCode() + ".json";
        // The prefix is set before either load can apply data.
        HotResManager.getInstance().setPrefix(hotResInterface.getAssetUrlPrefix());
        String targetDirPath =  resDirFor(resHotUpdateDir)+ File.separator + fileName;

        boolean isFileExist = FileUtils7.exists(targetDirPath);
        SLog7.logger.d(logTag, "locale file:" + targetDirPath + (isFileExist ? "": " not exist"), null);
        // The disk load runs in parallel with the network call; once the network data has been
        // applied, the disk load no longer applies its older data.
        remoteApplied = false;
        if (isFileExist) {
            new Thread(() -> {
                HostResUpdateManager.this.loadLocalRes(responseCallback);
            }).start();
        }

        // Without an HTTP client only the local load above runs.
        if (hotResInterface == null || hotResInterface.getHttpClient() == null) {
            return;
        }
        OkHttpClient client = hotResInterface.getHttpClient();
        SLog7.logger.d(logTag, "url is "+hotResInterface.getBaseUrl(), null);

        Request request;
        if (responseCallback != null){
            request = responseCallback.buildRequest(hotResInterface);
        } else {
            request = buildRequest(hotResInterface);
        }
        if (request == null) {
            return;
        }
        // Fetched here so the OkHttp callback thread can store the Last-Modified value.
        SharedPreferences sharedPreferences = hotResInterface.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SLog7.logger.e(logTag, "onFailure:", e) ;
                if (responseCallback != null) {
                    responseCallback.fail();
                }
            }

            @Override
            public void onResponse(Call call,Response response)  {
                SLog7.logger.d(logTag, "current thread is "+Thread.currentThread().getName(), null);
                // Only a 200 replaces the file; any other code, such as 304, goes straight to the
                // callbacks and leaves the disk-loaded data in effect.
                if (response.code() == 200) {
                    String lastModified = response.header("last-modified");
                    if(!TextUtils.isEmpty(lastModified)){
                        // commit writes at once, and this runs before the body check, so the
                        // timestamp is kept even when the body is missing.
                        sharedPreferences.edit().putString(keyLastModify, lastModified).commit();
                    }

                    if (response.body() == null) {
                        SLog7.logger.e(logTag, "onResponse back null body~", null);
                        return;
                    }

                    // The body is saved and read back so network data goes through the same read
                    // and parse path as the cache; the returned StringBuilder is ignored.
                    saveBodyToFile(response);

                    String content = readLocalFile();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            HashMap<String, String> data = null;
                            if (responseCallback != null) {
                                data = responseCallback.parse(content);
                            }
                            if (data == null) {
                                data = new Gson().fromJson(content, HashMap.class);
                            }
                            if (data != null && !data.isEmpty()) {
                                // The flag is set in the same locked block as the update, so a
                                // disk load waiting on the lock sees it and skips its data.
                                synchronized (HostResUpdateManager.this) {
                                    remoteApplied = true;
                                    HotResManager.getInstance().updateResources(data);
                                }
                            }
                        }catch (Exception e) {
                            SLog7.logger.d(logTag, "onResponse Exception ", e);
                        }
                    }
                }

                if (responseCallback != null) {
                    responseCallback.success();
                    responseCallback.onResponseSaved(response);
                }
                // The body is closed only after onResponseSaved, so that callback can still use
                // it.
                if (response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    // 保存资源文件到本地
    public final StringBuilder saveBodyToFile(Response response) {
        // Writes the body to <language>_back.json first and moves it onto <language>.json only
        // after the copy finishes; the returned StringBuilder is always empty.
        String fileName = hotResInterface.getLanguageCode() + ".json";
        String targetFilePath =  resDirFor(resHotUpdateDir)+ File.separator + fileName;
        String backupFilePath =  resDirFor(resHotUpdateDir)+ File.separator + hotResInterface.getLanguageCode() + "_back.json";
        byte[] buffer = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        InputStream is = null;
        // Each save starts from a newly created, empty backup file.
        if (FileUtils7.exists(backupFilePath)) {
            FileUtils7.deleteFile(backupFilePath);
        }
        FileUtils7.createFile(backupFilePath);

        StringBuilder sb = new StringBuilder();
        // A read or write error is logged and the method returns without replacing the target
        // file.
        try {
            is = response.body().byteStream();
            File file = new File(backupFilePath);
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            SLog7.logger.w(logTag, "Exception:", e);
            return sb;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                SLog7.logger.w(logTag, "Exception:", e);
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                SLog7.logger.w(logTag, "Exception:", e);
            }
        }

        // The existing target is deleted before the backup is renamed to the language file name.
        if (FileUtils7.exists(backupFilePath)) {
            if (FileUtils7.exists(targetFilePath)) {
                FileUtils7.deleteFile(targetFilePath);
            }
            FileUtils7.renameFile(backupFilePath, fileName);
        }
        return sb;
    }

    /**
     * Returns false, with a warning, when no interface or context is set; otherwise reports
     * whether the cached file exists.
     */
    public boolean hasLocalFile() {
        if (hotResInterface == null || hotResInterface.getContext() == null) {
            SLog7.logger.w(logTag, "isFileExists interrupted by hotResUpdateInterface is null~", null);
            return false;
        }
        final String fileName = hotResInterface.getLanguageCode() + ".json";
        String targetFilePath =  resDirFor(resHotUpdateDir)+ File.separator + fileName;

        return FileUtils7.exists(targetFilePath);
    }

    /**
     * Must be set before requestUpdate, which returns early while this is null.
     */
    public void setHotResInterface(HotResUpdateInterface hotResInterface) {
        this.hotResInterface = hotResInterface;
    }

    public void setListener(ResUpdateCallback listener) {
        this.listener = listener;
    }
}
