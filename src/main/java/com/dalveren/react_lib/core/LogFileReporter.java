/*
 * Implements FileManager for log files by forwarding to static helpers: compressing and merging go
 * to LogFileUtils, and listing, counting and searching go to LogFileScanner. It holds no state of
 * its own.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.util.List;

public class LogFileReporter implements FileManager {
	public static final String TAG = "LogReporter";

	@Override
	public void moveFiles(String desZipName, List<File> files, File zipFile) {
		// Unlike copyFiles, this goes through deleteThenCompressFiles and reports no success flag.
		LogFileUtils.deleteThenCompressFiles(desZipName, files, zipFile);
	}

	@Override
	public boolean copyFiles(List<File> files, File zipFile) {
		return LogFileUtils.compressFiles(files, zipFile);
	}

    @Override
    public File[] listFiles(String path) {
        return LogFileScanner.listFiles(path);
    }

    @Override
    public int countFiles(String path) {
        return LogFileScanner.countFiles(path);
    }

    @Override
	public void clearCache() {
	}

	@Override
	public boolean hasFile(String filename) {
		// Returns whatever LogFileUtils.deleteFile returns for this name.
		return LogFileUtils.deleteFile(filename);
	}

    @Override
    public List<File> findFiles(String path, String filter1, String filter2, String filter3) {
        return LogFileScanner.findFiles(path, filter1, filter2, filter3);
    }

	@Override
	public boolean packFiles(List<File> files, File out, String name) {
		return LogFileUtils.mergeFiles(files, out, name);
	}
}
