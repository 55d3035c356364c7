/*
 * Deletes cache subdirectories under a path when their record.txt marks them stale, collecting
 * them first and deleting after the scan. In the map variant, a child is judged only if its name
 * is a key. It is removed when its recorded time is more than a week away from now, or when its
 * recorded domain is empty or differs from the map's value. In the set variant, a child with an
 * empty record is removed even if it is not in the set, and named children are judged by time
 * alone.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CacheCleaner {

    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000.
     */
    public static final long ONE_WEEK_MILLIS = 604800000L;

    public static void removeStaleByMap(HashMap<String, String> cacheMap, String path) {
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            return;
        }
        File[] arrays = pathFile.listFiles();
        ArrayList<File> removeList = new ArrayList<>();
        if (arrays != null && arrays.length > 0) {
            for (File file : arrays) {
                String recordPath = file.getAbsolutePath() + File.separator + "record.txt";
                String content = FileUtils3.readFileToString(recordPath);
                // The record is expected as domain;timestamp. Any other part count, e.g. "a;b;c",
                // leaves the domain empty and the time 0, which marks a mapped entry for removal.
                String[] value = content.split(";");
                String domainFromFile = "";
                long createTimeFromFile = 0;
                if (value.length == 2) {
                    domainFromFile = value[0];
                    createTimeFromFile = parseTimestamp(value[1]);
                }
                if (cacheMap.containsKey(file.getName())) {
                    String domainFromMap = cacheMap.get(file.getName());
                    boolean needRemoveByDomain = TextUtils.isEmpty(domainFromFile) || !domainFromFile.equals(domainFromMap);
                    // abs makes timestamps in the future count as stale too. A time of 0 from a
                    // bad parse is far more than a week old.
                    boolean needRemoveByCreateTime = Math.abs(System.currentTimeMillis() - createTimeFromFile) > ONE_WEEK_MILLIS;
                    if (!cacheMap.containsKey(file.getName()) || needRemoveByCreateTime || needRemoveByDomain) {
                        removeList.add(file);
                    }
                }
            }
            for (File file : removeList) {
                FileUtils5.deleteFile(file);
            }
        }
    }

    public static void removeStaleBySet(HashSet<String> cacheMap, String path) {
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            return;
        }
        File[] arrays = pathFile.listFiles();
        ArrayList<File> removeList = new ArrayList<>();
        if (arrays != null && arrays.length > 0) {
            for (File file : arrays) {
                String recordPath = file.getAbsolutePath() + File.separator + "record.txt";
                String content = FileUtils3.readFileToString(recordPath);
                // An empty record removes the entry whatever the set holds.
                if (TextUtils.isEmpty(content)) {
                    removeList.add(file);
                    continue;
                }
                long createTimeFromFile = parseTimestamp(content);
                if (cacheMap.contains(file.getName())) {
                    boolean needRemoveByCreateTime = Math.abs(System.currentTimeMillis() - createTimeFromFile) > ONE_WEEK_MILLIS;
                    if (!cacheMap.contains(file.getName()) || needRemoveByCreateTime) {
                        removeList.add(file);
                    }
                }
            }
            for (File file : removeList) {
                FileUtils5.deleteFile(file);
            }
        }
    }

    /**
     * Returns 0 for text that does not parse, e.g. "abc", null, or digits with trailing
     * whitespace. Callers then treat the entry as older than a week.
     */
    public static long parseTimestamp(String content) {
        long createTimeFromFile = 0L;
        try {
            createTimeFromFile = Long.parseLong(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createTimeFromFile;
    }
}
