package com.dalveren.iv.model;

import java.util.HashMap;
import com.dalveren.iv.utils.DataTracker;
import org.json.JSONObject;
import android.content.Context;

import com.dalveren.react_lib.core.Logger5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Files of the identity SDKs under files/iv_sdk_files: configs (first-level archives) in config/,
 * models (second-level archives) in model/.
 */
public final class ModelUtils {
    /** Setting: where the algorithm config endpoint lives (system property iv.algorithm.url). */
    public static final String ALGORITHM_URL_PROPERTY = "iv.algorithm.url";

    private ModelUtils() {
    }

    public static File getModelDir(Context context, boolean isModel) {
        File dir = new File(new File(context.getFilesDir(), ModelDownloader.SDK_FILES_DIR),
                isModel ? ModelDownloader.MODEL_DIR : ModelDownloader.CONFIG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String buildAlgorithmUrl(String country) {
        String base = System.getProperty(ALGORITHM_URL_PROPERTY, "http://localhost/");
        if (!base.endsWith("/")) base += "/";
        return base + "algorithm/config" + (country == null ? "" : "?region=" + country.toLowerCase(Locale.ROOT));
    }

    /** "alc_config_version.json" for sdk 1.2.0 is "alc_config_1.2.0.json". */
    public static String versionFileName(String configFile, String sdkVersion) {
        return configFile.replace("version", sdkVersion);
    }

    public static String getStaticFieldValue(String className, String fieldName) {
        try {
            Object value = Class.forName(className).getField(fieldName).get(null);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception | LinkageError e) {
            return "";
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String readConfigFile(File dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** md5 of each local model file of the given kind (its name holds filter), keyed by file name. */
    public static HashMap<String, String> getModelMd5Map(Context context, DataTracker.LcModelType type, String filter, JSONObject config) {
        HashMap<String, String> map = new HashMap<>();
        File[] files = getModelDir(context, true).listFiles();
        if (files == null) return map;
        for (File f : files) {
            if (f.isFile() && (filter == null || f.getName().contains(filter))) map.put(f.getName(), md5Of(f));
        }
        return map;
    }

    public static void reportModelStatus(Context context, String version, DataTracker.LcModelType type, String event) {
        Logger5.log(ModelDownloader.LOG_TAG, event + " " + type + " " + version + " models:" + getLocalModels(context));
    }

    public static List<String> getLocalModels(Context context) {
        List<String> names = new ArrayList<>();
        String[] files = getModelDir(context, true).list();
        if (files != null) {
            for (String name : files) names.add(name);
        }
        return names;
    }

    /** Writes the body to fileName in the target dir; keeps it only if its md5 is the expected one. */
    public static boolean saveResponseFile(Context context, ResponseBody body, String fileName, String md5,
                                           boolean isModel) {
        if (body == null) return false;
        File file = new File(getModelDir(context, isModel), fileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (IOException e) {
            Logger5.log(ModelDownloader.LOG_TAG, "save error: " + e);
            file.delete();
            return false;
        }
        if (md5 != null && !md5.equalsIgnoreCase(md5Of(file))) {
            Logger5.log(ModelDownloader.LOG_TAG, "md5 mismatch: " + fileName);
            file.delete();
            return false;
        }
        return true;
    }

    /** Unpacks the archive next to itself, deletes it and takes the model off the pending list. */
    public static void unzipModelFile(Context context, String zipName, String name, boolean isModel,
                                      Map<String, String> pending) {
        File dir = getModelDir(context, isModel);
        File zip = new File(dir, zipName);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            Logger5.log(ModelDownloader.LOG_TAG, "unzip error: " + e);
        } finally {
            zip.delete();
            if (pending != null && name != null) pending.remove(name);
        }
    }

    static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
