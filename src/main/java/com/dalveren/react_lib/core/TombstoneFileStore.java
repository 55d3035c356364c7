package com.dalveren.react_lib.core;

import java.io.File;
import java.util.Arrays;

/**
 * The tombstone files the crash-capture library wrote into its log directory, by kind (the file
 * name ends in .java.xcrash, .native.xcrash or .anr.xcrash), oldest first.
 */
public class TombstoneFileStore {

    public static final String JAVA_SUFFIX = ".java.xcrash";
    public static final String NATIVE_SUFFIX = ".native.xcrash";
    public static final String ANR_SUFFIX = ".anr.xcrash";

    public static File[] getJavaTombstones() {
        return list(JAVA_SUFFIX);
    }

    public static File[] getNativeTombstones() {
        return list(NATIVE_SUFFIX);
    }

    public static File[] getAnrTombstones() {
        return list(ANR_SUFFIX);
    }

    public static File[] getAllTombstones() {
        return list(".xcrash");
    }

    public static boolean deleteTombstone(File file) {
        return file.delete();
    }

    public static File[] list(String suffix) {
        String dir = xcrash.XCrash.getLogDir();
        File[] files = dir == null ? null : new File(dir).listFiles((d, name) -> name.endsWith(suffix));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }
}
