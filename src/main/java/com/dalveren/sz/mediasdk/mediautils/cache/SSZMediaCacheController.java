package com.dalveren.sz.mediasdk.mediautils.cache;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaReadCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Paths and checks of the media cache: resource type/uuid folders (a folder's "record.txt" holds
 * "md5;time" of what it contains), business/job folders, and objects stored under a key (type 1002).
 */
public class SSZMediaCacheController {
    public static final int TYPE_OBJECT = 1002;
    private static final String RECORD = "record.txt";
    private final File root;

    SSZMediaCacheController(File root) {
        this.root = root;
    }

    private File dir(int type, String uuid) {
        return new File(new File(root, String.valueOf(type)), uuid);
    }

    private static File mkdirs(File f) {
        f.mkdirs();
        return f;
    }

    public String generateResourcePath(int type, String uuid) {
        return dir(type, uuid).getPath();
    }

    public String resourcePath(int type, String uuid) {
        return generateResourcePath(type, uuid);
    }

    /** Folder a download of the resource is written into. */
    public String resourceDirtyPath(int type, String uuid) {
        return mkdirs(dir(type, uuid)).getPath();
    }

    /** Path of a resource being used; its folder's time is renewed. */
    public String useResourcePath(int type, String uuid) {
        File d = dir(type, uuid);
        d.setLastModified(System.currentTimeMillis());
        return d.getPath();
    }

    public void useResourcePath(int type, String uuid, String md5, ISSZMediaCheckerCallback callback) {
        if (isExistResource(type, uuid, md5)) {
            callback.onCheckedSuccess(useResourcePath(type, uuid));
        } else {
            callback.onCheckedFailed();
        }
    }

    /** True when the folder holds files and any record it has names the given md5. */
    public boolean isExistResource(int type, String uuid, String md5) {
        File d = dir(type, uuid);
        String[] names = d.list();
        if (names == null || names.length == 0 || (names.length == 1 && RECORD.equals(names[0]))) {
            return false;
        }
        File record = new File(d, RECORD);
        if (TextUtils.isEmpty(md5) || !record.isFile()) {
            return true;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(record))) {
            String line = r.readLine();
            return line != null && line.split(";")[0].equals(md5);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean removeResource(int type, String uuid) {
        return delete(dir(type, uuid));
    }

    public String resourceBusinessPath(String businessId) {
        return mkdirs(new File(new File(root, "business"), businessId)).getPath();
    }

    public String resourceBusinessPath(String businessId, String jobId) {
        return mkdirs(new File(resourceBusinessPath(businessId), jobId)).getPath();
    }

    public boolean clearJobTmpResource(String businessId, String jobId) {
        return delete(new File(new File(new File(root, "business"), businessId + File.separator + jobId), "tmp"));
    }

    public boolean clearJobAllResource(String businessId, String jobId) {
        return delete(new File(new File(root, "business"), businessId + File.separator + jobId));
    }

    /** Stores an object under a key (in the business's folder when one is given). */
    public void addResource(Serializable object, String businessId, String key, ISSZMediaCheckerCallback callback) {
        File f = objectFile(businessId, key);
        mkdirs(f.getParentFile());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(object);
        } catch (Exception e) {
            f.delete();
            if (callback != null) callback.onCheckedFailed();
            return;
        }
        if (callback != null) callback.onCheckedSuccess(f.getPath());
    }

    public void getResource(int type, String businessId, String key, ISSZMediaReadCallback callback) {
        File f = type == TYPE_OBJECT ? objectFile(businessId, key) : dir(type, key);
        if (!f.isFile()) {
            callback.onReadError("no cache for " + key);
            return;
        }
        Object data;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            data = in.readObject();
        } catch (Exception e) {
            callback.onReadError(String.valueOf(e.getMessage()));
            return;
        }
        callback.onReadResult(data);
    }

    private File objectFile(String businessId, String key) {
        File d = new File(root, String.valueOf(TYPE_OBJECT));
        return new File(TextUtils.isEmpty(businessId) ? d : new File(d, businessId), key);
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        return !f.exists() || f.delete();
    }
}
