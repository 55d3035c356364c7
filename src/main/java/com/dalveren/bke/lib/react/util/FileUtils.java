/*
 * Copies an app asset to a file and unpacks tar archives into a directory, sending entries whose
 * names end in ".png" to a separate image folder. The shorter deTarFile overloads fill in defaults
 * and hand off to the four-argument version, which checks each entry's path with ensureInside
 * before writing. Failures are logged through AdapterCore and returned as false rather than
 * thrown.
 */
package com.dalveren.bke.lib.react.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AdapterCore;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Copies the asset 1024 bytes at a time; returns false, after logging, if the asset can't be
     * opened or any read or write throws.
     */
    public static boolean copyAssetFile(Context context, String assetsPath, String toPath) {
        try {
            File file = new File(toPath);
            // Deleted first, so an old file at toPath does not survive even if the copy then fails
            // part way.
            if (file.exists()) {
                file.delete();
            }
            InputStream assetsIs = context.getResources().getAssets().open(assetsPath);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(toPath));
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = assetsIs.read(buffer)) != -1) {
                bos.write(buffer, 0, byteCount);
            }
            assetsIs.close();
            bos.close();
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "copyAssetFile is throw: ", e);
            return false;
        }
        return true;
    }

    /**
     * Extracts next to the archive and uses dest only as the PNG folder name, e.g. ("/data/a.tar",
     * "img") writes entries under /data and PNGs under /data/img.
     */
    public static boolean deTarFile(String tarFile, final String dest) {
        File file = new File(tarFile);
        if (!file.exists()) {
            return false;
        }
        return deTarFile(tarFile, file.getParent(), dest);
    }

    public static boolean deTarFile(String tarFile, String dest, String pngDir) {
        return deTarFile(tarFile, dest, dest, pngDir);
    }

    /**
     * Returns true only if every entry is written; a path that resolves outside its target makes
     * ensureInside throw, and the IOException branch returns false, leaving earlier entries on
     * disk.
     */
    public static boolean deTarFile(@NonNull String tarFile, @NonNull String dest, @NonNull String imageDest, @NonNull String pngDir) {
        BufferedOutputStream bos = null;
        File sourceFile = new File(tarFile);
        if (!sourceFile.exists()) {
            return false;
        }
        try {
            TarArchiveEntry entry;
            TarArchiveInputStream tarIn = new TarArchiveInputStream(new FileInputStream(sourceFile));

            while ((entry = tarIn.getNextEntry()) != null) {
                String entryName = dest + File.separator + entry.getName();
                File entryFile = new File(entryName);
                // Checked before anything is created, so a name such as "../x" stops extraction
                // instead of writing outside dest.
                ensureInside(new File(dest + File.separator), entryFile);
                if (entry.isDirectory()) {
                    if (!entryFile.mkdirs()) {
                        continue;
                    }
                } else {
                    File target = entryFile.getParentFile();
                    if (!target.exists()) {
                        target.mkdirs();
                    }
                    // PNG entries keep their relative path under imageDest/pngDir, e.g. imageDest
                    // "/a", pngDir "res", entry "icons/x.png" gives "/a/res/icons/x.png".
                    if(entry.getName().endsWith(".png")){
                        File p = new File(imageDest + File.separator + pngDir);
                        if(!p.exists()){
                            p.mkdirs();
                        }
                        entryFile = new File(p + File.separator + entry.getName());
                        // Rechecked against the image folder, since the redirected path is not the
                        // one checked against dest above.
                        ensureInside(p, entryFile);
                        entryFile.getParentFile().mkdirs();
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(entryFile));
                    int count;
                    byte[] data = new byte[1024];
                    // tarIn.read returns -1 at the end of the current entry, so this loop copies
                    // only that entry.
                    while ((count = tarIn.read(data, 0, 1024)) != -1) {
                        bos.write(data, 0, count);
                    }
                    bos.flush();
                    bos.close();
                }
            }

            tarIn.close();
            return true;
        } catch (FileNotFoundException e) {
            AdapterCore.getLogHandler().w(TAG, "deTarFile is throw: ", e);
            return false;
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "deTarFile is throw: ", e);
            return false;
        } finally {
            try {
                if (null != bos) {
                    bos.close();
                }
            } catch (IOException e) {
                AdapterCore.getLogHandler().w(TAG, "deTarFile is throw:", e);
            }
        }
    }

    private static void ensureInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + file.getPath());
        }
    }

}
