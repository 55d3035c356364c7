/*
 * Declares a file-handling contract with no implementation here. Methods keyed by an attachment
 * key return a File array, a count or a boolean. The others take file lists, path strings and a
 * target File.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.util.List;

public interface FileManager {

    File[] listFiles(String attachmentKey);

    boolean copyFiles(List<File> source, File target);

    void moveFiles(String dirPath, List<File> targetFileList, File target);

    int countFiles(String attachmentKey);

    boolean hasFile(String attachmentKey);

    List<File> findFiles(String root, String x, String y, String ext);

    void clearCache();

    boolean packFiles(List<File> files, File output, String target);

}
