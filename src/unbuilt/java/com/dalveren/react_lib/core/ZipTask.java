/*
 * Zip task that adds a file or directory tree to an archive. The work estimate and the actual run
 * both take their file list from getFilesToAdd. executeTask sets the root path before handing the
 * files, progress monitor and options to addFilesToZip. ZipTaskParameters carries the input file
 * and the zip4j ZipParameters for one run.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipTask extends AbstractZipTask<ZipTask.ZipTaskParameters> {

    public ZipTask(ZipSourceParams sourceParams, char[] password, ZipHeaderWriter headerer, BackgroundTask.TaskParams converter) {
        super(sourceParams, password, headerer, converter);
    }

    @Override
    public long calculateTotalWork(ZipTaskParameters parameters) throws ZipException {
        List<File> files = getFilesToAdd(parameters);
        if (ZipTaskParameters.getParameters(parameters).ˍ()) {
            files.add(ZipTaskParameters.getFile(parameters));
        }
        // Work is estimated from the file list together with the zip options.
        return calculateAddWorkForFiles(files, ZipTaskParameters.getParameters(parameters));
    }

    @Override
    public void executeTask(ZipTaskParameters parameters, ProgressMonitor progressMonitor) throws IOException {
        List<File> filesToAdd = getFilesToAdd(parameters);
        // The root path goes into the same ZipParameters object that addFilesToZip receives, so it
        // is set first.
        setRootPath(parameters);
        addFilesToZip(filesToAdd, progressMonitor, ZipTaskParameters.getParameters(parameters), parameters.config);
    }

    public final List<File> getFilesToAdd(ZipTaskParameters parameters) throws ZipException {
        // Lists the input's contents recursively under the zip options, then appends the input
        // itself when ˍ() is true.
        List<File> filesToAdd = FileAttributes.getFilesInDirectoryRecursive(
                ZipTaskParameters.getFile(parameters),
                ZipTaskParameters.getParameters(parameters)
        );
        if (ZipTaskParameters.getParameters(parameters).ˍ()) {
            filesToAdd.add(ZipTaskParameters.getFile(parameters));
        }
        return filesToAdd;
    }

    public final void setRootPath(ZipTaskParameters parameters) throws IOException {
        File rootFile = ZipTaskParameters.getFile(parameters);
        // When ˍ() is true the root is the input's canonical parent, or the input itself if it has
        // no parent; otherwise it is the input's own canonical path. For /data/a/dir that gives
        // /data/a or /data/a/dir.
        String rootPath = ZipTaskParameters.getParameters(parameters).ˍ() ?
                (rootFile.getCanonicalFile().getParentFile() == null ?
                        rootFile.getCanonicalPath() :
                        rootFile.getCanonicalFile().getParentFile().getCanonicalPath()) :
                rootFile.getCanonicalPath();
        ZipTaskParameters.getParameters(parameters).ٴ(rootPath);
    }

    /**
     * Bundles the input file and its ZipParameters with the task config passed to the base class;
     * the static getters read the two fields.
     */
    public static class ZipTaskParameters extends AbstractZipParameters {
        public final ZipParameters parameters;
        public final File file;

        public ZipTaskParameters(File inputFile, ZipParameters zipParameters, ZipTaskConfig taskParameters) {
            super(taskParameters);
            this.file = inputFile;
            this.parameters = zipParameters;
        }

        public static ZipParameters getParameters(ZipTaskParameters zipTaskParameters) {
            return zipTaskParameters.parameters;
        }

        public static File getFile(ZipTaskParameters zipTaskParameters) {
            return zipTaskParameters.file;
        }
    }
}
