package com.dalveren.react_lib.core;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks up the xlog files of a log folder. Xlog names its files {@code <prefix>_<yyyyMMdd>.xlog}, so
 * a file belongs to a time range when its day lies between the range's first and last day.
 */
public final class LogFileScanner {

    private static final Pattern DAY = Pattern.compile("_(\\d{8})(?:_\\d+)?\\.xlog$");

    private LogFileScanner() {
    }

    public static File[] listFiles(String path) {
        File[] files = path == null ? null : new File(path).listFiles();
        return files == null ? new File[0] : files;
    }

    public static int countFiles(String path) {
        return listFiles(path).length;
    }

    /**
     * The files under path whose name starts with prefix (any when empty) and whose day lies within
     * start..end ("yyyy-MM-dd HH:mm:ss"); a file without a day in its name counts by its last change.
     */
    public static List<File> findFiles(String path, String start, String end, String prefix) {
        List<File> result = new ArrayList<>();
        String startDay = toDay(start);
        String endDay = toDay(end);
        for (File file : listFiles(path)) {
            if (!file.isFile() || (prefix != null && !prefix.isEmpty() && !file.getName().startsWith(prefix))) {
                continue;
            }
            Matcher m = DAY.matcher(file.getName());
            String day = m.find() ? m.group(1)
                    : new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(file.lastModified());
            if ((startDay == null || day.compareTo(startDay) >= 0) && (endDay == null || day.compareTo(endDay) <= 0)) {
                result.add(file);
            }
        }
        return result;
    }

    private static String toDay(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return null;
        }
    }
}
