package com.dalveren.react_lib.core;

import com.dalveren.shpssdk.io.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipExtractor2 {

    /**
     * A missing archive is not an error; the method returns without extracting anything.
     */
    public static void unzip(File zipFileString, String outPathString) throws IOException {
        if (!zipFileString.exists()) {
            return;
        }

        ZipFile zipFile = new ZipFile(zipFileString);
        Enumeration<?> enumeration = zipFile.entries();
        ZipEntry zipEntry;
        // The trailing separator keeps a sibling directory that shares the prefix, such as "outX"
        // next to "out", from passing the check.
        String outRoot = new File(outPathString).getCanonicalPath() + File.separator;

        while (enumeration.hasMoreElements()) {
            OutputStream out = null;
            InputStream in = null;
            try {
                zipEntry = (ZipEntry) enumeration.nextElement();

                // Записи, путь которых выходит за целевой каталог, пропускаются.
                if (!new File(outPathString + File.separator + zipEntry.getName()).getCanonicalPath().startsWith(outRoot)) {
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    String str = outPathString + File.separator + zipEntry.getName();
                    // The trailing separator is removed before creating the directory chain.
                    str = str.endsWith(File.separator)?str.substring(0,str.length()-1):str;

                    File f = new File(str);
                    f.mkdirs();
                } else {
                    File file = new File(outPathString + File.separator + zipEntry.getName());
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    // An existing file is kept and then overwritten by the output stream.
                    file.createNewFile();
                    in = zipFile.getInputStream(zipEntry);
                    out = new FileOutputStream(file);

                    byte[] buff = new byte[1024];
                    int i = 0;
                    while ((i = in.read(buff))!=-1) {
                        out.write(buff, 0, i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After printing, the exception is rethrown, so entries after the failing one are
                // not extracted.
                throw e;
            } finally {
                // Both streams are closed after every entry, whether it succeeded or failed.
                IoUtils.closeQuietly(in, out);
            }
        }
        try {
            // Errors while closing the archive are ignored.
            IoUtils.closeQuietly(zipFile);
        } catch (Exception e) {

        }
    }
}
